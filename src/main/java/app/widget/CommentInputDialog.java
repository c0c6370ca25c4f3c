/*
 * Dialog fragment that builds its view in code: an EditText with the given hint and a 发送 button
 * side by side in an AlertDialog. Sending trims the text and passes it to the listener only if
 * something is left. A Timer shows the soft keyboard for the field 200 ms after the dialog is
 * created.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A dialog to write a comment; a non-empty comment goes to the listener when sent. The keyboard
 * comes up shortly after the dialog shows.
 */
public class CommentInputDialog extends DialogFragment {
    public interface OnCommentSubmitListener {
        void onCommentSubmit(String comment);
    }

    public final String hint;
    public final OnCommentSubmitListener listener;
    /**
     * One timer per dialog; its task runs on the timer's own thread, not the main thread.
     */
    public final Timer timer = new Timer();
    public EditText inputEt;

    public CommentInputDialog(String hint, OnCommentSubmitListener listener) {
        this.hint = hint;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        inputEt = new EditText(context);
        inputEt.setHint(hint);
        TextView send = new TextView(context);
        send.setText("发送");
        // Padding is in px, not dp.
        send.setPadding(24, 24, 24, 24);
        send.setOnClickListener(v -> {
            String comment = inputEt.getText().toString().trim();
            // Whitespace-only input is dropped. The dialog stays open either way, because the send
            // button does not dismiss it.
            if (!comment.isEmpty()) {
                listener.onCommentSubmit(comment);
            }
        });
        LinearLayout row = new LinearLayout(context);
        // Width 0 with weight 1 lets the field take all the space the send button leaves.
        row.addView(inputEt, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(send);
        // Delayed so that the field is on screen before the keyboard is asked for; asked for too
        // early, showSoftInput can have no effect.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputEt, 0);
            }
        }, 200);
        return new AlertDialog.Builder(context).setView(row).create();
    }
}
