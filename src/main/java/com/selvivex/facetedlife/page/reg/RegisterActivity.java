/*
 * Builds the registration screen: it loads the layout, blocks screenshots and screen capture with
 * FLAG_SECURE, binds the views through a view holder and sends clicks on the title bar, the
 * user-name view and five option views to one shared listener. It then shows the user name passed
 * in the intent's "bundle" extra, or a generated default name if there is none.
 */
package com.selvivex.facetedlife.page.reg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.selvivex.moreface.R;

import faceted.life.app.base.BaseActivity;
import faceted.life.app.page.reg.RegisterClickListener;
import faceted.life.app.page.reg.RegisterViewHolder;
import faceted.life.app.widget.TitleBarViewHolder;

/**
 * @description : 注册页
 */
public class RegisterActivity extends BaseActivity {
    public RegisterViewHolder viewHolder;

    /**
     * A single listener handles every click on this screen, and it is given this activity. It is
     * created when the field is initialized, before onCreate runs.
     */
    public View.OnClickListener clickListener = new RegisterClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView
        setContentView(R.layout.activity_register);
        // 防止截屏
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // show StatusNavBar
        initStatusNavBar(false);
        // ViewHolder
        this.viewHolder = new RegisterViewHolder(getWindow().getDecorView());
        // 初始化事件
        TitleBarViewHolder titleBar = viewHolder.titleBar;
        titleBar.leftView.setOnClickListener(clickListener);
        titleBar.rightView.setOnClickListener(clickListener);
        viewHolder.userNameView.setOnClickListener(clickListener);
        viewHolder.firstOptionView.setOnClickListener(clickListener);
        viewHolder.secondOptionView.setOnClickListener(clickListener);
        viewHolder.thirdOptionView.setOnClickListener(clickListener);
        viewHolder.fourthOptionView.setOnClickListener(clickListener);
        viewHolder.fifthOptionView.setOnClickListener(clickListener);

        String userName = null;
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // A missing "bundle" extra gives an empty name, and a bundle with no "userName" entry
        // gives null. TextUtils.isEmpty treats both the same way.
        if (bundle == null) {
            userName = "";
        } else {
            userName = bundle.getString("userName");
        }

        // 更新页面：无用户名时生成默认用户名
        String displayName = TextUtils.isEmpty(userName) ? "dmsj-" + System.currentTimeMillis() : userName;
        // For example, with no name and currentTimeMillis returning 123, the view shows
        // "dmsj-123".
        viewHolder.userNameView.setText(displayName);
    }
}
