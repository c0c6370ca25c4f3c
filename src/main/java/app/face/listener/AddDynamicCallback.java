/*
 * Runs when a label saved while writing a dynamic has been stored. It appends the typed label to
 * the activity's labelList, hands the list to tagAdapter again and clears the label field.
 */
package app.face.listener;

import com.selvivex.facetedlife.page.AddDynamicActivity;

import app.remote.ResultObserver;
import cn.leancloud.AVObject;

/**
 * A label added while writing a dynamic: it joins the labels to pick from.
 */
public class AddDynamicCallback extends ResultObserver<AVObject> {
    public final AddDynamicActivity activity;
    public final String label;

    public AddDynamicCallback(AddDynamicActivity activity, String tag, String label) {
        super(tag);
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onData(AVObject saved) {
        // Runs only after the save succeeded, so a failed save adds nothing to the labels on
        // offer.
        activity.labelList.add(label);
        activity.tagAdapter.setItems(activity.labelList);
        activity.labelEt.setText("");
    }
}
