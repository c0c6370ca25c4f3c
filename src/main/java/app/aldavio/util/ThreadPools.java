/*
 * Shared pool of five threads named with a rising counter. It comes with a Runnable base class
 * that catches and logs whatever execute throws, so task failures surface only in the log.
 */
package app.aldavio.util;

import android.text.TextUtils;

import app.common.text.helpers.SpBuilder;
import app.aldavio.log.SecPureUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
	public static final ThreadFactory threadFactory;
	public static ExecutorService executor;

	static {
		threadFactory = new ThreadFactory() {
			// Numbering starts at 1 and rises by one for each thread created.
			public final AtomicInteger threadNumber = new AtomicInteger(1);

			@Override
			public Thread newThread(Runnable r) {
				return new Thread(r,SpBuilder.prefixed("mob.secpure.thread-#").append(threadNumber.getAndIncrement()).toString());
			}

		};

		// Core and maximum sizes are both 5 and the queue is unbounded, so extra tasks wait and
		// the pool never exceeds five threads. The 5-second keep-alive applies only to threads
		// above the core count, which never exist here.
		executor = new ThreadPoolExecutor(5, 5, 5, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), threadFactory);
	}

	public static abstract class SafeTask implements Runnable {
		@Override
		public final void run() {
			try {
				String errMsg = "";
				if (!TextUtils.isEmpty(errMsg)) {
					Thread.currentThread().setName(errMsg);
				}
				execute();
			} catch (Throwable t) {
				SecPureUtils.logError(t);
			}
		}

		public abstract void execute();
	}
}
