/*
 * Settings screen: it binds rows for the user agreement, privacy policy, third-party SDK info,
 * notification settings, account cancellation and logout, plus switches for self push, agreement
 * revocation and the camera, location and audio permissions. Each click and toggle goes to a
 * listener object that receives this activity. The push switch is set once from the "selfPush"
 * preference. The notification status text and the three permission switches are refreshed on
 * every onResume from the system state, so changes made in system settings show when the user
 * returns. The permission switch listeners are removed in onPause and attached again in onResume,
 * but only after the switches have been set.
 */
package com.selvivex.facetedlife.page;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.ads.AppUtils;

import cn.leancloud.AVUser;

import com.selvivex.facetedlife.widget.SwitchButton;
import com.selvivex.moreface.R;
import com.hjq.permissions.XXPermissions;

import app.ui.base.BaseActivity;
import app.face.listener.SettingPermissionSwitchListener;
import app.face.listener.SettingLogoutClickListener;
import app.face.listener.SettingPolicyClickListener;
import app.face.listener.PermissionSwitchListener;
import app.face.listener.SettingAgreementClickListener;
import app.face.listener.SelfPushSwitchListener;
import app.face.listener.CancelAccountClickListener;
import app.face.listener.NotificationSettingsClickListener;
import app.face.listener.AgreementRevokeListener;
import app.face.listener.SettingFinishListener;
import app.face.listener.PermissionSettingsListener;
import app.face.listener.SettingSdkInfoClickListener;
import app.ui.system.StatusBarUtil;
import app.ui.holder.TitleBarHolder;
import app.permission.PermissionHelper;

public class SettingActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public SwitchButton cameraSwitch, lbsSwitch, voiceSwitch;
    /**
     * The signed-in user is read once in onCreate and kept in a public field, where the listeners
     * built with this activity can reach it.
     */
    public AVUser currentUser;
    public TextView receiveStateText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        //初始化状态栏
        initStatusBar(true);
        //设置状态栏背景
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bgMain));
        //设置标题栏
        TitleBarHolder itemBinding = new TitleBarHolder(getWindow().getDecorView());
        // This builder takes no click listener, unlike the title bars in the other screens, so the
        // back and more areas are wired by hand below.
        itemBinding.titleText.setText("设置");
        //返回
        SettingFinishListener listener = new SettingFinishListener(this);
        // The back and more areas share one SettingFinishListener, so both act the same way.
        itemBinding.backLayout.setOnClickListener(listener);
        itemBinding.moreLayout.setOnClickListener(listener);
        //获取当前用户信息
        currentUser = AVUser.getCurrentUser();
        //用户协议
        RelativeLayout userAgreementRl = findViewById(R.id.user_agreement_rl);
        //隐私政策
        RelativeLayout privateRl = findViewById(R.id.private_rl);
        //第三方sdk
        RelativeLayout otherSdkRl = findViewById(R.id.other_sdk_rl);
        //是否接受系统消息推送
        SwitchButton pushSwitch = findViewById(R.id.push_sb);
        //通知接收状态
        RelativeLayout receiveDataRl = findViewById(R.id.receive_data_rl);
        // This text and the three permission switches are fields because onResume rewrites them.
        // The push switch below is set only here, from "selfPush" with true when the value was
        // never stored, and it is set before its listener is attached. The revoke switch's
        // listener also gets the switch itself.
        receiveStateText = findViewById(R.id.receive_state_tv);
        //相机权限开关
        cameraSwitch = findViewById(R.id.camera_jurisdiction_sb);
        //lbs权限开关
        lbsSwitch = findViewById(R.id.lbs_jurisdiction_sb);
        //录音权限开关
        voiceSwitch = findViewById(R.id.voice_jurisdiction_sb);
        //撤销用户协议
        SwitchButton revokeAgreementSwitch = findViewById(R.id.revoke_agreement_sb);
        //注销账号
        RelativeLayout cancelAccountRl = findViewById(R.id.cancel_account_rl);
        //退出登录
        TextView exitText = findViewById(R.id.exit_tv);

        //设置开关状态
        pushSwitch.setChecked(AppUtils.getBooleanPref(getApplicationContext(),
                "userSetting", "selfPush", true));
        //用户协议
        userAgreementRl.setOnClickListener(new SettingAgreementClickListener(this));
        //隐私政策
        privateRl.setOnClickListener(new SettingPolicyClickListener(this));
        //第三方sdk
        otherSdkRl.setOnClickListener(new SettingSdkInfoClickListener(this));
        //是否接收系统推送开关点击事件
        pushSwitch.setOnCheckedChangeListener(new SelfPushSwitchListener(this));
        //通知设置
        receiveDataRl.setOnClickListener(new NotificationSettingsClickListener(this));
        //撤销用户协议开关点击事件
        revokeAgreementSwitch.setOnCheckedChangeListener(new AgreementRevokeListener(this, revokeAgreementSwitch));
        //注销账号
        cancelAccountRl.setOnClickListener(new CancelAccountClickListener(this));
        //退出登录
        exitText.setOnClickListener(new SettingLogoutClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        //取消所有开关的监听
        cameraSwitch.setOnCheckedChangeListener(null);
        lbsSwitch.setOnCheckedChangeListener(null);
        voiceSwitch.setOnCheckedChangeListener(null);
    }

    @Override
    public void onResume() {
        // This runs on the first show and again after the user returns from system screens, so the
        // notification state ("已开启" or "未开启") and the permission state are read fresh each time.
        super.onResume();
        //是否开启了允许弹出通知权限
        receiveStateText.setText(NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled() ? "已开启" : "未开启");
        //是否开启了相机权限
        cameraSwitch.setChecked(XXPermissions.isHasPermission(
                getApplicationContext(),
                PermissionHelper.CAMERA));
        //是否开启了lbs权限
        lbsSwitch.setChecked(XXPermissions.isHasPermission(
                getApplicationContext(),
                PermissionHelper.LOCATION));
        //是否开启了录音权限
        voiceSwitch.setChecked(XXPermissions.isHasPermission(
                getApplicationContext(),
                PermissionHelper.AUDIO));
        //相机权限开关点击事件
        cameraSwitch.setOnCheckedChangeListener(new SettingPermissionSwitchListener(this));
        //lbs权限开关点击事件
        lbsSwitch.setOnCheckedChangeListener(new PermissionSwitchListener(this));
        //录音权限开关点击事件
        voiceSwitch.setOnCheckedChangeListener(new PermissionSettingsListener(this));
    }
}
