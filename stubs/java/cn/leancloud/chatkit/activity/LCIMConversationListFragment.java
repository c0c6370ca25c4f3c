/*
 * Stand-in for the LeanCloud chat kit (a project fork): the current user's conversations, newest
 * first, by the names of their other members.
 */
package cn.leancloud.chatkit.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.cache.LCIMConversationItemCache;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.im.v2.AVIMConversation;

public class LCIMConversationListFragment extends Fragment {
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        updataAdapter();
        return list;
    }

    public void updataAdapter() {
        if (list == null || LCChatKit.getInstance().getClient() == null) return;
        list.removeAllViews();
        for (String id : LCIMConversationItemCache.getInstance().getSortedConversationList()) {
            AVIMConversation conversation = LCChatKit.getInstance().getClient().getConversation(id);
            StringBuilder names = new StringBuilder();
            for (String member : conversation.getMembers()) {
                if (member.equals(LCChatKit.getInstance().getCurrentUserId())) continue;
                LCChatKitUser user = LCIMProfileCache.getInstance().getUser(member);
                names.append(user == null ? member : user.getName()).append(' ');
            }
            // Each row here is only the plain text of the other members' names, with the id
            // standing in for a member without a cached profile, unlike the chat kit's list, whose
            // rows also show avatar, last message and unread count.
            TextView row = new TextView(list.getContext());
            row.setText(names.toString().trim());
            list.addView(row);
        }
    }
}
