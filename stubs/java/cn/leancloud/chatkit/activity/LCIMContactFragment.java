/*
 * Stand-in for the LeanCloud chat kit (a project fork): a list of contacts (type 0 following,
 * 1 followers).
 */
package cn.leancloud.chatkit.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import cn.leancloud.chatkit.LCChatKitUser;

public class LCIMContactFragment extends Fragment {
    public final int type;
    public final List<LCChatKitUser> members = new ArrayList<>();
    private LinearLayout list;

    public LCIMContactFragment(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        show();
        return list;
    }

    public void refreshMembers(List<LCChatKitUser> users) {
        members.clear();
        members.addAll(users);
        show();
    }

    private void show() {
        if (list == null) return;
        list.removeAllViews();
        for (LCChatKitUser user : members) {
            TextView row = new TextView(list.getContext());
            row.setText(user.getName());
            list.addView(row);
        }
    }
}
