/*
 * Shows or hides the left and right "more" arrows of the face-type strip according to which items
 * are visible. The arrows update each time the scroll state changes, not on every scrolled pixel.
 */
package app.face.listener;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.facetedlife.page.FaceTypeActivity;

public class FaceTypeScrollListener extends RecyclerView.OnScrollListener {
    public final FaceTypeActivity activity;

    public FaceTypeScrollListener(FaceTypeActivity faceTypeActivity) {
        this.activity = faceTypeActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers lack these visible-position queries, so for them the arrows are
        // left as they are.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.findFirstVisibleItemPosition() > 0) {
                this.activity.leftMoreIv.setVisibility(View.VISIBLE);
            } else {
                this.activity.leftMoreIv.setVisibility(View.INVISIBLE);
            }
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // With six types, a last visible position of 3 shows the right arrow, while position 5
            // is the last item and hides it. Four or fewer types never show the arrow.
            if (this.activity.faceTypes.size() <= 4 || findLastVisibleItemPosition >= this.activity.faceTypes.size() - 1) {
                this.activity.rightMoreIv.setVisibility(View.INVISIBLE);
            } else {
                this.activity.rightMoreIv.setVisibility(View.VISIBLE);
            }
        }
    }
}
