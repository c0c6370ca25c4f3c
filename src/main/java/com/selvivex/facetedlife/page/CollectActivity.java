/*
 * Shows the signed-in user's collected posts in a pull-to-refresh list. loadCollectedDynamics runs
 * once from onCreate and again on each pull. It asks DynamicCollectTab for the 20 newest records
 * that point at the current identity, and fetches the linked post, its author and the author's
 * face type in the same request. DynamicObserver turns each record's linked post into a
 * DynamicBean, replaces the contents of dynamics and refreshes the wrapping adapter. It stops the
 * refresh spinner on completion or on error.
 */
package com.selvivex.facetedlife.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.selvivex.moreface.R;

import app.bean.DynamicBean;
import app.dynamic2.DynamicAdapter;
import app.face.listener.CollectBackClickListener;
import app.face.listener.CollectItemClickListener;
import app.face.listener.CollectItemListener;
import app.identity.DynamicRepository;
import app.remote.AppGlobals;
import app.ui.base.BaseActivity;
import app.ui.holder.TitleBarHolder;
import app.ui.system.StatusBarUtil;
import adapter.wrapper.WrapperAdapter;
import lib.dialog.Tips;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CollectActivity extends BaseActivity {
    public static final int NO_ID = 0;
    // 下拉刷新
    public SwipeRefreshLayout refreshLayout;
    // 列表控件
    public RecyclerView recyclerView;

    // 标题栏
    public TitleBarHolder titleBar;
    // 回退按钮的点击监听
    public View.OnClickListener backClickListener = new CollectBackClickListener(this);
    /**
     * This method reference is created as a field initializer before onCreate runs, which is fine
     * because it is only invoked when the user pulls to refresh.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = CollectActivity.this::loadCollectedDynamics;
    // 动态业务
    public DynamicRepository dynamicService;

    // 在onCreate方法外定义,动态列表适配器
    public WrapperAdapter adapter;
    // 动态列表数据
    public final List<DynamicBean> dynamics = new ArrayList<>();
    // 上下文
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);

        initStatusBar(true);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bgMain));

        context = this;
        refreshLayout = findViewById(R.id.srl);
        recyclerView = findViewById(R.id.rv);

        titleBar = new TitleBarHolder(getWindow().getDecorView());
        titleBar.titleText.setText("我的收藏");
        // 通过标题栏设置监听器
        titleBar.setClickListeners(backClickListener);
        // 为下拉刷新设置监听器
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(refreshListener);

        // dynamics is handed to the adapter by reference, so the observer must clear and refill
        // this same list rather than assign a new one for the adapter to see new data.
        DynamicAdapter dynamicAdapter = new DynamicAdapter(context, dynamics);
        this.adapter = new WrapperAdapter<>(dynamicAdapter);
        this.adapter.emptyLayoutRes = R.layout.empty_view;

        dynamicAdapter.itemClickListener = new CollectItemClickListener(this); // 点击动态列表项
        dynamicAdapter.listener = new CollectItemListener(this);


        // 线性管理器
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // 分隔线
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // 给列表设置分隔线
        recyclerView.addItemDecoration(divider);
        // 设置列表的布局管理器
        recyclerView.setLayoutManager(manager);
        // 设置列表的适配器
        recyclerView.setAdapter(adapter);
        // 给列表设置固定长度
        recyclerView.setHasFixedSize(true);

        dynamicService = new DynamicRepository();
        // The first load runs without the spinner showing; its callbacks still call
        // setRefreshing(false), which has no visible effect then.
        loadCollectedDynamics();
    }

    public final void loadCollectedDynamics() {
        // 查询收藏的动态
        Date date = new Date();
        // This requires a signed-in session, because AppGlobals.userSession is dereferenced here.
        // createWithoutData builds a pointer to the identity, so records can be matched by
        // reference without fetching the identity itself.
        AVObject identity = AVObject.createWithoutData("IdentityTab", AppGlobals.userSession.objectId);
        AVQuery query = new AVQuery<>("DynamicCollectTab");
        query.limit(20);
        // Only records created before this moment count. Combined with the descending order and
        // limit(20), this gives the 20 newest, and every pull starts again from now rather than
        // paging on.
        query.whereLessThan("createdAt", date);
        query.orderByDescending("createdAt");
        query.whereEqualTo("faceTab", identity);
        // These three include paths make the linked post, its identityTab and that identity's
        // faceTypeTab arrive already fetched inside each result.
        query.include("dynamicTab");
        query.include("dynamicTab.identityTab");
        query.include("dynamicTab.identityTab.faceTypeTab");
        // Subscribing is what sends the request, and each call uses a fresh DynamicObserver.
        query.findInBackground().subscribe(new DynamicObserver());
    }

    public class DynamicObserver implements Observer<List<AVObject>> {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(List<AVObject> avObjectList) {
            String message = "获得收藏动态成功。avObjectList：" + avObjectList;
            // The list is cleared only when results arrive, so the old items stay on screen during
            // the request and after a failure.
            dynamics.clear();
            for (AVObject avObject : avObjectList) {
                AVObject dynamicAVObject = avObject.getAVObject("dynamicTab");
                // Records with no linked post are skipped, so dynamics can end up with fewer
                // entries than were fetched.
                if (dynamicAVObject != null) {
                    DynamicBean dynamicBean = new DynamicBean(dynamicAVObject);
                    dynamics.add(dynamicBean);
                }
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable t) {
            // The spinner must be stopped here too, because onComplete is not called after
            // onError.
            refreshLayout.setRefreshing(false);
            Tips.Builder tip = Tips.create(context);
            tip.message = "获得收藏动态失败！";
            tip.show();
        }

        @Override
        public void onComplete() {
            // onNext leaves the spinner running, so it stops here once the single result list has
            // been delivered.
            refreshLayout.setRefreshing(false);
        }
    }

}
