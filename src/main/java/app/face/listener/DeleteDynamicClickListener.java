/*
 * Click handler that deletes one DynamicTab record by its object id in the background and sends
 * the result to a delete observer that is an inner class of the owner's activity.
 */
package app.face.listener;

import android.view.View;

import cn.leancloud.AVObject;

public final class DeleteDynamicClickListener implements View.OnClickListener {
        public final String dynamicId;
        public final DynamicViewBinder owner;

        public DeleteDynamicClickListener(DynamicViewBinder owner, String dynamicId) {
            this.owner = owner;
            this.dynamicId = dynamicId;
        }

        @Override
        public final void onClick(View view) {
            // createWithoutData only builds a reference from the id, so nothing is fetched before
            // the delete.
            AVObject.createWithoutData("DynamicTab", dynamicId).deleteInBackground()
                    .subscribe(owner.activity.new DeleteDynamicObserver("删除动态"));
        }
    }
