/*
 * Item click handler for the feedback detail screen's image list that opens the picture previewer
 * at the tapped image.
 */
package app.feedback;

import com.luck.picture.lib.entity.LocalMedia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.facetedlife.page.feedback.FeedbackInfoActivity;
import com.selvivex.moreface.R;

import adapter.AdapterListeners;
import app.picture.PictureHelper;
import app.picture.ImageLoader;

import java.util.List;

public final class FeedbackImageClickListener implements AdapterListeners.ItemClickListener {


        public final FeedbackInfoActivity activity;

        public FeedbackImageClickListener(FeedbackInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
            // The list adapter is wrapped with header rows, so the header count is subtracted to
            // index imageItems; for example, with one header, adapter position 3 becomes image 2.
            position -= activity.headerWrapper.getHeaderCount();
            List<LocalMedia> pictures = activity.imageItems;
            PictureHelper.launcher.launchFromActivity(activity, false, position, pictures);
        }

    }
