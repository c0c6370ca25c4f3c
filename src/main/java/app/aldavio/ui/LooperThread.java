/*
 * Runs a Looper on a new thread and hands back a Handler bound to it. startHandlerThread starts
 * the thread while holding a one-slot array as its lock, then waits until onLooperPrepared stores
 * the Handler and notifies. run prepares the looper, publishes it under the thread's own monitor,
 * calls the hook and then loops.
 */
package app.aldavio.ui;

import android.os.Handler;
import android.os.Looper;

import app.aldavio.log.SecPureUtils;
import app.aldavio.ui.report.ErrorReporter;

public class LooperThread extends Thread {
	public Looper looper;

	public static Handler startHandlerThread(String threadName, Runnable runnable,
											  Handler.Callback callback) {
		Handler[] refHandlers = new Handler[1];
		LooperThread thread = new LooperThread() {
			@Override
			public void run() {
				if (runnable != null) {
					runnable.run();
				}

				// super.run() prepares the looper, so the runnable executes on the new thread
				// before any Looper exists.
				super.run();
			}

			@Override
			public void onLooperPrepared(Looper looper) {
				synchronized (refHandlers) {
					refHandlers[0] = new Handler(looper, callback);
					refHandlers.notifyAll();
				}
			}
		};

		if (threadName != null) {
			thread.setName(threadName);
		}
		synchronized (refHandlers) {
			try {
				thread.start();
				// wait releases the lock held since before start, so the thread's notify cannot
				// come before this wait. If the wait is interrupted, the error is logged and null
				// may be returned.
				refHandlers.wait();
			} catch (Throwable t) {
				ErrorReporter logger = SecPureUtils.getLogger();
				logger.write(5, 0, logger.formatError(t));
			}
		}
		return refHandlers[0];
	}

	@Override
	public void run() {
		try {
			android.os.Process.myTid();
			Looper.prepare();
			synchronized (this) {
				this.looper = Looper.myLooper();
				this.notifyAll();
			}
			android.os.Process.setThreadPriority(0);
			this.onLooperPrepared(this.looper);
			Looper.loop();
		} catch (Throwable t) {
			ErrorReporter logger = SecPureUtils.getLogger();
			logger.write(3, 0, logger.formatError(t));
		}
	}

	public void onLooperPrepared(Looper looper) {
	}

	public static Handler createHandler(Handler.Callback callback) {
		return startHandlerThread(null, null, callback);
	}

	public static Handler createNamedHandler(String threadName, Handler.Callback callback) {
		return startHandlerThread(threadName, null, callback);
	}
}
