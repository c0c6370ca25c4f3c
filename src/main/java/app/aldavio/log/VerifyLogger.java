/*
 * Collects timed LogEntry records for one session of a given type and queues a LogUploadTask to
 * send them. The constructor fixes a random session id and the start time. recordSuccess and
 * recordError both go through record with upload requested, and the records list is shared with
 * the task, which clears it.
 */
package app.aldavio.log;

import android.os.SystemClock;

import app.aldavio.util.ThreadPools;
import com.mob.secverify.common.exception.VerifyException;

import java.util.ArrayList;
import java.util.UUID;

public class VerifyLogger {
    public final ArrayList<LogEntry> records = new ArrayList<>();
    public final com.mob.secverify.b.a type;
    public final String sessionId;
    /**
     * Zero makes record return without adding anything; the constructor sets it to the current
     * elapsed realtime.
     */
    public long startTime = 0;

    public VerifyLogger(com.mob.secverify.b.a type) {
        this.type = type;
        this.sessionId = UUID.randomUUID().toString();
        startTime = SystemClock.elapsedRealtime();
    }

    public void recordSuccess(String method, String appId) {
        record(method, true, false, false, null, true, appId);
    }

    public void recordError(String method, VerifyException error, String appId) {
        record(method, false, false, false, error, true, appId);
    }

    public void record(
            String method, boolean success, boolean isCdn, boolean isCdnFieldUsed,
            VerifyException e, boolean shouldUpload, String appId
    ) {
        if (startTime == 0) {
            return;
        }

        // Duration is measured from construction, so stepTime and costTime are equal. For example,
        // a logger created at 1000 ms that records at 1450 ms stores 450 for both.
        long duration = SystemClock.elapsedRealtime() - startTime;
        LogEntry entry = new LogEntry(type, method);
        entry.sessionId = sessionId;
        entry.stepTime = duration;
        entry.costTime = duration;
        entry.time = System.currentTimeMillis();
        entry.hasError = !success;
        entry.appId = appId;
        // isCdn keeps the LogEntry default unless isCdnFieldUsed is true.
        if (isCdnFieldUsed) {
            entry.isCdn = isCdn;
        }
        if (e != null) {
            entry.exception = e;
        }
        records.add(entry);
        // Each uploading record queues its own task on ThreadPools.executor.
        if (shouldUpload) {
            ThreadPools.executor.execute(new LogUploadTask(this));
        }
    }
}
