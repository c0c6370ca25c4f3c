/*
 * Modal confirmation dialog that shows either a plain or a spannable message with cancel and allow
 * buttons, looking up every resource id by name at runtime. Both buttons and the back key dismiss
 * whichever dialog the static currentDialog points to, then clear it; only allow then calls the
 * callback, passing null. Whoever shows a dialog must store it in currentDialog for these
 * dismissals to reach it.
 */
package ui.verify.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.aldavio.log.SecPureUtils;
import verify.device.ValueCallback;

public class CommonAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * Single shared slot for the dialog on screen; dismissCurrent acts on this slot, not
     * necessarily on the instance that was clicked.
     */
    public static CommonAlertDialog currentDialog;

    public Context context;
    public String message;
    public SpannableString spannableMessage;
    public ValueCallback callback;

    public CommonAlertDialog(Context context, String message, ValueCallback callback) {
        super(context, SecPureUtils.getStyleId(context, "Dialog_Common"));
        this.context = context;
        this.message = message;
        this.callback = callback;
    }

    public CommonAlertDialog(Context context, SpannableString sMessage, ValueCallback callback) {
        super(context, SecPureUtils.getStyleId(context, "Dialog_Common"));
        this.context = context;
        this.spannableMessage = sMessage;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches and the normal cancel path do not close the dialog, so it is left only
        // through the buttons or the back-key handling below.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(SecPureUtils.getLayoutId(context, "sec_verify_common_alert_dialog"), null);
        setContentView(view);
        Window window = getWindow();
        if (null != window) {
            // Full width, with height fitted to the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        findViewById(SecPureUtils.getIdResId(context, "sec_verify_alert_dialog_cancel"))
                .setOnClickListener(this);
        findViewById(SecPureUtils.getIdResId(context, "sec_verify_alert_dialog_allow"))
                .setOnClickListener(this);

        TextView messageText = (TextView) findViewById(SecPureUtils.getIdResId(context, "sec_verify_alert_dialog_text"));
        // LinkMovementMethod makes clickable spans in the spannable message respond to taps, and
        // the transparent highlight hides the tap colour.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        messageText.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        // The plain message takes priority when it is non-empty; if neither message is set, the
        // layout's own text stays.
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        } else if (!TextUtils.isEmpty(spannableMessage)) {
            messageText.setText(spannableMessage);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == SecPureUtils.getIdResId(context, "sec_verify_alert_dialog_cancel")) {
            dismissCurrent();
            // 点击取消按钮时 不回调
        } else if (id == SecPureUtils.getIdResId(context, "sec_verify_alert_dialog_allow")) {
            dismissCurrent();
            // Because the dialog is dismissed first, the callback runs after it has closed.
            callback.onAction(null);
        }
    }

    /**
     * Exceptions from dismiss are swallowed and the slot is cleared in finally, so currentDialog
     * is null after every call.
     */
    public static void dismissCurrent() {
        try {
            if (currentDialog != null
                    && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            currentDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissCurrent();
        }
        // After dismissing, the event is still passed on to the default key handling.
        return super.onKeyDown(keyCode, event);
    }

}
