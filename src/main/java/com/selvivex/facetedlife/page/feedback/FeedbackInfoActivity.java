/*
 * Shows one feedback that arrives as a serialized bean in the intent. The comma-joined photo
 * string becomes a list of LocalMedia items. A head view with the theme and content sits above a
 * three-column picture grid, through a WrapperAdapter. A footer holder below lists the creation
 * time and replies. Leaving by the title bar or by the back key both set RESULT_OK before the
 * activity finishes.
 */
package com.selvivex.facetedlife.page.feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvivex.moreface.R;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.base.ViewHolder;
import adapter.wrapper.WrapperAdapter;
import app.feedback.FeedbackImageClickListener;
import app.remote.FeedbackInfoTarget;
import app.ui.base.BaseActivity;
import app.ui.holder.TitleBarHolder;
import app.view.holder.FeedbackFooterHolder;
import app.view.holder.FeedbackHeadHolder;
import app.widget.CommentInputDialog;

/**
 * One feedback (extra "itemData"): its title and text, its photos, and the replies, to which a
 * comment can be added.
 */
public class FeedbackInfoActivity extends BaseActivity {
    public FeedbackAdaBean feedbackItem;
    public final List<LocalMedia> imageItems = new ArrayList<>();
    public WrapperAdapter<LocalMedia> headerWrapper;
    public FeedbackFooterHolder commentsView;
    public CommentInputDialog dialog;
    public Context context;

    /** What the replies' footer reports to this screen. */
    public class FooterListener implements FeedbackFooterHolder.FeedbackActionListener {
        public final FeedbackInfoActivity activity = FeedbackInfoActivity.this;
        /**
         * Each FooterListener builds its own Submitter and callback, so the chain back to this
         * activity is not shared between listeners.
         */
        public final FeedbackInfoTarget target = new Submitter().new FeedbackInfoCallback();
    }

    /** Where the result of saving a comment goes. */
    public class Submitter {
        public final FeedbackInfoActivity activity = FeedbackInfoActivity.this;

        public class FeedbackInfoCallback implements FeedbackInfoTarget {
            public final Submitter submitter = Submitter.this;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_info);
        initStatusBar(true);
        // Kept so that convert in the anonymous image adapter can pass this activity to Glide.
        context = this;
        new TitleBarHolder(getWindow().getDecorView(), "反馈详情", v -> {
            // Leaving from the title bar gives the same RESULT_OK as the back key below.
            setResult(RESULT_OK);
            finish();
        });
        // The extra must hold a FeedbackAdaBean, because the lines after this use it without a
        // null check.
        feedbackItem = (FeedbackAdaBean) getIntent().getSerializableExtra("itemData");
        // isEmpty is true for both null and an empty string, and in either case the grid gets no
        // pictures.
        if (!TextUtils.isEmpty(feedbackItem.getEvidenceImgs())) {
            // Each comma-separated entry becomes one LocalMedia; for example, "a.jpg,b.jpg" gives
            // two items with those paths.
            for (String url : feedbackItem.getEvidenceImgs().split(",")) {
                LocalMedia media = new LocalMedia();
                media.setPath(url);
                imageItems.add(media);
            }
        }

        FeedbackHeadHolder head = new FeedbackHeadHolder(this);
        head.titleTv.setText(feedbackItem.getTheme());
        head.contentTv.setText(feedbackItem.getContent());
        BaseRecyclerAdapter<LocalMedia> imageAdapter = new BaseRecyclerAdapter<LocalMedia>(this, R.layout.grid_dynamic_item, imageItems) {
            @Override
            public void convert(ViewHolder holder, LocalMedia item, int position) {
                // Shows the pic_no drawable until the picture at the item's path has loaded.
                Glide.with(context).load(item.getPath()).apply(RequestOptions.placeholderOf(R.drawable.pic_no))
                        .into((ImageView) holder.getView(R.id.iv));
            }
        };
        imageAdapter.itemClickListener = new FeedbackImageClickListener(this);
        // The wrapper puts the head view before the pictures, so each picture's adapter position
        // is shifted by the header count.
        headerWrapper = new WrapperAdapter<>(imageAdapter);
        headerWrapper.addHeaderView(head.getItemView());
        RecyclerView list = findViewById(R.id.rv);
        GridLayoutManager layout = new GridLayoutManager(this, 3);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header takes all three spans and each picture takes one. With one header,
                // position 0 fills the first row and positions 1 to 3 share the second.
                return position < headerWrapper.getHeaderCount() ? 3 : 1;
            }
        });
        list.setLayoutManager(layout);
        list.setAdapter(headerWrapper);

        commentsView = new FeedbackFooterHolder(this, new FooterListener());
        ((FrameLayout) findViewById(R.id.footer_fl)).addView(commentsView.getItemView());
        // Fills the footer with the feedback's time and its reply list, exactly as the bean holds
        // them.
        commentsView.bindFeedback(feedbackItem.getTime(), feedbackItem.getCommentList());
    }

    @Override
    public void onBackPressed() {
        // This is set before super, which finishes the activity, so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
