/*
 * Hosts the one-key login screen inside its activity. initViews starts an orientation watcher,
 * reads the page config for the current orientation and installs an AuthController as the
 * activity's whole content. The back key, interceptBack, exit and, when the config allows, a tap
 * on the root view all close the page through finishWithAnimation. That method stops the watcher,
 * releases SdkHelper and finishes the activity with the transition the config selects. onDestroy
 * repeats the watcher and SdkHelper cleanup and dismisses any loading dialog, so teardown still
 * happens if the page is destroyed some other way. onLoginDone requests a token with the cached
 * whitelist value and logs any failure instead of passing it on.
 */
package f.m.login.page;

import android.app.Activity;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

import verify.callback.VerifyErrorCallback;
import sdk.verify.config.ConfigWhitelist;
import verify.device.CarrierManager;
import verify.device.OrientationWatcher;
import verify.device.SdkHelper;
import app.aldavio.log.SecPureUtils;
import f.m.login.LoginCallback;
import f.m.login.VerifyCore;
import sdk.core.verify.login.ui.config.PageConfig;
import f.m.token.TokenHelper;
import ui.verify.BaseAuthFragment;
import ui.verify.dialog.AuthController;
import ui.verify.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

public class OneKeyLoginPage extends BaseAuthFragment implements OrientationWatcher.OrientationCallback, LoginCallback {

    /**
     * First child of the activity's content frame, set in initViews; clicks on it go to
     * onOtherClick and may close the page.
     */
    public ViewGroup rootView2;

    /**
     * The view installed as the activity's content; it stays null until initViews runs with a
     * non-null activity.
     */
    public AuthController authController;

    /**
     * Set to -1 when finishWithAnimation stops the orientation watcher.
     */
    public int lastOrientation;
    /**
     * Created and enabled once in initViews. It is nulled after disable, so finishWithAnimation
     * and onDestroy never disable the same watcher twice.
     */
    public OrientationWatcher orientationListener;
    /**
     * Page settings for the orientation seen in initViews. When this is null, finishWithAnimation
     * closes without a custom transition and taps on the root view are ignored.
     */
    public PageConfig config;

    @Override
    public int getContentLayoutId() {
        // The layout is looked up by resource name at runtime, so a layout with this name must
        // exist in the app's resources.
        return SecPureUtils.getLayoutId(getContext(),   "sec_verify_page_one_key_login");
    }

    @Override
    public String getOperator() {
        if (!TextUtils.isEmpty(null)) {
            return null;
        }
        com.mob.secverify.carrier.b carrier = CarrierManager.getInstance().carrier;
        // Returns an empty string rather than null when no carrier has been detected.
        return carrier != null ? carrier.e() : "";
    }

    @Override
    public void onStart() {
        if (authController != null && authController.getLoginAdapter() != null) {
            Objects.requireNonNull(authController.getLoginAdapter());
        }
    }

    @Override
    public void onDestroy() {
        // A page destroyed without finishWithAnimation still stops its orientation listener.
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        // Released here as well as in finishWithAnimation, so the helper is freed even when the
        // system destroys the page.
        SdkHelper.getInstance().release();
        SecPureUtils.logInfo("OneKeyLoginPage onDestroy.");
        if (authController != null) {
            AuthController controller = this.authController;
            if (controller != null && controller.getLoginAdapter() != null) {
                Objects.requireNonNull(authController.getLoginAdapter());
            }
        }
        // Closes any loading dialog still showing, so it does not outlive the page.
        LoadingDialog.dismissCurrent();
    }

    /**
     * Returning true consumes the back press; the page closes itself through finishWithAnimation
     * instead of the default handling.
     */
    @Override
    public boolean interceptBack() {
        finishWithAnimation();
        return true;
    }

    @Override
    public void exit() {
        finishWithAnimation();
    }

    /**
     * Runs once login completes. A VerifyException from the token request is only logged, so the
     * caller never sees the failure.
     */
    @Override
    public void onLoginDone() {
        com.mob.secverify.b.a type = com.mob.secverify.b.a.VERIFY;
        new ArrayList<>();
        UUID randomUUID = UUID.randomUUID();
        randomUUID.toString();
        SystemClock.elapsedRealtime();
        SecPureUtils.logInfo("fk login done");
        try {
            TokenHelper.getToken(ConfigWhitelist.cachedValue.get());
        } catch (VerifyException e) {
            SecPureUtils.logError(e);
        }
        // No carrier is detected on some devices.
        if (CarrierManager.getInstance().carrier != null) {
            CarrierManager.getInstance().carrier.e();
        }
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent keyEvent) {
        // Reacts only to the release (action 1, ACTION_UP) of the back key (keycode 4,
        // KEYCODE_BACK). The press itself and every other key return false, so other handlers can
        // take them.
        if (keyEvent.getAction() != 1 || keyCode != 4) {
            return false;
        }
        finishWithAnimation();
        return true;
    }

    @Override
    public void onOtherClick(View view) {
        int id = view.getId();
        // Closes only when the click came from the root view captured in initViews and the config
        // enables dismiss on touch. A null config or a missing root view leaves the page open.
        if (rootView2 != null && id == rootView2.getId() && config != null && config.dialogDismissOnTouch) {
            finishWithAnimation();
        }
    }

