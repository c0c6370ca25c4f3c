/*
 * Shows a three-column image grid on a user's details page, filled from one of two sources.
 * onResume asks DynamicRepository for the face album and shows it; if that comes back empty,
 * isRemote turns false and loadDynamics pages through DynamicTab records 20 at a time, using
 * lastDate as a createdAt cursor. imageUrls feeds the grid adapter, and imageItems holds the same
 * paths as LocalMedia for the picture viewer. PullRefreshListener, LoadMoreListener,
 * ScrollTopClickListener and SaveImageListener all change this fragment's public fields directly.
 * Refresh and load-more act only once isRemote is false.
 */
package app.userdetails.listener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.widget.HeaderScrollHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.AVUser;

import com.selvivex.moreface.R;

import app.ads.AppUtils;
import app.identity.DynamicRepository;
import app.remote.ResultObserver;
import app.ui.base.BaseFragment;
import app.ui.system.CircleCropTransform;
import app.ui.system.StatusBarUtil;

import adapter.BaseRecyclerAdapter;
import adapter.base.ViewHolder;
import adapter.wrapper.LoadMoreAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Implements ScrollableContainer so a HeaderScrollHelper can reach the grid through
 * getScrollableView.
 */
public class AlbumFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    public OnFragmentInteractionListener listener;
    public RecyclerView recyclerView;
    public ImageView topButton;
    public LoadMoreAdapter<AVObject> adapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * The grid adapter is built from this list, and every change clears or adds to it in place and
     * then calls notifyDataSetChanged, so the field is final and never replaced.
     */
    public final List<String> imageUrls = new ArrayList<String>();
    /**
     * Kept in step with imageUrls: every fill adds to both lists in the same order and every reset
     * clears both, so a grid position is also a valid viewer index.
     */
    public List<LocalMedia> imageItems = new ArrayList<LocalMedia>();
    /**
     * Set false once a dynamics page returns fewer than 20 records or none; LoadMoreListener then
     * stops calling loadDynamics.
     */
    public boolean hasMore = true;
    public DynamicRepository dataSource;
    /**
     * Paging cursor: it starts at now, and each page sets it to the oldest record's createdAt, so
     * the next query asks only for strictly older records.
     */
    public Date lastDate = new Date();
    public String userId;
    public LinearLayout emptyLayout;
    /**
     * True while the grid shows the face album; onResume sets it false when the album is empty,
     * which switches on refresh, load-more and the top button.
     */
    public boolean isRemote = true;
    /**
     * Side length of each square cell in pixels, computed once in initViews.
     */
    public int itemWidth, itemHeight;

    @Override
    public void initViews(View content) {
        StatusBarUtil.setTranslucentStatus(getActivity());
        // Three columns share the screen width minus 10dp on each side; for example, a 1080px
        // screen at density 3 gives (1080 - 30*2) / 3 = 340px per cell.
        itemWidth = itemHeight = (AppUtils.getScreenWidth(getActivity()) - AppUtils.dp2px(hostActivity, 10.0F) * 2) / 3;
        dataSource = new DynamicRepository();
        refreshLayout = (SwipeRefreshLayout) content.findViewById(R.id.srl);
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        emptyLayout = (LinearLayout) content.findViewById(R.id.empty_message_ll);
        // Binds each URL in imageUrls to one cell; LoadMoreAdapter wraps this adapter below.
        BaseRecyclerAdapter dataAdapter = new BaseRecyclerAdapter<String>(getContext(),
                R.layout.ada_up_loder_pic, imageUrls) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                ImageView iv = (ImageView) holder.getView(R.id.iv);
                // The computed square size passes through margin params into RelativeLayout
                // params, which the image view then gets.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                final ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
                iv.setLayoutParams(new RelativeLayout.LayoutParams(marginLayoutParams));
                // context is the adapter's own context
                int padding = AppUtils.dp2px(context, 2);
                iv.setPadding(padding, padding, padding, padding);
                // Each URL loads as a bitmap, with a placeholder shown until it arrives, then runs
                // through CircleCropTransform before going into the cell.
                RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(item);
                builder.apply(RequestOptions.placeholderOf(R.drawable.pic_no))
                        .transform(new CircleCropTransform(content.getContext(), 5))
                        .into(iv);
            }
        };
        // Tapping a cell opens the viewer over imageItems; see SaveImageListener.
        dataAdapter.itemClickListener = new SaveImageListener(this);
        // The wrapper shows a footer chosen by loadMoreLayoutId, and loadDynamics sets that to 0
        // once no pages remain.
        adapter = new LoadMoreAdapter<AVObject>(dataAdapter);
        adapter.loadMoreListener = new LoadMoreListener(this);
        recyclerView = (RecyclerView) content.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 3));
        recyclerView.setAdapter(adapter);
        // Shows the back-to-top button only after the user has scrolled well down, and only in
        // dynamics mode.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                int firstPos = 0;
                if (manager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                    firstPos = gridLayoutManager.findFirstVisibleItemPosition();
                    // Positions 0 to 5 are the first two rows of three, so the button appears once
                    // the first visible item is in row three or later (position 6 or more), and
                    // only when isRemote is false.
                    if (firstPos <= 5) {
                        topButton.setVisibility(View.GONE);
                    } else if (!isRemote) {
                        topButton.setVisibility(View.VISIBLE);
                    } else {
                        topButton.setVisibility(View.GONE);
                    }
                } else if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                    firstPos = linearLayoutManager.findFirstVisibleItemPosition();
                    if (firstPos <= 5) {
                        topButton.setVisibility(View.GONE);
                    } else if (!isRemote) {
                        topButton.setVisibility(View.VISIBLE);
                    } else {
                        topButton.setVisibility(View.GONE);
                    }
                }

            }
        });
        // The scroll listener reads topButton only when a scroll happens, so assigning the field
        // here, after registering that listener, is enough.
        topButton = (ImageView) content.findViewById(R.id.up_data_page_iv);
        topButton.setVisibility(View.GONE);
        topButton.setOnClickListener(new ScrollTopClickListener(this));
    }

    /**
     * Requests the next page of up to 20 DynamicTab records older than lastDate, then adds every
     * URL in their dynamicList fields to both image lists.
     */
    public final void loadDynamics() {
        // The cursor and user id are read once here, so the query uses the values from the moment
        // of the call.
        Date date = this.lastDate;
        String userId = this.userId;
        ResultObserver dynamicObserver = new ResultObserver("动态图片集合") {
            @Override
            public void onDone(boolean success) {
                // Runs on success or failure, so any refresh spinner started by a pull or by the
                // top button always stops.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onData(Object t) {
                List<AVObject> avObjects = (List<AVObject>) t;
                // A full page of 20 keeps the loading footer, because more may follow; for
                // example, 12 records set hasMore false and remove the footer.
                if (avObjects.size() > 0) {
                    adapter.loadMoreLayoutId = R.layout.view_loading;
                    if (avObjects.size() < 20) {
                        hasMore = false;
                        adapter.loadMoreLayoutId = 0;
                    }
                    for (AVObject dynamic : avObjects) {
                        // Records without a dynamicList are skipped, and each entry is cast to
                        // String for the viewer path.
                        if (dynamic.getList("dynamicList") != null) {
                            imageUrls.addAll(dynamic.getList("dynamicList"));
                            for (Object url : (List) dynamic.getList("dynamicList")) {
                                LocalMedia item = new LocalMedia();
                                item.setPath((String) url);
                                imageItems.add(item);
                            }
                        }

                    }
                    // Results are sorted newest first, so the last record is the oldest, and its
                    // createdAt becomes the cursor for the next page.
                    lastDate = avObjects.get(avObjects.size() - 1).getCreatedAt();
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page means the feed is exhausted, so paging stops and the footer
                    // goes away.
                    hasMore = false;
                    adapter.loadMoreLayoutId = 0;
                }
                // Checks the total built up across pages, not just this page, so an empty later
                // page does not show the empty message.
                if (imageUrls.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        // 查询条件1：查询自己的动态
        AVQuery<AVObject> query = new AVQuery<>("DynamicTab");
        // Matches the current user's own dynamics whatever their review state.
        query.whereEqualTo("userTab", AVUser.getCurrentUser());

        // 查询条件2：查询别人的审核通过且被举报次数小于5的动态
        AVQuery<AVObject> query2 = new AVQuery<>("DynamicTab");
        // Other users' dynamics count only if checkState is 1 and reportNum is below 5.
        query2.whereNotEqualTo("userTab", AVUser.getCurrentUser());
        query2.whereEqualTo("checkState", 1);
        query2.whereLessThan("reportNum", 5);

        // 组合查询条件
        AVQuery<AVObject> combinedQuery = AVQuery.or(Arrays.asList(query, query2));
        combinedQuery.limit(20);
        if (date != null) {
            combinedQuery.whereLessThan("createdAt", date);
        }
        // With a user id from the arguments, results are limited to that IdentityTab; with none,
        // no identity filter is applied.
        if (!TextUtils.isEmpty(userId)) {
            combinedQuery.whereEqualTo("identityTab", AVObject.createWithoutData("IdentityTab", userId));
        }
        combinedQuery.whereExists("dynamicList");
        combinedQuery.orderByDescending("createdAt");
        // Fetches the identityTab pointer along with each record.
        combinedQuery.include("identityTab");
        // Runs in the background; dynamicObserver receives the list or the failure.
        combinedQuery.findInBackground().subscribe(dynamicObserver);
    }

    @Override
    public View getScrollableView() {
        // Hands the grid to the header scroll helper so header collapse follows the list scroll.
        return recyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener interface, or attaching fails at once with
        // a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The user id comes from the "param1" argument; without arguments it stays null, and
            // both data loads then run without a user filter.
            userId = getArguments().getString("param1");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the face album from the start.
        dataSource.queryFaceAlbum(userId, new ResultObserver("获得脸谱相册") {

            @Override
            public void onDone(boolean success) {
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onData(Object t) {
                List<AVObject> avObject = (List<AVObject>) t;
                // Each resume reloads from the start, so the lists are refilled, not appended to.
                imageUrls.clear();
                imageItems.clear();
                // Resets the dynamics cursor and paging flag, so a later switch to dynamics starts
                // from the newest record.
                lastDate = new Date();
                hasMore = true;
                for (AVObject obj : avObject) {
                    String url = obj.getString("imgUrl");
                    imageUrls.add(url);
                    LocalMedia item = new LocalMedia();
                    item.setPath(url);
                    imageItems.add(item);
                }
                adapter.notifyDataSetChanged();
                // An empty album switches to dynamics mode and loads the first page straight away.
                if (avObject.size() == 0) {
                    isRemote = false;
                    loadDynamics();
                }
            }
        });
    }

    public interface OnFragmentInteractionListener {

    }
}
