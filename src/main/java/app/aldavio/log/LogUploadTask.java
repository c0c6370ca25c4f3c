/*
 * Converts the pending entries of a VerifyLogger into upload parameter maps and sends them,
 * together with logs kept from earlier runs, to a configured log URL. execute reads the logger's
 * shared records list and derives result and inner codes from each entry's exception. It builds
 * one map per entry, then clears the list. The new maps are merged with the list stored under
 * ".s_log"/"store" and written back encrypted, and the stored string is moved to ".u_log"/"upload"
 * while the request runs. If the send step throws, the store and upload strings are recombined
 * into ".s_log" so the entries stay stored.
 */
package app.aldavio.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mob.secverify.exception.VerifyErr;

import app.lib.base.util.ConfigDefaults;
import app.sdk.AppContextHolder;
import app.sdk.tools.common.AppInfo;
import app.sdk.tools.common.JsonParser;
import sdk.verify.config.ConfigWhitelist;
import sdk.verify.config.SdkVersion;
import sdk.verify.init.ParamsHolder;
import sdk.verify.init.VerifyRequester;
import app.sdk.verify.operator.core.OperatorInfo;
import app.aldavio.util.CryptoUtils;
import app.aldavio.util.KeyFetchTask;
import app.aldavio.util.SdkState;
import app.aldavio.util.ThreadPools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Runs as a ThreadPools.SafeTask; VerifyLogger.record schedules one instance for each record that
 * asks for upload.
 */
public class LogUploadTask extends ThreadPools.SafeTask {
    public final VerifyLogger manager;

    public LogUploadTask(VerifyLogger instance) {
        manager = instance;
    }