    /** 渲染控件 */
    @Override
    public void initViews() {
        // The guard keeps one watcher across repeated initViews calls.
        if (orientationListener == null) {
            OrientationWatcher orientationListener =
                    new OrientationWatcher(this.activity, this);
            this.orientationListener = orientationListener;
            orientationListener.enable();
        }
        Objects.requireNonNull(SdkHelper.getInstance());
        Objects.requireNonNull(SdkHelper.getInstance());
        Objects.requireNonNull(CarrierManager.getInstance());
        Objects.requireNonNull(VerifyCore.getInstance());
        SecPureUtils.enableCutoutMode(this.activity);
        if (this.activity != null) {
            // The config is chosen by the activity's orientation at this moment, then used by the
            // transition, orientation and status bar setup calls below.
            PageConfig activityConfig =
                    SecPureUtils.getActivityConfig(this.activity.getResources().getConfiguration().orientation);
            this.config = activityConfig;
            SecPureUtils.overrideTransition(this.activity, activityConfig);
            SecPureUtils.applyOrientation(this.activity, orientationListener);
            SecPureUtils.applyImmersiveStatusBar(this.activity, config);
            // Unless keepScreenOn2 is set, the window stops drawing system bar backgrounds. The
            // API 21 check is needed because that flag exists only from Android 5.0.
            if ((config == null || !config.keepScreenOn2) && Build.VERSION.SDK_INT >= 21) {
                this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // Captured before setContentView replaces the content, so at this point it is the
            // layout's original first child.
            this.rootView2 = (ViewGroup) ((ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
            if (rootView2 != null) {
                rootView2.setOnClickListener(this);
            }
            authController = new AuthController(this.activity, this, null);
            // Replaces the activity's whole content with the controller, which was given this page
            // as its second argument.
            this.activity.setContentView(authController);
            if (!TextUtils.isEmpty(null)) {
                authController.setFakeNum(null);
            }
            Activity currentActivity = this.activity;
            if (currentActivity != null) {
                // After setContentView the first child of the content frame is the AuthController.
                // The field and click listener therefore move to it, and taps on the root view are
                // judged against that view.
                rootView2 = (ViewGroup) ((ViewGroup) currentActivity.getWindow()
                        .getDecorView()
                        .findViewById(android.R.id.content)).getChildAt(0);
                if (rootView2 != null) {
                    rootView2.setOnClickListener(this);
                }
            }
            Objects.requireNonNull(VerifyCore.getInstance());
        }
    }

    /** 结束界面 */
    public void finishWithAnimation() {
        // Stopping the watcher before finishing keeps rotation callbacks from reaching a closing
        // page. Nulling the field makes onDestroy skip a second disable.
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
            lastOrientation = -1;
        }
        // Released before the null-activity return, so the helper is freed even when no activity
        // is attached.
        SdkHelper.getInstance().release();
        Objects.requireNonNull(VerifyCore.getInstance());
        Objects.requireNonNull(CarrierManager.getInstance());
        Objects.requireNonNull(CarrierManager.getInstance());

        Activity activity = this.activity;
        if (activity == null) {
            return;
        }
        PageConfig pageConfig = config;
        // Without a page config the page closes with no animation.
        if (pageConfig == null) {
            activity.finish();
            return;
        }
        // Only the first flag that is set applies, in this order. showToast uses ids taken from
        // the config, and translucent, animateLeft, animateBottom, animateFadeIn and finishOnBack
        // each pick a named animation pair. With none set, the default transition is kept.
        if (pageConfig.showToast) {
            // agreementColor and operatorTextSize are passed as the enter and exit animation
            // resource ids.
            activity.overridePendingTransition(pageConfig.agreementColor, pageConfig.operatorTextSize);
        } else if (pageConfig.translucent) {
            activity.overridePendingTransition(
                    SecPureUtils.getAnimId(activity, "sec_verify_translate_in"),
                    SecPureUtils.getAnimId(this.activity, "sec_verify_translate_out"));
        } else if (pageConfig.animateLeft) {
            activity.overridePendingTransition(
                    SecPureUtils.getAnimId(activity, "sec_verify_translate_right_in"),
                    SecPureUtils.getAnimId(this.activity, "sec_verify_translate_left_out"));
        } else if (pageConfig.animateBottom) {
            activity.overridePendingTransition(
                    SecPureUtils.getAnimId(activity, "sec_verify_translate_bottom_in"),
                    SecPureUtils.getAnimId(this.activity, "sec_verify_translate_bottom_out"));
        } else if (pageConfig.animateFadeIn) {
            activity.overridePendingTransition(
                    SecPureUtils.getAnimId(activity, "sec_verify_zoom_in"),
                    SecPureUtils.getAnimId(this.activity, "sec_verify_zoom_out"));
        } else if (pageConfig.finishOnBack) {
            activity.overridePendingTransition(
                    SecPureUtils.getAnimId(activity, "sec_verify_fade_in"),
                    SecPureUtils.getAnimId(this.activity, "sec_verify_fade_out"));
        }
        this.activity.finish();
    }

    @Override
    public VerifyErrorCallback<VerifyResult> getResult() {
        // No result callback is supplied; callers receive null.
        return null;
    }

    @Override
    public void prepare() {}

    @Override
    public void setListener(BaseAuthFragment.Listener listener) {}

}
