/*
 * Shows the posts of the owner whose id arrives in the "objectId" extra, in a pull-to-refresh list
 * with spaced dividers and an empty layout. loadDynamics asks DynamicRepository for posts up to
 * the current time. DynamicListObserver then replaces the contents of dynamics with the result,
 * refreshes the adapter and stops the spinner. DeleteDynamicObserver reloads the whole list once a
 * delete result arrives.
 */
package com.selvivex.facetedlife.page;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AppUtils;
import app.face.listener.DynamicRefreshListener;
import app.face.listener.DynamicViewBinder;
import app.face.listener.MyDynamicFinishListener;
import app.face.listener.MyDynamicItemClickListener;
import app.identity.DynamicRepository;
import app.remote.ResultObserver;
import app.ui.base.BaseActivity;
import app.ui.decor.DividerDecoration;
import app.ui.holder.TitleBarHolder;
import app.ui.system.StatusBarUtil;

import cn.leancloud.AVObject;
import cn.leancloud.types.AVNull;

import com.selvivex.moreface.R;

import adapter.BaseRecyclerAdapter;
import adapter.wrapper.WrapperAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的动态的活动界面
 */
public class MyDynamicActivity extends BaseActivity {

    public static final int NO_ID = 0;

    // 1 数据业务
    public DynamicRepository dynamicService;
    // 2 动态集合
    public List<AVObject> dynamics;
    // 3 列表适配器
    public WrapperAdapter<AVObject> dynamicAdapter;
    // 4 动态所有者的对象id
    public String objectId;

    public SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic);

        initStatusBar(true);
        // 修改状态栏颜色
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bgMain));

        dynamicService = new DynamicRepository();
        // The list must exist before DynamicViewBinder is built with it, and afterwards only its
        // contents change, never the list object.
        dynamics = new ArrayList<>();
        objectId = getIntent().getStringExtra("objectId");

        BaseRecyclerAdapter<AVObject> adp = new DynamicViewBinder(this, mContext, R.layout.adapter_dynamic, dynamics);
        adp.itemClickListener = new MyDynamicItemClickListener(this);
        dynamicAdapter = new WrapperAdapter<>(adp);
        dynamicAdapter.emptyLayoutRes = R.layout.empty_view;

        // 标题栏
        TitleBarHolder titleBar = new TitleBarHolder(getWindow().getDecorView(), "我的动态", new MyDynamicFinishListener(this));
        refreshLayout = findViewById(R.id.srl);
        refreshLayout.setColorSchemeColors(0xff0000ff, 0xff00ff00, 0xffff0000, 0xffffff00);
        refreshLayout.setOnRefreshListener(new DynamicRefreshListener(this));

        RecyclerView rv = findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        RecyclerView.ItemDecoration decoration = DividerDecoration.create(rv.getContext(),
                0xffeeeeee, AppUtils.dp2px(rv.getContext(), 10));
        rv.setLayoutManager(linearLayoutManager);
        rv.addItemDecoration(decoration);
        rv.setAdapter(dynamicAdapter);

        // This is the initial load; later reloads come through DynamicRefreshListener, which
        // receives this activity, and through DeleteDynamicObserver.
        loadDynamics();
    }
    /**
     * 删除动态后的观察者
     */
    public class DeleteDynamicObserver extends ResultObserver {

        public DeleteDynamicObserver(String what) {
            super(what);
        }

        @Override
        public void onData(Object data) {
            // The delete result carries no data of use here, and any type other than AVNull would
            // throw ClassCastException at this cast.
            AVNull pojo = (AVNull) data;
            // 重新加载动态
            loadDynamics();
        }
    }
    // 动态列表加载和刷新
    public final void loadDynamics() {
        // Passing new Date() on every call makes the first load and every refresh start from the
        // current moment, not from the last item shown.
        dynamicService.queryDynamics(new Date(), objectId, new DynamicListObserver("获得我的动态"));
    }
    /**
     * 动态列表加载视图的观察者
     */
    public class DynamicListObserver extends ResultObserver {

        public DynamicListObserver(String what) {
            super(what);
        }

        @Override
        public void onData(Object data) {
            List<AVObject> avObjects = (List<AVObject>) data;
            // Clear followed by addAll keeps the same list object that DynamicViewBinder was
            // given.
            dynamics.clear();
            dynamics.addAll(avObjects);
            // 更新界面
            dynamicAdapter.notifyDataSetChanged();
        }

        @Override
        public void onComplete() {
            // onData leaves the spinner running, so in this class it stops only when the sequence
            // completes.
            refreshLayout.setRefreshing(false);
        }
    }

}
