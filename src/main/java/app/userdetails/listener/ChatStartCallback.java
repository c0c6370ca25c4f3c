/*
 * Reacts to the result of a chat client call: on success it opens a conversation screen with the
 * profile's user as the peer, and on failure it shows the error as a short toast.
 */
package app.userdetails.listener;

import android.content.Intent;
import android.widget.Toast;

import cn.leancloud.chatkit.activity.LCIMConversationActivity;
import cn.leancloud.chatkit.utils.LCIMConstants;
import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMClientCallback;

import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;

public class ChatStartCallback extends AVIMClientCallback {
   public final UserDetailsActivity activity;

   @Override
   public void done(AVIMClient avimClient, AVIMException e) {
       if (e==null) {
           Intent intent=new Intent(activity, LCIMConversationActivity.class);
           // The peer is the faceId of the owning details screen, so that field must be set before
           // this callback fires.
           intent.putExtra(LCIMConstants.PEER_ID, activity.faceId);
           activity.startActivity(intent);
       } else {
           Toast.makeText(activity,e.toString(), Toast.LENGTH_SHORT).show();
       }
   }

   public ChatStartCallback(UserDetailsActivity owner) {
       activity=owner;
   }
}