    @Override
    public void execute() {
        // logs and logList are both the logger's own records list, the same list
        // VerifyLogger.record appends to. An empty list returns before any storage or network
        // work; with several tasks queued, the first to run clears the list and later ones stop
        // here.
        ArrayList<LogEntry> logs = manager.records;
        if (logs.isEmpty()) {
            return;
        }

        boolean isPreverify = manager.type == com.mob.secverify.b.a.PREVERIFY;
        ArrayList<LogEntry> logList = manager.records;

        boolean isFirstPreVerify = false;
        if (isPreverify) {
            // 创建标记文件，用于判断是否为首次预取号
            File file = new File(AppContextHolder.getContext().getFilesDir(), ".preverfy_xhs");
            // The marker file is created on the first preverify batch, so only that batch reports
            // isFirstPre true. If createNewFile fails, the exception is ignored and the next
            // preverify batch is reported as first again.
            if (!file.exists()) {
                isFirstPreVerify = true;
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
            }
        }

        ArrayList<HashMap<String, Object>> originList = new ArrayList<>();

        for (LogEntry item : logList) {
            // Every entry in one batch gets the same isFirstPre value.
            item.isFirstPre = isFirstPreVerify;

            // An entry flagged hasError but holding no exception takes the success branch, so its
            // codes become 200 while isError stays true.
            if (item.hasError && item.exception != null) {
                // 如果有错误
                Throwable cause = item.exception.getCause();
                String resp = item.exception.getMessage();
                int mainCode = item.exception.getCode();
                String innerDesc = "";
                if ("init".equals(item.method) && mainCode == VerifyErr.C_INIT_SERVER_ERROR.getCode()) {
                    innerDesc = resp;
                }
                // For preVerify and verify the exception code is replaced by an operator-specific
                // code for CUCC, CMCC or CTCC, and any other operator value keeps the exception's
                // own code. For example, verify on "CMCC" reports
                // C_ONE_KEY_OBTAIN_CM_OPERATOR_ACCESS_TOKEN_ERR.
                if ("preVerify".equals(item.method)) {
                    if ("CUCC".equals(OperatorInfo.getInstance().getOperator())) {
                        mainCode = VerifyErr.C_ONE_KEY_OBTAIN_CU_OPERATOR_ACCESS_CODE_ERR.getCode();
                    }
                    if ("CMCC".equals(OperatorInfo.getInstance().getOperator())) {
                        mainCode = VerifyErr.C_ONE_KEY_OBTAIN_CM_OPERATOR_ACCESS_CODE_ERR.getCode();
                    }
                    if ("CTCC".equals(OperatorInfo.getInstance().getOperator())) {
                        mainCode = VerifyErr.C_ONE_KEY_OBTAIN_CT_OPERATOR_ACCESS_CODE_ERR.getCode();
                    }
                }
                if ("verify".equals(item.method)) {
                    if ("CUCC".equals(OperatorInfo.getInstance().getOperator())) {
                        mainCode = VerifyErr.C_ONE_KEY_OBTAIN_CU_OPERATOR_ACCESS_TOKEN_ERR.getCode();
                    }
                    if ("CMCC".equals(OperatorInfo.getInstance().getOperator())) {
                        mainCode = VerifyErr.C_ONE_KEY_OBTAIN_CM_OPERATOR_ACCESS_TOKEN_ERR.getCode();
                    }
                    if ("CTCC".equals(OperatorInfo.getInstance().getOperator())) {
                        mainCode = VerifyErr.C_ONE_KEY_OBTAIN_CT_OPERATOR_ACCESS_TOKEN_ERR.getCode();
                    }
                }

                // The entry's own innerDesc is used when set; otherwise the exception message is
                // used.
                if (TextUtils.isEmpty(item.innerDesc)) {
                    innerDesc = resp;
                } else {
                    innerDesc = item.innerDesc;
                }

                int innerCode = mainCode;
                // With a cause, its message becomes innerDesc and is parsed as JSON, reading
                // "status" for CUCC, "resultCode" for CMCC and "result" for CTCC. For example,
                // {"resultCode":103000} on CMCC gives innerCode 103000. optInt yields 0 for a
                // missing field, a non-JSON message falls back to mainCode, and an empty message
                // leaves innerCode at mainCode with an empty innerDesc.
                if (cause != null) {
                    innerDesc = cause.getMessage();
                    if (!TextUtils.isEmpty(innerDesc)) {
                        try {
                            if ("CUCC".equals(OperatorInfo.getInstance().getOperator())) {
                                JSONObject object = new JSONObject(innerDesc);
                                innerCode = object.optInt("status");
                            } else if ("CMCC".equals(OperatorInfo.getInstance().getOperator())) {
                                JSONObject object = new JSONObject(innerDesc);
                                innerCode = object.optInt("resultCode");
                            } else if ("CTCC".equals(OperatorInfo.getInstance().getOperator())) {
                                JSONObject object = new JSONObject(innerDesc);
                                innerCode = object.optInt("result");
                            }
                        } catch (Throwable ignored) {
                            innerCode = mainCode;
                        }
                    }
                }

                // Results are written back onto the entry because the parameter map below reads
                // them from there.
                item.resCode = mainCode;
                item.resDesc = resp;
                item.innerCode = innerCode;
                item.innerDesc = innerDesc;
                item.hasError = true;
            } else {
                // Success codes are stored on the entry, but only error entries put them into the
                // map.
                item.resCode = 200;
                item.resDesc = "success";
                item.innerCode = 200;
                item.innerDesc = "success";
            }

            String packageMd5 = ParamsHolder.md5;
            AppInfo info = AppInfo.getInstance(AppContextHolder.getContext());
            HashMap<String, Object> params = new HashMap<>();
            // A throw while filling the map is logged, and the partly filled map is still added to
            // the batch.
            try {
                params.put("serialId", item.sessionId);
                params.put("isFirstPre", item.isFirstPre);
                params.put("type", item.type);
                params.put("method", item.method);
                params.put("appkey", AppContextHolder.appKey);
                params.put("plat", "1");
                params.put("model", info.getModel());
                params.put("deviceName", info.getDeviceName());
                params.put("sys", String.valueOf(info.getSysVersion()));
                SdkState.executor.execute(new KeyFetchTask());
                params.put("duid", SdkState.sdkKey);
                params.put("operator", OperatorInfo.getInstance().getOperator());
                params.put("sdkver", SdkVersion.version);
                params.put("pkg", info.getPackageName());
                params.put("md5", info.getPackageMd5(info.getPackageName()));
                params.put("time", item.time);
                params.put("sdkMode", "standard");
                params.put("romVersion", info.getRomVersion());
                params.put("costTime", item.costTime);
                params.put("stepTime", item.stepTime);
                params.put("removeTelcom", false);
                params.put("isCache", false);
                params.put("appId", item.appId);
                params.put("isCdn", item.isCdn);
                params.put("isError", item.hasError);
                // resCode, resDesc, innerCode and innerDesc are sent only for error entries.
                if (item.hasError) {
                    params.put("resCode", item.resCode);
                    params.put("resDesc", item.resDesc);
                    params.put("innerCode", item.innerCode);
                    params.put("innerDesc", item.innerDesc);
                }
                params.put("deviceId", info.getDeviceId());
            } catch (Throwable t) {
                SecPureUtils.logException(t, "buildLogParams");
            }
            originList.add(params);
        }
        // Clearing the shared list keeps these entries from being built again by the next queued
        // task.
        logs.clear();
        ArrayList<HashMap<String, Object>> uploadList = new ArrayList<>(originList);

        // 合并本地缓存的日志并加密保存
        if (!originList.isEmpty()) {
            // New maps come first, followed by any list read back from ".s_log"/"store", and the
            // combined list replaces the stored one. If loading or encrypting throws, the store is
            // not rewritten and uploadList holds only the new maps.
            uploadList = new ArrayList<>(originList);
            try {
                List<HashMap<String, Object>> logParams = SecPureUtils.loadEncryptedList(".s_log", "store");
                if (logParams != null) {
                    if (!logParams.isEmpty()) {
                        uploadList.addAll(logParams);
                        logParams.clear();
                    }
                }
                String json = new JsonParser().toJsonArray(uploadList);
                if (!TextUtils.isEmpty(json)) {
                    String[] pair = CryptoUtils.encryptToParts(json);
                    // The stored value is the two parts returned by encryptToParts joined with
                    // "&&"; an empty JSON string leaves the store untouched.
                    String value = pair[0] + "&&" + pair[1];
                    SecPureUtils.putStringPref(".s_log", "store", value);
                }
            } catch (Throwable ignored) {
            }
        }

        try {
            // The store is read, removed with a synchronous commit and copied to ".u_log"/"upload"
            // before the request. While the request is in flight, the pending batch sits under the
            // upload key and the store key is empty.
            String string = SecPureUtils.getStringPref(".s_log", "store");
            Context context = AppContextHolder.getContext();
            SharedPreferences preferences = context.getSharedPreferences(".s_log", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.remove("store");
            edit.commit();
            SecPureUtils.putStringPref(".u_log", "upload", string);
            String url;
            // When no config object is returned or its URL is empty, ConfigDefaults.getDefault(4)
            // supplies the URL.
            com.mob.secverify.f.a.a ds = (com.mob.secverify.f.a.a) ConfigWhitelist.configStore.isWhitelisted("config_key");
            if (ds == null) {
                url = ConfigDefaults.getDefault(4);
            } else {
                url = ds.a(1).g;
            }
            if (TextUtils.isEmpty(url)) {
                url = ConfigDefaults.getDefault(4);
            }
            HashMap<String, Object> params = new HashMap<>();
            // The request body has a single "list" key holding uploadList, which includes the
            // stored entries only when the merge above succeeded.
            params.put("list", uploadList);
            SecPureUtils.logInfo("upload log : " + new JsonParser().toJson(params));
            VerifyRequester.getInstance()
                    .request(params, url);
            // Reached only when request returns without throwing.
            SecPureUtils.clearUploadLog();
        } catch (Throwable t) {
            SecPureUtils.logError(t);
            // 拼接数据
            String string = SecPureUtils.getStringPref(".s_log", "store");
            String preList = SecPureUtils.getStringPref(".u_log", "upload");
            SecPureUtils.clearUploadLog();

            // A non-empty store means it was written again after the read above, or the failure
            // came before its removal. Both lists are then parsed, concatenated and re-encrypted
            // in the same "&&" form; a parse or encryption error skips the write.
            if (!TextUtils.isEmpty(string)) {
                try {
                    ArrayList<HashMap<String, Object>> list1 = SecPureUtils.parseHashMapList(string);
                    List<HashMap<String, Object>> list2 = SecPureUtils.parseHashMapList(preList);
                    uploadList = new ArrayList<>(list1);
                    uploadList.addAll(list2);
                    String allLog = new JsonParser().toJsonArray(uploadList);
                    if (!TextUtils.isEmpty(allLog)) {
                        String[] pair = CryptoUtils.encryptToParts(allLog);
                        String value = pair[0] + "&&" + pair[1];
                        SecPureUtils.putStringPref(".s_log", "store", value);
                    }
                } catch (Throwable ignored) {
                }
            } else {
                // With an empty store, the pending upload string is put back into the store as
                // read.
                SecPureUtils.putStringPref(".s_log", "store", preList);
            }
        }
    }
}
