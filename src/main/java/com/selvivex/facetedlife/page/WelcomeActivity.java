/*
 * Launch screen: it first sets up an edge-to-edge or translucent status bar according to the
 * device and ROM, then decides where to go. On the first launch it sets "firstEnter" to false and
 * shows three guide images in a pager. On later launches it shows a splash ad when the privacy
 * notice was accepted, and otherwise opens login directly. jumpToNext is guarded by the navigated
 * flag so only its first call acts, and it branches on whether a user is signed in. Back and Home
 * key presses are consumed.
 */
package com.selvivex.facetedlife.page;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.core.view.ViewCompat;

import app.ads.AppUtils;

import cn.leancloud.AVUser;

import com.selvivex.facetedlife.view.AutoViewPager;
import com.selvivex.moreface.R;
import com.zh.pocket.ads.splash.SplashAD;

import app.identity.IdentityManager;
import app.face.listener.SplashAdListener;
import app.face.listener.WelcomeNavCallback;
import app.face.listener.WelcomeNextClickListener;
import app.face.listener.WelcomePageChangeListener;
import app.ui.system.RomDetector;
import app.ui.system.WindowAttachListener;
import app.ui.system.StatusBarHelper;

public class WelcomeActivity extends ComponentActivity {
    public int[] guideImages = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
    /**
     * The first jumpToNext call sets this to true, and every later call returns at once.
     */
    public boolean navigated = false;
    public View startView;
    public AutoViewPager viewPager;
    public int bootIndex;

    /**
     * 跳转下一页面（只执行一次）。
     * 未登录时进入登录页，已登录时加载默认身份后跳转。
     */
    public static void jumpToNext(WelcomeActivity activity) {
        if (activity.navigated) return;
        activity.navigated = true;
        // With no signed-in user, login opens and this screen finishes; with a user, the next step
        // waits for the default identity to load and is left to WelcomeNavCallback.
        if (AVUser.currentUser() == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        } else {
            new IdentityManager(new WelcomeNavCallback(activity)).loadDefaultIdentity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All window and status-bar setup runs before super.onCreate and setContentView.
        int sdkInt = Build.VERSION.SDK_INT;
        Window window = getWindow();
        //沉浸式状态栏，Essential 设备在 Android 8.0 以下不处理
        if (!(RomDetector.manufacturer.contains("essential") && sdkInt < 26)) {
            //Android 9.0 及以上需在窗口附加后处理
            if (sdkInt >= 28) {
                // On API 28 and above, the cutout mode is applied now if the decor view is already
                // attached; otherwise an attach-state listener holding the window is registered
                // for later.
                View decorView = window.getDecorView();
                if (decorView != null) {
                    if (ViewCompat.isAttachedToWindow(decorView)) {
                        StatusBarHelper.setCutoutShortEdges(window, decorView);
                    } else {
                        decorView.addOnAttachStateChangeListener(new WindowAttachListener(window));
                    }
                }
            }
            //是否为名单内的主板
            boolean isListedBoard = false;
            // The device's board name is matched exactly against each entry in RomDetector.boards.
            String board = Build.BOARD;
            if (board != null) {
                for (String listedBoard : RomDetector.boards) {
                    if (board.equals(listedBoard)) {
                        isListedBoard = true;
                        break;
                    }
                }
            }
            // The edge-to-edge path needs all three conditions: the board is not in the list, the
            // display string does not contain "flyme", and either there is no ROM version or the
            // API is 23 or higher. For example, API 22 with a non-empty ROM version falls to the
            // translucent-status flag instead.
            if (!isListedBoard
                    && !(!TextUtils.isEmpty(RomDetector.display) && RomDetector.display.contains("flyme"))
                    && (TextUtils.isEmpty(RomDetector.romVersion) || sdkInt >= 23)) {
                // Below API 21 the edge-to-edge branch changes nothing.
                if (sdkInt >= 21) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    if (sdkInt >= 23) {
                        String[] boards = RomDetector.boards;
                        String model = Build.MODEL;
                        if (!(model != null && model.toLowerCase().contains("zuk z1")) && !RomDetector.isSpecialDevice()) {
                        }
                    }
                    // The translucent flag is cleared and system bar backgrounds are drawn so that
                    // status bar color 0, which is fully transparent, takes effect.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(0);
                }
            } else {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        //根据系统类型设置状态栏文字颜色
        int lightModeType = StatusBarHelper.lightModeType;
        // lightModeType picks a vendor-specific call, each passed false; any value other than 1, 2
        // or 3 leaves the status bar text as it is.
        if (lightModeType == 1) {
            StatusBarHelper.setMiuiLightStatusBar(getWindow(), false);
        } else if (lightModeType == 2) {
            StatusBarHelper.setMeizuLightStatusBar(getWindow(), false);
        } else if (lightModeType == 3) {
            StatusBarHelper.setLightStatusBar(getWindow(), false);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        viewPager = findViewById(R.id.app_boot_avp);
        startView = findViewById(R.id.start_v);

        startView.setOnClickListener(new WelcomeNextClickListener(this));

        //判断是否是 首次加载
        if (AppUtils.getBooleanPref(this.getApplicationContext(), "appInfo", "firstEnter", true)) {
            // The flag is written before the guide is built, so the next launch skips the guide
            // even if the app closes during it.
            AppUtils.putBooleanPref(this.getApplicationContext(), "appInfo", "firstEnter", false);

            for (int guideImage : guideImages) {
                ImageView imageView = new ImageView(getApplicationContext());
                imageView.setImageResource(guideImage);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                viewPager.addView(imageView);
            }
            viewPager.setOnViewChangeListener(new WelcomePageChangeListener(this));
        } else {
            //判断该用户是否经历过 接受用户协议和隐私政策
            if (AppUtils.getBooleanPref(this.getApplicationContext(), "appInfo", "isReadPrivate", false)) {
                // The ad layout is inflated without a parent, added to the root layout, and the
                // splash ad is shown inside its ad_fl container with a listener built with this
                // activity.
                View adView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.item_ad_view, null, false);
                FrameLayout adContainer = adView.findViewById(R.id.ad_fl);
                ((RelativeLayout) findViewById(R.id.root_rv)).addView(adView);
                SplashAD splashAD = new SplashAD(WelcomeActivity.this, "SPLASH_AD_ID_PLACEHOLDER");
                splashAD.setSplashADListener(new SplashAdListener(this));
                splashAD.show(adContainer, true);
            } else {
                // Without an accepted privacy notice, the app goes straight to login and skips
                // both the guide and the ad.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so Back does not close the launch screen.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            //禁止返回，禁止回到主界面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
