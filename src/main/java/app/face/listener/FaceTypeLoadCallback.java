/*
 * Fills FaceTypeActivity with the loaded face types, scrolls to the type whose id matches
 * faceTypeObjectId, and loads that type's labels.
 */
package app.face.listener;

import cn.leancloud.AVObject;

import app.remote.ResultObserver;
import com.selvivex.facetedlife.page.FaceTypeActivity;

import java.util.List;

public class FaceTypeLoadCallback extends ResultObserver {

    public final FaceTypeActivity activity;

    public FaceTypeLoadCallback(FaceTypeActivity activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public void onData(Object o) {
        final FaceTypeActivity activity = this.activity;
        List<AVObject> objects = (List<AVObject>) o;
        activity.faceTypes.clear();
        // pageIndex changes only when faceTypeObjectId is set and a match is found; otherwise it
        // keeps its previous value. Example: if the id matches the third object, pageIndex becomes
        // 2, and the list scrolls there before the labels for index 2 load.
        if (activity.faceTypeObjectId != null) {
            int size = objects.size();
            for (int i = 0; i < size; i++) {
                if (activity.faceTypeObjectId.equals(objects.get(i).getObjectId())) {
                    activity.pageIndex = i;
                    break;
                }
            }
        }
        // faceTypes is refilled before the scroll and the notify, so pageIndex refers to the new
        // contents.
        activity.faceTypes.addAll(objects);
        activity.faceTypeRv.scrollToPosition(activity.pageIndex);
        activity.faceTypeAdapter.notifyDataSetChanged();
        // A type's labels load only when there is a type.
        if (!activity.faceTypes.isEmpty()) {
            activity.loadLabels(activity.pageIndex);
        }
    }
}
