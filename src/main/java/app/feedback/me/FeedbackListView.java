/*
 * Sets up the feedback RecyclerView with a vertical linear layout and an adapter that binds each
 * FeedbackAdaBean's theme, content and reply state to a row. The adapter is built over the items
 * list, and a WrapperAdapter around it is what gets set on the RecyclerView, with an empty-view
 * layout handed to it. MeClickListener refills items in place and notifies the wrapper.
 */
package app.feedback.me;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterListeners;
import adapter.BaseRecyclerAdapter;
import adapter.base.ViewHolder;
import adapter.wrapper.WrapperAdapter;

import com.selvivex.facetedlife.page.feedback.FeedbackAdaBean;
import com.selvivex.moreface.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListView {
    public BaseRecyclerAdapter adapter;
    public List<FeedbackAdaBean> items;
    public RecyclerView recyclerView;
    public WrapperAdapter wrapperAdapter;

    public FeedbackListView(View view, int recyclerViewId, int itemLayoutId, AdapterListeners.ItemClickListener itemClickListener) {
        this.recyclerView = (RecyclerView) view.findViewById(recyclerViewId);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
        this.items = new ArrayList();
        this.adapter = new BaseRecyclerAdapter(this.recyclerView.getContext(), itemLayoutId, this.items) {
            @Override
            public void convert(ViewHolder viewHolder, Object obj, int i) {
                FeedbackAdaBean feedbackAdaBean = (FeedbackAdaBean) obj;
                viewHolder.setText(R.id.title_tv, feedbackAdaBean.getTheme());
                // The row layout id comes from the caller, so content is bound only when that
                // layout has a content_tv view.
                if (viewHolder.getView(R.id.content_tv) != null) {
                    viewHolder.setText(R.id.content_tv, feedbackAdaBean.getContent());
                }
                // The reply label is set on every bind, and is empty for an unanswered item, so a
                // recycled row never keeps an earlier label.
                viewHolder.setText(R.id.reply_num_tv, feedbackAdaBean.isReply ? "已回复" : "");
            }
        };
        this.adapter.itemClickListener = itemClickListener;
        this.wrapperAdapter = new WrapperAdapter<>(this.adapter);
        // The empty view is inflated with the RecyclerView as parent for its layout params but is
        // not attached (false).
        this.wrapperAdapter.emptyView = LayoutInflater.from(this.recyclerView.getContext()).inflate(R.layout.empty_view, this.recyclerView, false);
        this.recyclerView.setAdapter(this.wrapperAdapter);
        this.recyclerView.setHasFixedSize(true);
    }
}
