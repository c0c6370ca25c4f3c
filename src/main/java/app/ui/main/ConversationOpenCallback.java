/*
 * Runs once the IM client has been opened. On success it starts LCIMConversationActivity with
 * peerId as the PEER_ID extra. On failure it shows the exception text in a short toast.
 */
package app.ui.main;

import app.ui.main.HostFragment.HostHolder;

import android.content.Intent;
import android.widget.Toast;

import cn.leancloud.chatkit.activity.LCIMConversationActivity;
import cn.leancloud.chatkit.utils.LCIMConstants;
import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMClientCallback;

public class ConversationOpenCallback extends AVIMClientCallback {

    /**
     * Its fragment supplies the activity that both starts the chat screen and shows the error
     * toast.
     */
    public final HostHolder hostHolder;
    public final String peerId;

    public ConversationOpenCallback(HostHolder hostHolder, String peerId) {
        this.hostHolder = hostHolder;
        this.peerId = peerId;
    }

    @Override
    public void done(AVIMClient client, AVIMException e) {
        if (e == null) {
            Intent intent = new Intent(hostHolder.fragment.getActivity(), LCIMConversationActivity.class);
            intent.putExtra(LCIMConstants.PEER_ID, peerId);
            hostHolder.fragment.getActivity().startActivity(intent);
        } else {
            Toast.makeText(hostHolder.fragment.getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }


}
