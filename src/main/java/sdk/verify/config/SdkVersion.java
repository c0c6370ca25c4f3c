/*
 * Runs once, when the class loads. It derives an integer version from the dotted version string,
 * installs the tagged error reporter, registers with the tracker, and then queues InitTask on the
 * shared executor.
 */
package sdk.verify.config;

import app.ads.device.tracking.Tracker;
import app.ads.tools.log.ErrorReporter;
import sdk.verify.init.InitTask;
import sdk.verify.init.VerifyStateHolder;
import app.aldavio.log.SecPureUtils;
import app.aldavio.util.ThreadPools;

import java.util.concurrent.atomic.AtomicReference;

public class SdkVersion {
    private final static String REPORT_TAG="ALDAVIO";
    public final static int version;

    static {
        // Each part shifts the total two decimal places, so 3.3.1 gives (3*100+3)*100+1 = 30301; a
        // part of 100 or more would spill into the next place.
        String[] numbers="3.3.1".split("\\.");
        int len = numbers.length;
        int result=0;
        for(int i=0;i<len;i++){
            result=result*100;
            result+=Integer.parseInt(numbers[i]);
        }
        version=result;

        // Failures in logger setup or registration are swallowed, so the init task is still
        // queued.
        try {
            SecPureUtils.logger = ErrorReporter.forTag(REPORT_TAG);
            Tracker.getInstance().register(REPORT_TAG, version);
        } catch (Throwable t) {
        }

        // loads VerifyStateHolder before the init task runs
        AtomicReference<com.mob.secverify.f.a.a> verifyResult = VerifyStateHolder.verifyResult;
        ThreadPools.executor.execute(new InitTask());
    }
}
