/*
 * Stand-in for the LeanCloud chat kit (a project fork, not served): the input bar. Its buttons
 * post the bar's events, tagged with the bar's tag, on the event bus: send (the typed text, if any),
 * camera (action 0), picture (action 1) and voice (action 10).
 */
package cn.leancloud.chatkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.leancloud.chatkit.event.LCIMInputBottomBarEmojiEvent;
import cn.leancloud.chatkit.event.LCIMInputBottomBarEvent;
import cn.leancloud.im.v2.messages.AVIMTextMessage;
import de.greenrobot.event.EventBus;

public class LCIMInputBottomBar extends LinearLayout {
    public final EditText contentEditText;
    public final LinearLayout moreLayout;
    /** Where a voice is recorded; recording needs the device's microphone. */
    public final Button audioButton;

    public LCIMInputBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        contentEditText = new EditText(context);
        row.addView(contentEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(button("发送", () -> {
            String text = contentEditText.getText().toString();
            if (text.isEmpty()) return; // nothing to send
            AVIMTextMessage message = new AVIMTextMessage();
            message.setText(text);
            message.setAttrs(new java.util.HashMap<>());
            contentEditText.setText("");
            EventBus.getDefault().post(new LCIMInputBottomBarEmojiEvent(message, getTag()));
        }));
        addView(row);
        moreLayout = new LinearLayout(context);
        moreLayout.addView(button("拍照", () -> post(0)));
        moreLayout.addView(button("图片", () -> post(1)));
        moreLayout.addView(button("语音", () -> post(10)));
        addView(moreLayout);
        audioButton = button("按住说话", () -> {
        });
        audioButton.setVisibility(GONE);
        addView(audioButton);
    }

    private Button button(String text, Runnable action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    private void post(int action) {
        EventBus.getDefault().post(new LCIMInputBottomBarEvent(action, getTag()));
    }

    public void showAudioLayout() {
        audioButton.setVisibility(VISIBLE);
    }

    public void hideMoreLayout() {
        moreLayout.setVisibility(GONE);
    }
}
