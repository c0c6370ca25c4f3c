/*
 * Shows a two-column grid of people from the IdentityTab cloud table who have passed review
 * (checkState 1) and have an http head image, loaded in pages of 30. In queryMode 0 rows are
 * ordered by distance from the session's coordinates; in any other mode they are ordered by most
 * recent update. refresh resets the paging state and loads page one with tag 0, and
 * LoadMoreListener asks for the following pages while hasMore holds. Nearby pages advance by
 * skipCount; recent pages advance by the lastQueryDate cursor that NearbyQueryCallback moves. The
 * fragment also owns a one-shot location client, and onDestroy detaches that client's listener.
 */
package app.ui.main;

import adapter.wrapper.LoadMoreAdapter;
import adapter.wrapper.WrapperAdapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.json.JSONObject;
import cn.leancloud.types.AVGeoPoint;

import com.selvivex.facetedlife.MyApplication;
import com.selvivex.moreface.R;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.ads.AppUtils;
import app.permission.PermissionHelper;
import app.identity.DynamicRepository;
import app.remote.AppGlobals;
import app.remote.ResultObserver;
import app.ui.base.BaseFragment;

public class NearbyFragment extends BaseFragment {

    public final DynamicRepository requestRunner = new DynamicRepository();
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ImageView backToTopView;
    public LoadMoreAdapter<AVObject> adapter;
    /**
     * Backing list shared with NearbyUserAdapter and UserItemClickListener. A tag 0 result clears
     * it; any other result appends to it.
     */
    public final List<AVObject> users = new ArrayList<>();
    /**
     * Set to false when a page returns fewer than 30 rows and set back to true by refresh.
     * LoadMoreListener loads nothing while it is false.
     */
    public boolean hasMore = true;
    /**
     * Offset for nearby paging. It becomes the list size after each nearby page and goes back to 0
     * on refresh.
     */
    public int skipCount;
    public int itemWidth;
    public int itemHeight;
    public LocationClient locationClient;
    public BDAbstractLocationListener locationListener;
    /**
     * 0 loads by distance; any other value loads by recent update. It starts at 1, and both
     * initViews and ResetLoadTask set it back to 1.
     */
    public int queryMode = 1;
    /**
     * Exclusive upper bound on updatedAt for recent paging. It is set to now by refresh and to the
     * last row's updatedAt after each recent page.
     */
    public Date lastQueryDate;

