/*
 * Stand-in for the LeanCloud chat kit (a project fork, not served): the chat screen with one peer
 * (extra LCIMConstants.PEER_ID). It opens the current client's unique conversation with the peer
 * and lists its messages.
 */
package cn.leancloud.chatkit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.utils.LCIMConstants;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.AVIMTypedMessage;
import cn.leancloud.im.v2.callback.AVIMConversationCreatedCallback;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

public class LCIMConversationActivity extends Activity {
    public AVIMConversation conversation;
    public LinearLayout messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        setContentView(messageList);
        String peerId = getIntent().getStringExtra(LCIMConstants.PEER_ID);
        LCChatKit.getInstance().getClient().createConversation(Collections.singletonList(peerId), "", null,
                false, true, new AVIMConversationCreatedCallback() {
                    @Override
                    public void done(AVIMConversation c, cn.leancloud.im.v2.AVIMException e) {
                        conversation = c;
                        // The messages are listed once, as plain text rows with a non-text message
                        // shown by its type number, and there is no input bar, unlike the chat
                        // kit's conversation screen.
                        for (AVIMMessage message : c.messages) {
                            TextView row = new TextView(LCIMConversationActivity.this);
                            row.setText(message instanceof AVIMTextMessage ? ((AVIMTextMessage) message).getText()
                                    : "[" + ((AVIMTypedMessage) message).getMessageType() + "]");
                            messageList.addView(row);
                        }
                    }
                });
    }
}
