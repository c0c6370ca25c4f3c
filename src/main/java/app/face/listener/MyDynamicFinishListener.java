/*
 * Closes the my-dynamics screen: a click on any view this listener is set on finishes the held
 * MyDynamicActivity.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.MyDynamicActivity;

public final class MyDynamicFinishListener implements View.OnClickListener {
    public final MyDynamicActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public MyDynamicFinishListener(MyDynamicActivity myDynamicActivity) {
        this.activity = myDynamicActivity;
    }
}
