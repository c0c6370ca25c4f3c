/*
 * Opens the user details page when a post's avatar is clicked, taking the author id from the
 * activity's current dynamic object rather than from the holder's views.
 */
package app.view.holder;

import android.view.View;

import com.selvivex.facetedlife.page.DynamicInfoActivity;
import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;

public final class UserAvatarClickListener implements View.OnClickListener {
    public final DynamicItemHolder holder;

    @Override
    public final void onClick(View view) {
        DynamicItemHolder.DynamicActionListener listener = holder.listener;
        if (listener != null) {
            DynamicInfoActivity.ItemBinder.ActionHandler handler = (DynamicInfoActivity.ItemBinder.ActionHandler) listener;
            // Reads the objectId of the identityTab pointer on dynamicObject; nothing happens
            // while the holder's listener is null.
            String objectId = handler.binder.activity.dynamicObject.getAVObject("identityTab").getObjectId();
            UserDetailsActivity.start(handler.binder.activity, objectId);
        }
    }

    public UserAvatarClickListener(DynamicItemHolder dynamicItemHolder) {
        this.holder = dynamicItemHolder;
    }
}