    @Override
    public void initViews(final View view) {

        // Two columns with three 8dp gaps: one at each edge and one between them. For example, a
        // 1080px screen at 3px per dp gives (1080 - 24*3)/2 = 504px square cells.
        itemWidth = (AppUtils.getScreenWidth(hostActivity) - AppUtils.dp2px(hostActivity, 8) * 3) / 2;
        itemHeight = itemWidth;
        refreshLayout = view.findViewById(R.id.srl);
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        refreshLayout.setOnRefreshListener(this::refresh);
        recyclerView = view.findViewById(R.id.rv);
        backToTopView = view.findViewById(R.id.up_data_page_iv);
        backToTopView.setVisibility(View.GONE);
        // The up button reloads through refresh, which also scrolls to the top and hides the
        // button again.
        backToTopView.setOnClickListener(new RefreshClickListener(this));

        NearbyUserAdapter userAdapter = new NearbyUserAdapter(this, getContext(), R.layout.fragment_nearby_mas, users);
        userAdapter.itemClickListener = new UserItemClickListener(this);
        // 初始化空视图
        WrapperAdapter<AVObject> adapterConfig = new WrapperAdapter<>(userAdapter, R.layout.empty_view);
        // The query callbacks set loadMoreLayoutId on this adapter: the loading layout while more
        // pages may exist, and 0 once they run out.
        adapter = new LoadMoreAdapter<>(adapterConfig);
        // recyclerview初始化
        adapter.loadMoreListener = new LoadMoreListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(hostActivity, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new NearbyScrollListener(this));
        // 检测权限并使用定位
        PermissionHelper.requestLocation(getActivity(), new LocationInitTask(this), new ResetLoadTask(this));
        // The recent list loads at once without waiting for a location, because queryMode 1 needs
        // no coordinates.
        queryMode = 1;
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    /**
     * Requests up to 30 qualifying people ordered by nearness to the session's coordinates,
     * skipping skipCount rows. faceTypeTab is included so that the face-type label can be shown.
     * options becomes the result tag: 0 replaces the list, and any other value appends.
     */
    public final void loadNearby(final int options) {
        DynamicRepository requestRunner = this.requestRunner;
        Objects.requireNonNull(requestRunner);

        AVQuery<AVObject> query = new AVQuery<>("IdentityTab");
        query.limit(30);
        query.skip(skipCount);
        query.whereStartsWith("headImg", "http");
        query.whereEqualTo("checkState", 1);
        query.whereNear("location", new AVGeoPoint(
                AppGlobals.userSession.latitude,
                AppGlobals.userSession.longitude
        ));
        query.include("faceTypeTab");

        query.findInBackground().subscribe(new ResultObserver("获得附近人物集合", options) {

            @Override
            public void onDataWithExtra(final Object t, final Object tag) {
                List<AVObject> items = (List)t;
                if (items.size() > 0) {
                    adapter.loadMoreLayoutId = R.layout.view_loading;

                    // A full page of 30 keeps the loading footer. A shorter page, for example 12
                    // rows, marks the end: hasMore becomes false and the footer is removed.
                    if (items.size() < 30) {
                        hasMore = false;
                        adapter.loadMoreLayoutId = 0;
                    }

                    // The list is cleared only once the new rows have arrived, so the old rows
                    // stay on screen while the request runs.
                    if (tag instanceof Integer && (int)tag == 0) {
                        users.clear();
                    }

                    List<AVObject> newItems = new ArrayList<>();

                    for (AVObject item : items) {
                        JSONObject jsonObject = item.getJSONObject("location");
                        DistanceUtil.getDistance(new LatLng(AppGlobals.userSession.latitude, AppGlobals.userSession.longitude), new LatLng(jsonObject.getDouble("latitude"), jsonObject.getDouble("longitude")));
                        item.getObjectId();
                        newItems.add(item);
                    }

                    // After appending, skipCount follows the list size. A refresh returning 30
                    // rows makes the next load skip 30, and another full page makes it skip 60.
                    users.addAll(newItems);
                    adapter.notifyDataSetChanged();
                    // 更新查询的偏移值
                    skipCount = users.size();
                } else {
                    // An empty refresh leaves no earlier rows on show.
                    if (tag instanceof Integer && (int) tag == 0) {
                        users.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // 完成附近更多数据的加载
                    hasMore = false;
                    // 移除加载更多的布局
                    adapter.loadMoreLayoutId = 0;
                }
            }

            @Override
            public void onDone(final boolean success) {
                // Stops the spinner whether the query succeeded or failed.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Resets both paging cursors and hasMore, then loads with tag 0 so the first page replaces the
     * list instead of appending to it. It also scrolls to the top, shows the spinner and hides the
     * up button.
     */
    public void refresh() {
        skipCount = 0;
        // Using now as the cursor makes the first recent page the 30 latest updates.
        lastQueryDate = new Date();
        hasMore = true;
        recyclerView.scrollToPosition(0);
        refreshLayout.setRefreshing(true);
        backToTopView.setVisibility(View.GONE);

        if (queryMode == 0) {
            // 查询附近的人
            loadNearby(0);
            return;
        }
        // 查询登录人数集合
        loadRecent(0);
    }

    /**
     * Recently active people older than the cursor. Tag 0 replaces the list, any other tag
     * appends.
     */
    public final void loadRecent(final int options) {
        DynamicRepository requestRunner = this.requestRunner;
        Date lastQueryDate = this.lastQueryDate;
        // NearbyQueryCallback moves lastQueryDate to the last row's updatedAt, so the next call
        // continues from there.
        NearbyQueryCallback callBack = new NearbyQueryCallback(this, "获得最近登录人物集合", options);

        Objects.requireNonNull(requestRunner);

        AVQuery<AVObject> query = new AVQuery<>("IdentityTab");
        query.limit(30);
        query.whereStartsWith("headImg", "http");
        // The bound is strictly less than the cursor and rows come newest first, so the row at
        // exactly the cursor time is not fetched again.
        query.whereLessThan("updatedAt", lastQueryDate);
        query.orderByDescending("updatedAt");
        query.whereEqualTo("checkState", 1);
        query.include("faceTypeTab");

        query.findInBackground().subscribe(callBack);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both fields exist only after startLocation has run. The listener is detached first, and
        // the client is stopped only if it is running.
        if ((locationListener != null) && (locationClient != null)) {
            BDAbstractLocationListener listener = locationListener;

            if (listener != null) {
                LocationClient localClient = locationClient;
                localClient.unRegisterLocationListener(listener);
                boolean started = localClient.isStarted();
                if (started) {
                    locationClient.stop();
                }
            }
        }
    }

    /**
     * Builds a new client on every call, replacing locationClient, and sends one GPS-enabled fix
     * to listener. Any exception during setup is printed, and then no fix is requested.
     */
    public final void startLocation(final BDAbstractLocationListener listener) {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // 坐标系
        option.setCoorType("bd09ll");
        // 获取一次定位
        option.setScanSpan(0);

        try {
            locationClient = new LocationClient(MyApplication.instance);
            LocationClient client = locationClient;
            client.setLocOption(option);
            // 注册定位监听
            client.registerLocationListener(listener);
            // 开启定位
            client.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
