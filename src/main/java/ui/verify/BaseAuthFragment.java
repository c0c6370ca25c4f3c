/*
 * Builds an authorization page's screen in code: onStop inflates a shared container layout, adds
 * the subclass's content layout from getContentLayoutId into it, installs the container as the
 * inherited activity's content view, then calls initTitleBar and initViews in that order.
 * Subclasses can therefore look up title-bar and content views only from initViews on. A click on
 * the left title button finishes the activity unless interceptBack returns true, clicks on other
 * views except the right button go to onOtherClick, and any failure while building finishes the
 * activity.
 */
package ui.verify;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.exception.VerifyErr;

import app.ads.AppContextHolder;
import app.aldavio.log.SecPureUtils;
import f.m.login.VerifyCore;
import app.aldavio.ui.ActivityHelper;
import app.aldavio.util.SdkUtils;

/**
 * 移动认证页面 Fragment 基类
 */
public abstract class BaseAuthFragment extends ActivityHelper implements View.OnClickListener {
    /**
     * Root view inflated from the container layout; it is replaced with a new inflation each time
     * onStop runs.
     */
    public ViewGroup container;
    public ImageView leftButton;
    public ImageView rightButton;
    public TextView titleView;

    @Override
    public void onStop() {
        try {
            Context context = getContext();
            // When the fragment has no context, the application-wide context is used so that
            // inflation can still go ahead.
            if (context == null) {
                SecPureUtils.logInfo("getContext is null,maybe fragment detach from activity");
                context = AppContextHolder.getContext();
            }
            LayoutInflater inflater = LayoutInflater.from(context);
            container = (ViewGroup) inflater.inflate(SecPureUtils.getLayoutId(context, "sec_verify_container"), null);
            //设置子类布局
            int layoutId = getContentLayoutId();
            // A non-positive id means no content layout, which leaves only the container and its
            // title bar.
            if (layoutId > 0) {
                ViewGroup childView = (ViewGroup) inflater.inflate(layoutId, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(childView, params);
            }
            // Without an activity the built views are never attached, and initTitleBar and
            // initViews are not called.
            if (activity == null) {
                return;
            }
            // A view that already has a parent cannot be set as another content view, so it is
            // detached first.
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            activity.setContentView(container);
            initTitleBar(context);
            initViews();

        } catch (Throwable e) {
            // The stack trace is turned into a string and wrapped in a VerifyException carrying
            // the auth-page error code, before the activity is finished.
            String errStr = SdkUtils.stackTraceToString(e);
            new VerifyException(VerifyErr.C_AUTHPAGE_CATCH, new Throwable(errStr));
            VerifyCore.getInstance();
            if (activity != null) {
                // 界面加载失败后 finish 授权界面
                activity.finish();
            }
        }
    }

    public abstract void configure(PageConfig config);

    /**
     * Runs after setContentView in onStop. It calls configure on a fresh PageConfig, then binds
     * the title-bar views by resource name and makes this fragment their click listener; being
     * final, it wires the buttons the same way for every subclass.
     */
    public final void initTitleBar(Context context) {
        PageConfig config = new PageConfig();
        configure(config);

        RelativeLayout titleBarContainer = (RelativeLayout) findViewByIdName("sec_verify_title_bar_container");
        leftButton = (ImageView) findViewByIdName("sec_verify_title_bar_left");
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewByIdName("sec_verify_title_bar_right");
        rightButton.setOnClickListener(this);

        titleView = (TextView) findViewByIdName("sec_verify_title_bar_center");

        // 默认左侧按钮可见
        leftButton.setVisibility(View.VISIBLE);
        // The right button starts hidden but still has a listener, and onClick takes no action for
        // it.
        rightButton.setVisibility(View.INVISIBLE);

        String barTextString = null;
        if (!TextUtils.isEmpty(barTextString)) {
            int resId = SecPureUtils.getStringId(context, barTextString);
            if (resId > 0) {
                titleView.setText(resId);
            }
        }
    }

    public abstract int getContentLayoutId();

    public abstract void initViews();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left button acts as back; a subclass returns true from interceptBack to keep the
        // page open.
        if (id == leftButton.getId()) {
            if (!interceptBack()) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } else if (id == rightButton.getId()) {
        } else {
            onOtherClick(v);
        }
    }

    /**
     * Default of false lets the left button close the page.
     */
    public boolean interceptBack() {
        return false;
    }

    /**
     * Receives clicks on views other than the two title buttons; does nothing by default.
     */
    public void onOtherClick(View v) {
    }

    public class PageConfig {

    }
}
