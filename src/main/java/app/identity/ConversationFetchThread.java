/*
 * Loads one conversation's server info in the background and keeps retrying on failure. Each
 * failure is logged, and after a 100 ms pause a new thread is started for the same conversation,
 * so retries go on until a fetch succeeds.
 */
package app.identity;

import cn.leancloud.chatkit.utils.LCIMLogUtils;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMConversationCallback;

public class ConversationFetchThread extends Thread {
    public final AVIMConversation conversation;
    public final IdentityManager owner;

    public ConversationFetchThread(IdentityManager owner, AVIMConversation conversation) {
        super();
        this.owner = owner;
        this.conversation = conversation;
    }

    @Override
    public void run() {
        super.run();
        //循环更新
        String id = conversation.getConversationId();
        conversation.fetchInfoInBackground(new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e != null) {
                    LCIMLogUtils.logException(e);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException interruptedException) {
                        interruptedException.printStackTrace();
                    }
                    ConversationFetchThread thread = new ConversationFetchThread(owner, conversation);
                    thread.start();
                }
            }
        });

        try {
            // The run method itself only waits 100 ms after issuing the request; any retry comes
            // from the callback, not from this thread.
            Thread.sleep(100);
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
    }
}
