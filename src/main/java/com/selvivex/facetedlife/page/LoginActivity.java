/*
 * Collects a user name and password, links to three agreement texts, and hands submit and register
 * clicks to listener classes that receive this activity. A user name stored in the "accountInfo"
 * preferences is filled in. Until the "isReadPrivate" flag is true, a privacy dialog that cannot
 * be cancelled is shown, with LoginViewInitCallback as its listener. Once the flag is true, the
 * status bar is made translucent and the content is padded below it instead.
 * startActivityWithBundle opens another screen and passes its Bundle under the "bundle" extra key.
 */
package com.selvivex.facetedlife.page;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.ads.AppUtils;
import app.face.listener.LoginSdkInfoListener;
import app.face.listener.LoginBackListener;
import app.face.listener.LoginPrivacyListener;
import app.face.listener.LoginRegisterClickListener;
import app.face.listener.LoginSubmitListener;
import app.face.listener.LoginUserAgreementListener;
import app.face.listener.LoginViewInitCallback;
import app.ui.holder.TitleBarHolder;
import app.ui.system.StatusBarUtil;
import app.view.holder.PrivacyDialogHolder;

import com.selvivex.facetedlife.view.TipTextView;
import com.selvivex.facetedlife.widget.NoMenuEditText;
import com.selvivex.moreface.R;

public class LoginActivity extends ComponentActivity {
    public TextView privacyTv, privacy2Tv, privacy3Tv;
    public TextView registerTv;
    public EditText usernameEt;
    public NoMenuEditText passwordEt;
    public CheckBox agreedCb;
    public ProgressBar loginProgress;
    public Button loginBtn;
    public TipTextView tipView;
    public TitleBarHolder titleBar;
    public AlertDialog privacyDialog;


    // 暂存的用户名、密码
    public String pendingUserName, pendingPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // 禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // 提示文字
        tipView = findViewById(R.id.tv_tips);
        usernameEt = findViewById(R.id.username_et);
        passwordEt = findViewById(R.id.password_et);
        agreedCb = findViewById(R.id.agreed_cb);
        privacyTv = findViewById(R.id.private_tv);
        // setFlags replaces all paint flags with underline alone, which also clears anti-aliasing,
        // so the next line turns it back on. The same pair repeats for the other two links.
        privacyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyTv.getPaint().setAntiAlias(true);
        privacy2Tv = findViewById(R.id.private2_tv);
        privacy2Tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacy2Tv.getPaint().setAntiAlias(true);
        privacy3Tv = findViewById(R.id.private3_tv);
        privacy3Tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacy3Tv.getPaint().setAntiAlias(true);

        loginProgress = findViewById(R.id.login_pb);
        loginBtn = findViewById(R.id.login_btn);
        registerTv = findViewById(R.id.register_tv);

        privacyTv.setOnClickListener(new LoginUserAgreementListener(this));
        privacy2Tv.setOnClickListener(new LoginPrivacyListener(this));
        privacy3Tv.setOnClickListener(new LoginSdkInfoListener(this));
        loginBtn.setOnClickListener(new LoginSubmitListener(this));
        registerTv.setOnClickListener(new LoginRegisterClickListener(this));

        // 查询、获取账号信息
        String userName = getApplicationContext()
                .getSharedPreferences("accountInfo", Context.MODE_PRIVATE)
                .getString("userName", null);

        // isEmpty covers both a missing key, which reads as null, and a stored empty string;
        // either leaves the field blank.
        if (!TextUtils.isEmpty(userName)) {
            usernameEt.setText(userName);
        }

        titleBar = new TitleBarHolder(getWindow().getDecorView(), "登录", new LoginBackListener(this));

        boolean isReadPrivate = AppUtils.getBooleanPref(getApplicationContext(), "appInfo", "isReadPrivate", false);
        // The dialog path and the status bar path exclude each other, so a launch that shows the
        // dialog keeps the default status bar.
        if (!isReadPrivate) {
            PrivacyDialogHolder privateHolder = new PrivacyDialogHolder(this);
            privateHolder.listener = new LoginViewInitCallback(this);
            privacyDialog = new AlertDialog.Builder(this).setView(privateHolder.getItemView()).show();
            // Called on the shown dialog rather than the builder, this makes back presses and
            // outside taps no longer close it.
            privacyDialog.setCancelable(false);
        } else {
            // 状态栏设为透明，实现沉浸式效果
            StatusBarUtil.setLightMode(this, false);
            StatusBarUtil.setTranslucentStatus(this);
            int mColor = 0x55000000;
            // 若系统不支持，则将状态栏设置为半透明
            if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
                StatusBarUtil.setStatusBarColor(this, mColor);
            }
            View content = titleBar.itemView.getRootView();
            // The fixed 25 dp is converted with dp2px, so the offset keeps its size across screen
            // densities.
            content.setPadding(0, AppUtils.dp2px(getApplicationContext(), 25), 0, 0);
            content.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * 启动新界面并传递数据
     * @param newActivity 要启动的界面
     * @param bundle 传递的数据
     */
    public void startActivityWithBundle(Class newActivity, Bundle bundle) {
        // Extras are nested under "bundle", which is the key where AgreementActivity reads its
        // "index".
        Intent intent = new Intent(LoginActivity.this, newActivity);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

}
