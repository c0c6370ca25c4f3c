/*
 * Handler callback that moves the host AuthController's title views into its title bar. The list
 * is reversed in place, then each view gets the host as click listener, is detached from any
 * previous parent, and is inserted at index 0. Reversing before front insertion keeps the list's
 * original order on screen. Returning false leaves the message to the Handler too.
 */
package ui.verify.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import app.aldavio.log.SecPureUtils;

import java.util.Collections;
import java.util.List;

/**
 * 自定义 titleView 的处理
 */
public class TitleViewHandler implements Handler.Callback {
    public final AuthController host;

    public TitleViewHandler(AuthController host) {
        this.host = host;
    }

    @Override
    public boolean handleMessage(Message msg) {
        List<View> titleViews = host.titleViews;
        if (titleViews != null && !titleViews.isEmpty()) {
            Collections.reverse(host.titleViews);
            for (View view : host.titleViews) {
                view.setOnClickListener(host);
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    SecPureUtils.logInfo("removeTitleCustomView");
                    parent.removeView(view);
                }
                SecPureUtils.logInfo("addTitleView");
                host.titleBar.addView(view, 0);
            }
        }
        return false;
    }

}
