/*
 * Shows one of three agreement pages in a WebView under a title bar. The caller passes a Bundle
 * extra named "bundle" holding an int "index": 1 selects the service agreement, 2 the privacy
 * policy, and any other value the third-party SDK page. Each choice sets its own title and URL.
 * When the "isReadPrivate" preference is already true, the status bar is made translucent and the
 * root view is pushed down below it.
 */
package com.selvivex.facetedlife.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.ComponentActivity;

import app.ads.AppUtils;
import app.face.listener.AgreementBackListener;
import app.ui.holder.TitleBarHolder;
import app.ui.system.StatusBarUtil;

import com.selvivex.moreface.R;

public class AgreementActivity extends ComponentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        // The title passed here is overwritten by every branch of the index check below.
        TitleBarHolder titleBar = new TitleBarHolder(getWindow().getDecorView(),"协议", new AgreementBackListener(this));

        boolean isReadPrivate = AppUtils.getBooleanPref(getApplicationContext(), "appInfo", "isReadPrivate", false);
        if(isReadPrivate) {
            // 状态栏设为透明，实现沉浸式效果
            StatusBarUtil.setLightMode(this, false);
            StatusBarUtil.setTranslucentStatus(this);
            int mColor = 0x55000000;
            // 若系统不支持，则将状态栏设置为半透明
            if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
                StatusBarUtil.setStatusBarColor(this, mColor);
            }
            View content = titleBar.itemView.getRootView();
            // The 25 dp top padding keeps the title bar out from under the now translucent status
            // bar, and the white background fills that strip.
            content.setPadding(0, AppUtils.dp2px(this, 25), 0, 0);
            content.setBackgroundColor(Color.WHITE);
        }

        WebView webView = findViewById(R.id.web_view);
        // 2 设置浏览器属性
        WebSettings settings = webView.getSettings();
        // 不保存密码
        settings.setSavePassword(false);

        // 3 获取意图对象传递过来的数据
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // getInt returns 0 when "index" is absent, and 0 falls through to the SDK branch.
        int index = bundle.getInt("index");


        // A plain WebViewClient keeps link navigation inside this WebView instead of passing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());

        if (index == 1) { // 服务协议
            titleBar.titleText.setText("服务协议");
            webView.loadUrl("https://docs.example/storage/agreement" + "/face-service.html");
        } else if (index == 2) { // 隐私政策
            titleBar.titleText.setText("隐私政策");
            webView.loadUrl("https://docs.example/storage/agreement" + "/face-private-company.html");
        } else { // SDK
            titleBar.titleText.setText("第三方SDK共享信息");
            webView.loadUrl("https://docs.example/storage/agreement" + "/face-other-sdk.html");
        }
    }
}
