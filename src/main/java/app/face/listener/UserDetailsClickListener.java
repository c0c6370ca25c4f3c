/*
 * Opens the profile of a comment's author. A click starts UserDetailsActivity from the comment
 * adapter's DynamicInfoActivity, using the user id fixed when the listener was made.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.DynamicInfoActivity;
import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;

public final class UserDetailsClickListener implements View.OnClickListener {
    public final String userId;
    public final DynamicInfoActivity.CommentAdapter holder;

    public UserDetailsClickListener(DynamicInfoActivity.CommentAdapter commentAdapter, String userId) {
        this.holder = commentAdapter;
        this.userId = userId;
    }

    @Override
    public final void onClick(View view) {
        UserDetailsActivity.start(this.holder.activity, this.userId);
    }
}
