package app.feedback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.facetedlife.page.feedback.FeedbackInfoActivity;
import com.selvivex.moreface.R;

import app.adapter.ItemClickEvents;
import f.i.a.a.q0;
import f.i.a.a.r0;
import app.picture.ImageLoader;

import java.util.List;

public final class FeedbackImageClickListener implements ItemClickEvents.ItemClickListener {


        public final FeedbackInfoActivity activity;

        public FeedbackImageClickListener(FeedbackInfoActivity activity1) {
            this.activity = activity1;
        }

        @Override
        public final void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
            // Adapter positions count header rows. Subtracting the header count maps to
            // imageItems; for example, one header and position 3 give index 2.
            position -= activity.listHelper.headerWrapper.getHeaderCount();
            List<f.i.a.a.h1.a> pictures = activity.imageItems;
            q0 previewModel = new r0(activity).c(R.style.picture_default_style);
            previewModel.a_4.o0 = false;
            previewModel.a(ImageLoader.getInstance());
            previewModel.b(position, pictures);
        }

    }
