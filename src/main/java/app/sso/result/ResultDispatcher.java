/*
 * Routes a finished SSO request's result to the callback registered under its traceId, delivering
 * it on the main thread. Afterwards it records a log, may report the error, and releases the
 * connection manager once no callbacks remain. A lazily created singleton holds the main-looper
 * Handler and the application context. Its constructor also starts a pool task that stores an AID
 * if none exists and calls DeviceInfo.collect. dispatchResult looks up the callback under a lock
 * and, unless isOneResult is set, removes it; it then builds or enriches the JSON, posts a
 * ResultCallbackTask, and logs.
 */
package app.sso.result;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.ads.AppUtils;
import app.sso.RequestParams;
import app.sso.Session;
import app.sso.log.LogConfig;
import app.sso.log.LogRecorder;
import app.sso.report.ErrorReporter;
import app.sso.util.CallbackRegistry;
import app.sso.util.ConnectionManager;
import app.sso.util.DeviceInfo;
import app.sso.util.KeyEncoder;
import app.sso.util.ThreadPool;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultDispatcher {

    /**
     * The singleton keeps a Context and a Handler, hence the suppressed lint warning; it is set by
     * getInstance.
     */
    @SuppressLint("StaticFieldLeak")
    public static ResultDispatcher instance;
    /**
     * Created lazily by getSession.
     */
    public Session session;
    public Handler mainHandler;
    public Context appContext;

    public ResultDispatcher(Context context) {
        // Callbacks are posted here so they run on the main thread whichever thread calls
        // dispatchResult.
        mainHandler = new Handler(context.getMainLooper());
        appContext = context.getApplicationContext();
        ContextStore.init(appContext);
        AppUtils.context = appContext.getApplicationContext();
        // Runs on the thread pool so the constructor returns without waiting for the AID check and
        // DeviceInfo.collect.
        ThreadPool.Task task = new ThreadPool.Task() {
            @Override
            public void runTask() {
                String aid = AppUtils.getString("AID", "");
                if (TextUtils.isEmpty(aid)) {
                    //有则直接使用，无则一次性生成，终身使用
                    AppUtils.putString("AID", "%" + DeviceInfo.generateId());
                }
                DeviceInfo.collect(appContext);
            }
        };
        ThreadPool.executor.execute(task);
    }

    public void dispatchResult(String resultCode, String resultDesc, RequestParams params, JSONObject json, Throwable throwable, boolean isOneResult) {
        try {
            String traceId = params.getString("traceId", "");
            int requestCode = params.getInt("SDKRequestCode", -1);
            // Nothing is dispatched unless CallbackRegistry reports an entry for this traceId.
            if (CallbackRegistry.isEmpty(traceId)) {
                return;
            }
            ResultCallback callback;
            // Lookup and removal share this instance's lock. With isOneResult false the callback
            // and request entries are dropped; otherwise they stay registered for later dispatches
            // with the same traceId.
            synchronized (this) {
                callback = CallbackRegistry.getCallback(traceId);

                if (!isOneResult && traceId != null) {
                    CallbackRegistry.callbacks.remove(traceId);
                    CallbackRegistry.requests.remove(traceId);
                }

                if (callback == null) {
                    return;
                }
            }
            int type = params.getInt("logintype", -1);
            // With no response body, a minimal JSON is built from resultCode and resultDesc.
            if (json == null) {
                json = new JSONObject();
                try {
                    json.put("resultCode", resultCode);
                    json.put("resultDesc", resultDesc);
                } catch (JSONException ignored) {
                }
            }
            // Login type 3 keeps the JSON as is; every other type, including a missing one (-1),
            // goes through AppUtils.buildResultJson.
            if (type != 3) {
                json = AppUtils.buildResultJson(resultCode, resultDesc, params, json);
            }
            // Added after buildResultJson so the traceId is present even if that call returns a
            // new object.
            json.put("traceId", traceId);
            // Delivery is asynchronous: the callback runs later on the main thread while logging
            // continues here.
            mainHandler.post(new ResultCallbackTask(callback, requestCode, json));
            // Double-checked lazy creation of the shared LogRecorder.
            if (LogRecorder.instance == null) {
                synchronized (LogRecorder.class) {
                    if (LogRecorder.instance == null) {
                        LogRecorder.instance = new LogRecorder(appContext);
                    }
                }
            }
            LogRecorder.instance.record(params);
            if (!params.getLogConfig().logDisabled) {
                LogConfig config = params.getLogConfig();
                // reporting is paused while the configured log close period has not yet elapsed
                boolean logClosed = config.logCloseHours != 0 && config.logCloseFlag != 0
                        && System.currentTimeMillis()
                        <= AppUtils.context.getSharedPreferences("ssoconfigs", 0).getLong(KeyEncoder.encode("logCloseTime"), 0L)
                        + config.logCloseHours * 60 * 60 * 1000;
                // Example: with logCloseHours 2 and a nonzero flag, reporting stays off until
                // 7,200,000 ms past the stored logCloseTime; a zero hours or flag value means no
                // pause.
                if (!logClosed) {
                    new ErrorReporter().report(appContext, resultCode, params, throwable);
                }
            }
            // When no callbacks remain registered, the connection manager is released.
            if (CallbackRegistry.callbacks.isEmpty()) {
                ConnectionManager.getInstance(appContext).release();
            }
        } catch (Exception e) {
            // Any failure, such as null params or a JSON error, is printed and swallowed, so the
            // callback may never run.
            e.printStackTrace();
        }
    }

    /**
     * Builds a default Session on first call and returns that one afterwards.
     */
    public Session getSession() {
        if (session == null) {
            Session.Builder authBuilder = new Session.Builder();
            session = new Session(authBuilder, null);
        }
        return session;
    }

    /**
     * Double-checked singleton: only the first call's context is used, and later contexts are
     * ignored.
     */
    public static ResultDispatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (ResultDispatcher.class) {
                if (instance == null) {
                    instance = new ResultDispatcher(context);
                }
            }
        }
        return instance;
    }
}
