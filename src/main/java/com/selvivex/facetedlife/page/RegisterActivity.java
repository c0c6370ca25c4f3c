/*
 * Registration screen: it binds the account and password inputs, the agreement checkbox, the
 * submit button and three underlined policy links, then passes each click to a listener object
 * built with this activity. It fills the account field from a "userName" entry in the bundle extra
 * sent by the previous page, or with a generated name when none arrives. When the "isReadPrivate"
 * preference is true it also makes the status bar translucent and pads the title bar below it. Two
 * navigation helpers let the listeners open other pages, with or without closing this one.
 */
package com.selvivex.facetedlife.page;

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

import com.selvivex.facetedlife.view.TipTextView;
import com.selvivex.moreface.R;

import app.ui.base.BaseViewHolder;
import app.face.listener.RegisterLoginButtonListener;
import app.face.listener.RegisterSdkInfoClickListener;
import app.face.listener.RegisterBackToLoginListener;
import app.face.listener.RegisterAgreementClickListener;
import app.face.listener.RegisterPrivacyClickListener;
import app.face.listener.RegisterSubmitListener;
import app.ui.system.StatusBarUtil;
import app.ui.holder.TitleBarHolder;

/**
 * Views and pending values are public fields, so the listener objects that receive this activity
 * can read and change them.
 */
public class RegisterActivity extends ComponentActivity {
    public EditText usernameEditText, passwordEditText;
    public TextView privateText, private2Text, private3Text, backLoginText;
    public CheckBox agreedCheckBox;
    public Button registerButton;
    public ProgressBar loginProgressBar;
    public String pendingPassword, pendingUserName;
    public TipTextView tipTextView;

    /**
     * 跳转页面，携带数据
     * @param cls 目标页面
     * @param bundle 数据
     */
    public void startActivityWithBundle(Class<?> cls, Bundle bundle){
        // The extra key "bundle" is the same key onCreate reads with getBundleExtra, so any page
        // that reads its data the same way gets the bundle back under that name.
        Intent intent = new Intent(this, cls);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
    /**
     * 跳转页面，并关闭当前页面
     * @param cls 目标页面
     */
    public void startActivityAndFinish(Class<?> cls){
        startActivity(new Intent(this, cls));
        // Finishing right after starting removes the register page from the back stack, so Back on
        // the target page does not return here.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        //禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        //绑定控件
        tipTextView = findViewById(R.id.tv_tips);
        usernameEditText = findViewById(R.id.username_et);
        passwordEditText = findViewById(R.id.password_et);
        agreedCheckBox = findViewById(R.id.agreed_cb);
        loginProgressBar = findViewById(R.id.login_pb);
        registerButton = findViewById(R.id.register_tv);
        backLoginText = findViewById(R.id.back_login_tv);
        //用户协议和隐私政策
        privateText = findViewById(R.id.private_tv);
        // setFlags replaces every paint flag with the underline flag alone, which drops
        // anti-aliasing; the next call turns it back on, and the same pair repeats for each of the
        // three links.
        privateText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privateText.getPaint().setAntiAlias(true);
        private2Text = findViewById(R.id.private2_tv);
        private2Text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        private2Text.getPaint().setAntiAlias(true);
        private3Text = findViewById(R.id.private3_tv);
        private3Text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        private3Text.getPaint().setAntiAlias(true);
        //设置标题栏
        BaseViewHolder titleBarHolder = new TitleBarHolder(getWindow().getDecorView(), "注册", new RegisterLoginButtonListener(this));
        //是否已阅读隐私政策
        if (AppUtils.getBooleanPref(getApplicationContext(), "appInfo", "isReadPrivate", false)) {
            // The preference defaults to false, so on a device that never stored it the whole
            // status bar and title bar setup is skipped.
            StatusBarUtil.setRootViewFitsSystemWindows(RegisterActivity.this, false);
            //设置状态栏透明
            StatusBarUtil.setTranslucentStatus(RegisterActivity.this);
            //不支持深色字体时设置半透明状态栏背景
            if (!StatusBarUtil.setStatusBarDarkTheme(RegisterActivity.this, true)) {
                // When dark status-bar text cannot be applied, the call returns false and a black
                // background with alpha 0x55 is set so light text stays readable.
                StatusBarUtil.setStatusBarColor(RegisterActivity.this, 0x55000000);
            }
            //获取标题栏根View
            View titleBar = titleBarHolder.itemView.getRootView();
            //设置 paddingTop 避让状态栏高度
            titleBar.setPadding(0, AppUtils.dp2px(getApplicationContext(), 25), 0, 0);
            // The root view, including its 25 dp top padding, is painted white so the area under
            // the translucent status bar is not see-through.
            titleBar.setBackgroundColor(Color.WHITE);
        }

        //获取登录页面传递的账号数据
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing bundle gives "" and a bundle without the key gives null; TextUtils.isEmpty
        // treats both as empty, so either case leads to a generated name below.
        String userName = bundle == null ? "" : bundle.getString("userName");
        //判断获取的 userName 是否为空
        //若为空，则按当前时间生成账号
        String randomUser = TextUtils.isEmpty(userName) ? "dmjy-" + String.valueOf(System.currentTimeMillis()) : userName;
        // A generated name is "dmjy-" followed by the current millisecond count, for example
        // 1234567890123 ms gives "dmjy-1234567890123", so names made in different milliseconds
        // differ.
        usernameEditText.setText(randomUser);

        //注册点击事件
        registerButton.setOnClickListener(new RegisterSubmitListener(this));
        //点击返回登录
        backLoginText.setOnClickListener(new RegisterBackToLoginListener(this));
        //用户协议
        privateText.setOnClickListener(new RegisterAgreementClickListener(this));
        // private2 opens the privacy policy and private3 the SDK page.
        private2Text.setOnClickListener(new RegisterPrivacyClickListener(this));
        private3Text.setOnClickListener(new RegisterSdkInfoClickListener(this));
    }
}
