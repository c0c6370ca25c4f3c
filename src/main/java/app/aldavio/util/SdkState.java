/*
 * Shared SDK state: a single-thread executor that runs tasks one at a time, and a volatile key
 * visible across threads.
 */
package app.aldavio.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SdkState {
	public static ExecutorService executor = Executors.newSingleThreadExecutor();
	public static volatile String sdkKey;
}
