package app.face.listener;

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
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.findFirstVisibleItemPosition() > 0) {
                // 0 and 4 are View.VISIBLE and View.INVISIBLE. An invisible arrow keeps its layout
                // space.
                this.activity.leftMoreIv.setVisibility(0);
            } else {
                this.activity.leftMoreIv.setVisibility(4);
            }
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // With 4 or fewer types, or with the last item on screen, the right arrow is hidden.
            if (this.activity.faceTypes.size() <= 4 || findLastVisibleItemPosition >= this.activity.faceTypes.size() - 1) {
                this.activity.rightMoreIv.setVisibility(4);
            } else {
                this.activity.rightMoreIv.setVisibility(0);
            }
        }
    }
}
