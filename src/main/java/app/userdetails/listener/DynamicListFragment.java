/*
 * Shows one user's posted items as a scrollable list inside a header pager. onCreate reads faceId
 * from the arguments, and initViews builds the list, adapter and divider. Every onResume queries
 * items for that faceId up to the current time. The inner observer replaces the whole list with
 * each result and switches the empty message on or off, and an error shows a tip.
 */
package app.userdetails.listener;

import com.lzy.widget.HeaderScrollHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.AVObject;

import com.selvivex.moreface.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ads.AppUtils;
import adapter.BaseRecyclerAdapter;
import app.identity.DynamicRepository;
import app.ui.base.BaseFragment;
import lib.dialog.Tips;
import app.ui.decor.DividerDecoration;

public class DynamicListFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter keeps the same
     * reference.
     */
    public List<AVObject> dynamics;
    public RecyclerView recyclerView;
    public BaseRecyclerAdapter<AVObject> adapter;
    public LinearLayout emptyMessageLayout;
    public DynamicRepository dynamicService;
    /**
     * The identity whose dynamics this page lists, from its own arguments.
     */
    public String faceId;


    /**
     * Uses dynamics, adapter and emptyMessageLayout, which initViews creates, so results must not
     * be delivered before those views exist.
     */
    public class DynamicListObserver implements Observer {
        @Override
        public void onSubscribe(Disposable d){
        }
        @Override
        public void onNext(Object value){
            List<AVObject> list=(List<AVObject>)value;
            // Clearing before adding makes each result a full replacement, so repeated resumes do
            // not duplicate rows.
            dynamics.clear();
            dynamics.addAll(list);
            adapter.notifyDataSetChanged();
            list.size();

            if (dynamics.size()>0) {
                emptyMessageLayout.setVisibility(View.GONE);
            } else {
                emptyMessageLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onComplete(){
        }

        @Override
        public void onError(Throwable err) {
            Tips.Builder tip = Tips.create(hostActivity);
            tip.message = "获得动态失败！";
            tip.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_user;
    }

    /**
     * Lets the header scroll helper follow this list while this page is the selected tab.
     */
    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void initViews(View contentView) {
        recyclerView=contentView.findViewById(R.id.rv);
        emptyMessageLayout=contentView.findViewById(R.id.empty_message_ll);
        AppUtils.getScreenHeight(hostActivity);
        int news_pic_width =(AppUtils.getScreenWidth(hostActivity )-AppUtils.dp2px(hostActivity ,10f)*2)/3;
        dynamics=new ArrayList<>();
        adapter=new DynamicAdapter(this,hostActivity,R.layout.adapter_dynamic,dynamics);
        adapter.itemClickListener=new DynamicItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        // Rows are separated by an opaque light grey divider 10 dp high.
        DividerDecoration decor= DividerDecoration.create(recyclerView.getContext(),0xffeeeeee,AppUtils.dp2px(recyclerView.getContext(),10));
        recyclerView.addItemDecoration(decor);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getArguments();
        if (params!=null) {
            faceId=getArguments().getString("faceId");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The repository is created once and reused, but a fresh query runs on every resume, so
        // returning to the page reloads the list.
        if (dynamicService==null) {
            dynamicService=new DynamicRepository();
        }
        dynamicService.queryDynamics(new Date(),faceId,new DynamicListObserver());
    }
}
