/*
 * Common base for the app's activities. Each instance adds itself to MyApplication's shared
 * activityStack in onCreate and removes itself in onDestroy, so finishAll can close every open
 * screen. onCreate wraps the context for fonts and registers a receiver for system-dialog
 * broadcasts. Once the privacy notice has been read, it also installs the font layout factory and
 * checks the app's signing certificate. The pause, resume and stop hooks, together with that
 * receiver, drive the shared BackgroundMonitor. Pausing schedules its check task after 1 s, and
 * resuming resets it. Home or recent-apps presses mark it paused, and stopping into listed library
 * screens resets it.
 */
package app.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;
import androidx.fragment.app.Fragment;

import app.ads.AppUtils;

import com.selvivex.facetedlife.MyApplication;

import app.ui.system.BackgroundMonitor;
import app.ui.system.StatusBarUtil;
import lib.dialog.Tips;
import lib.font.FontContextWrapper;
import lib.font.FontLayoutFactory;

import java.security.MessageDigest;
import java.util.List;

/**
 * 基础Activity
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set by homeKeyReceiver, cleared in onResume, and read in onStop.
     */
    public boolean mHomeKeyPressed = false, mRecentKeyPressed = false;
    public Context mContext;
    public Activity mActivity;
    public Fragment mFragment;

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        // Walks the shared stack by index and finishes each entry not already finishing. Each
        // activity's own onDestroy removes it later. clear() empties the list at once, so no entry
        // outlives this call.
        List<Activity> activities = MyApplication.instance.activityStack;
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every subclass gets its base context wrapped in FontContextWrapper before anything else
        // runs.
        super.attachBaseContext(new FontContextWrapper(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = getApplicationContext();
        mActivity = this;

        // 已读隐私协议时设置布局工厂
        Context context = getApplicationContext();
        // The factory must be set before super.onCreate. AppCompat installs its own factory there,
        // and a LayoutInflater accepts only one.
        if (AppUtils.getBooleanPref(context, "appInfo", "isReadPrivate", false)) {
            LayoutInflaterCompat.setFactory(getLayoutInflater(), new FontLayoutFactory(getDelegate()));
        }

        super.onCreate(savedInstanceState);
        // 将Activity添加到容器中
        MyApplication.instance.activityStack.add(this);

        // Runs only after the privacy notice has been read. If the package lookup or digest fails,
        // currentSign stays -1 and fails the comparison.
        if (AppUtils.getBooleanPref(getApplicationContext(), "appInfo", "isReadPrivate", false)) {
            // 获取当前应用签名
            String currentSign = "-1";
            Context qTContext = MyApplication.instance;
            if (qTContext != null) {
                PackageManager pm = qTContext.getPackageManager();
                String packageName = qTContext.getPackageName();
                @SuppressLint("PackageManagerGetSignatures") Signature[] signatures = null;
                try {
                    // When SDK_INT is above 28, the signing-info API is used; older versions read
                    // the signatures array. Only the first signer is hashed.
                    if (Build.VERSION.SDK_INT > 28) {
                        PackageInfo packageInfo = pm.getPackageInfo(qTContext.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                        SigningInfo signingInfo = packageInfo.signingInfo;
                        //可以有多个签名信息，这里只取第一个，一般也只有第一个
                        signatures = signingInfo.getApkContentsSigners();
                    } else {
                        PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                        signatures = packageInfo.signatures;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (signatures != null && signatures.length > 0) {
                    Signature signature = signatures[0];
                    byte[] oBytes = signature.toByteArray();
                    StringBuffer oBuffer = new StringBuffer();
                    try {
                        MessageDigest m = MessageDigest.getInstance("MD5");
                        m.reset();
                        m.update(oBytes);
                        byte[] oBytesDigest = m.digest();
                        for (byte oB : oBytesDigest) {
                            // Masking with 0xff removes sign extension, and a single hex digit
                            // gets a leading zero. For example, byte 0x0A gives a, padded to 0a,
                            // and -1 gives 255, which is ff.
                            int iTmpAsciiNum = oB & 0xff;
                            if (Integer.toHexString(iTmpAsciiNum).length() == 1) {
                                oBuffer.append("0");
                            }
                            oBuffer.append(Integer.toHexString(iTmpAsciiNum));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A 16-byte MD5 becomes 32 uppercase hex characters, matching the
                    // colon-stripped constant below.
                    currentSign = oBuffer.toString().toUpperCase();
                }
            }
            // 判断签名
            String lineSign = "46:B0:5D:E8:94:91:F2:CF:13:81:16:B8:19:A2:5E:11".replace(":", "");
            // On mismatch, a Tips dialog is shown, and a Handler on this thread's looper calls
            // finishAll 3 s later.
            if (!currentSign.equals(lineSign)) {
                Tips.Builder dialogBuilder = Tips.create(mContext);
                dialogBuilder.message = "应用被篡改，请从正规市场下载！";
                dialogBuilder.show();
                new Handler().postDelayed(() -> finishAll(), 3000);
            }
        }


        // 开始检测是否处于后台
        BackgroundMonitor.Holder.instance.reset();

        // 注册home键监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registered once per instance. onDestroy unregisters the same receiver object, and the
        // two calls must stay paired.
        registerReceiver(homeKeyReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 将Activity从容器中移除
        MyApplication.instance.activityStack.remove(this);

        // 注销home键监听
        unregisterReceiver(homeKeyReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        BackgroundMonitor monitor = BackgroundMonitor.Holder.instance;
        // Synchronizes on the shared monitor. Removing pending callbacks before posting keeps only
        // one check scheduled when several activities pause in quick succession.
        synchronized (monitor) {
            String name = getClass().getName();
            // UtilsTransActivity 不参与后台检测
            boolean shouldCheck = !TextUtils.isEmpty(name) && !name.contains("UtilsTransActivity");
            if (shouldCheck) {
                monitor.paused = true;
                monitor.handler.removeCallbacks(monitor.checkTask);
                monitor.handler.postDelayed(monitor.checkTask, 1000L);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the key flags so a later onStop is not taken as a home or recent-apps exit.
        mHomeKeyPressed = false;
        mRecentKeyPressed = false;

        // 重设后台检测
        BackgroundMonitor.Holder.instance.reset();
    }

    @Override
    public void onStop() {
        ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(Integer.MAX_VALUE);
        // Takes the top activity of the first running task as the screen being moved to.
        String packName = (rti != null) ? rti.get(0).topActivity.getClassName() : "";

        // Stopping because of a home or recent-apps press, or because a screen from one of these
        // library packages came on top, resets the monitor instead of leaving its check pending.
        if (mHomeKeyPressed || mRecentKeyPressed
                || packName.startsWith("com.luck.picture.lib")
                || packName.startsWith("cn.leancloud.chatkit")
                || packName.startsWith("com.dongtu.store")
                || packName.startsWith("com.qq.e")
                || packName.startsWith("com.tencent.bugly")) {
            // 重设后台检测
            BackgroundMonitor.Holder.instance.reset();
        }
        super.onStop();
    }

    /**
     * 注册Home键广播
     */
    public final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        String SYSTEM_DIALOG_REASON_KEY = "reason";
        String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both the home reason and the recent-apps reason set mHomeKeyPressed and mark the
            // monitor paused. Other reasons are ignored.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (TextUtils.equals(reason, SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    // 表示按了HOME键，home键监听生效！
                    mHomeKeyPressed = true;
                    BackgroundMonitor.Holder.instance.paused = true;
                } else if (TextUtils.equals(reason, SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                    // 点击"最近使用应用"
                    mHomeKeyPressed = true;
                    BackgroundMonitor.Holder.instance.paused = true;
                }
            }
        }
    };


    /**
     * 打开界面
     *
     * @param tClass
     */
    public void openActivity(Class tClass) {
        Intent intent = new Intent(BaseActivity.this, tClass);
        startActivity(intent);
    }

    /**
     * 打开界面
     *
     * @param tClass
     */
    public void openActivityWithBundle(Class tClass, Bundle bundle) {
        Intent intent = new Intent(BaseActivity.this, tClass);
        // The bundle travels as one extra under the key bundle, so the target must read it with
        // getBundleExtra("bundle").
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * 设置状态栏
     */
    public void initStatusBar(boolean darkMode) {
        StatusBarUtil.setLightMode(this, darkMode);
        StatusBarUtil.setTranslucentStatus(this);
        // If setStatusBarDarkTheme returns false, the status bar gets 0x55000000 instead, which is
        // black at alpha 0x55, about 33%.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            // 半透明黑色遮罩
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }
}
