/*
 * Handler callback that moves the host AuthController's custom views into its content container.
 * It reverses the list in place, then inserts each view at index 0 after setting the host as its
 * click listener and detaching it from any old parent. For example [a,b,c] becomes [c,b,a], and
 * front insertion yields a,b,c on screen.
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
 * 自定义 view 的处理
 */
public class CustomViewHandler implements Handler.Callback {
    public final AuthController host;

    public CustomViewHandler(AuthController host) {
        this.host = host;
    }

    @Override
    public boolean handleMessage(Message msg) {
        List<View> customViews = host.customViews;
        if (customViews != null && !customViews.isEmpty()) {
            Collections.reverse(host.customViews);
            for (View view : host.customViews) {
                view.setOnClickListener(host);
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    SecPureUtils.logInfo("removeCustomView");
                    parent.removeView(view);
                }
                SecPureUtils.logInfo("addView");
                host.contentContainer.addView(view, 0);
            }
        }
        // Returning false leaves the message unconsumed, so the Handler's own handleMessage still
        // runs.
        return false;
    }

}
