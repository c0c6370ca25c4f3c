/*
 * Shows a paged feed of dynamics for one tab, chosen by the index argument. Tab 0 hands a date
 * cursor to DynamicRepository; tab 1 builds a LeanCloud query ordered by distance from the session
 * location and pages by offset. Both kinds of results go through DynamicQueryCallback. It replaces
 * or extends the shared dynamics list, marks each post with the user's own like, collection and
 * comment records from the local LikeTab table, and moves the cursors forward. When that table is
 * empty, initViews fills it from three server queries once per process. Pull-to-refresh, the
 * load-more footer and a back-to-top button drive reloading and scrolling.
 */
package app.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.AVUser;
import cn.leancloud.types.AVGeoPoint;

import com.selvivex.facetedlife.MyApplication;
import com.selvivex.facetedlife.out.greendao.dao.LikeTabDao;
import com.selvivex.facetedlife.page.DynamicInfoActivity;
import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;
import com.selvivex.facetedlife.view.WrapContentLinearLayoutManager;
import com.selvivex.moreface.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.ads.AppUtils;
import adapter.AdapterListeners;
import adapter.wrapper.WrapperAdapter;
import adapter.wrapper.LoadMoreAdapter;
import app.bean.DynamicBean;
import app.data.entity.LikeEntity;
import app.database.DaoManager;
import app.dynamic2.DynamicAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import app.picture.PictureHelper;
import app.remote.AppGlobals;
import app.remote.ResultObserver;
import app.identity.DynamicRepository;
import app.ui.base.BaseFragment;
import app.ui.decor.DividerDecoration;

public class DynamicFragment
extends BaseFragment
implements DynamicAdapter.OnImageItemListener, AdapterListeners.ItemClickListener, DynamicAdapter.ItemListener, LoadMoreAdapter.LoadMoreListener {
   /**
    * Outermost of three nested adapters; after changing dynamics, this is the one that gets
    * notified.
    */
   public LoadMoreAdapter<DynamicBean> adapter;
   /**
    * The list handed to DynamicAdapter; the callback clears it for a refresh page and appends to
    * it otherwise.
    */
   public List<DynamicBean> dynamics;
   /**
    * Paging cursor for tab 0: reset to now on refresh, then set to the creation time of the last
    * row of each loaded page.
    */
   public Date date;
   /**
    * Cleared when a page comes back empty or with fewer than 20 rows; onLoadMore does nothing
    * while it is false, until refresh sets it again.
    */
   public boolean hasMore = true;
   /**
    * Used as the query skip for tab 1; equals dynamics.size() after each non-empty page, so after
    * a first full page of 20 the next request skips 20.
    */
   public int offset;

   /**
    * 下拉刷新
    */
   public SwipeRefreshLayout refreshLayout;
   public RecyclerView recyclerView;
   /**
    * 0 or 1 from the index argument; any other value loads nothing and ignores activity results.
    */
   public int tabType;

   /**
    * 返回顶部按钮
    */
   public ImageView upButton;

   // 前5项可见时隐藏返回顶部按钮, 否则显示
   public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
      // Runs only when the scroll state changes. A first visible position of 3 hides the button
      // and 6 shows it. GridLayoutManager is tested first because it is a LinearLayoutManager
      // subclass; any other manager leaves the button as it is.
      @Override
      public void onScrollStateChanged(RecyclerView view, int newState) {
         super.onScrollStateChanged(view, newState);
         RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
         int visibility;
         if (layoutManager instanceof GridLayoutManager) {
            if (((GridLayoutManager) layoutManager).findFirstVisibleItemPosition() <= 5) {
               visibility = View.GONE;
            } else {
               visibility = View.VISIBLE;
            }

            upButton.setVisibility(visibility);
         } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            if (linearManager.findFirstVisibleItemPosition() <= 5) {
               visibility = View.GONE;
            } else {
               visibility = View.VISIBLE;
            }

            upButton.setVisibility(visibility);
         }

      }
   };
   public final DynamicRepository queryHelper = new DynamicRepository();
   /**
    * Static, so the server fetch of the user's records runs at most once per process, even if the
    * fragment is recreated while the local table is still empty.
    */
   public static boolean userLikesFetched;

   @Override
   public int getLayoutId() {
      return R.layout.fragment_dynamic;
   }

   @Override
   public void initViews(final View view) {
      refreshLayout = view.findViewById(R.id.srl);

      refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
      //下拉刷新
      refreshLayout.setOnRefreshListener(this::refresh);

      dynamics = new ArrayList<>();
      // The same list instance goes to DynamicAdapter, and this fragment acts as its image, item
      // and click listener.
      DynamicAdapter tmp = new DynamicAdapter(MyApplication.context, dynamics);
      tmp.listener = this;
      tmp.host = new FragmentHolderListener(this);
      tmp.itemListener = this;
      tmp.interactionEnabled = true;
      tmp.itemClickListener = this;
      // Wrapped twice: the middle layer gets empty_view as its emptyLayoutRes, and the outer layer
      // reports load-more requests to this fragment.
      WrapperAdapter<DynamicBean> emptyAdapter = new WrapperAdapter(tmp);
      emptyAdapter.emptyLayoutRes = R.layout.empty_view;
      adapter = new LoadMoreAdapter<>(emptyAdapter);
      adapter.loadMoreListener = this;

      WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(hostActivity);
      recyclerView = view.findViewById(R.id.rv);
      recyclerView.setLayoutManager(manager);

      recyclerView.addItemDecoration(DividerDecoration.create(hostActivity, 0xffeeeeee,
              AppUtils.dp2px(recyclerView.getContext(), 10)));

      recyclerView.setAdapter(adapter);
      recyclerView.addOnScrollListener(scrollListener);

      upButton = view.findViewById(R.id.up_data_page_iv);
      upButton.setOnClickListener(new BackToTopListener(this));

      // getArguments() must be non-null; tabType has to be read before refresh() because
      // loadDynamics branches on it.
      tabType = getArguments().getInt("index");

      // Uses refreshLayout, upButton and tabType, so it must stay after all three are set.
      refresh();

      // 本地点赞表为空时, 从服务端拉取本人的点赞、收藏与评论记录
      final LikeTabDao tabDao = DaoManager.getDaoSession().getLikeTabDao();
      boolean isEmpty = tabDao.count() == 0;

      if (isEmpty && !userLikesFetched) {
         // Set before the queries are issued, so a later initViews in this process skips the block
         // even if these queries fail or are still running.
         userLikesFetched = true;

         // 查询本人点的赞
         ResultObserver<List<AVObject>> likeObserver = new ResultObserver<List<AVObject>>("查询本人点过的赞") {
            @Override
            public void onData(List<AVObject> likeTabList) {

               // Each server row becomes a local row that carries only a like id. Collection and
               // comment rows are inserted separately below, which is why the merge in
               // DynamicQueryCallback checks each id field on its own.
               List<LikeEntity> entities = new ArrayList<>();

               for (AVObject object : likeTabList) {
                  LikeEntity entity = new LikeEntity();
                  entity.dynamicObjId = object.getString("dynamicId");
                  entity.identityObjId = object.getAVObject("identityTab").getObjectId();
                  entity.likeObjId = object.getObjectId();

                  entities.add(entity);
               }

               DaoManager.getDaoSession().getLikeTabDao().insertInTx(entities);
            }
         };
         // Pointer to the current identity built from its id alone, so the session objectId must
         // already be set.
         AVObject likeIdentity = AVObject.createWithoutData("IdentityTab", AppGlobals.userSession.objectId);
         AVQuery<AVObject> likeQuery = new AVQuery<>("LikeTab");
         likeQuery.whereEqualTo("identityTab", likeIdentity);
         likeQuery.findInBackground().subscribe(likeObserver);

         // 查询本人所有的收藏集合
         ResultObserver<List<AVObject>> collectObserver = new ResultObserver<List<AVObject>>("查询本人所有的收藏集合") {
            @Override
            public void onData(List<AVObject> collectTabList) {
               List<LikeEntity> entities = new ArrayList<>();

               for (AVObject object : collectTabList) {
                  final LikeEntity entity = new LikeEntity();
                  // Collection rows link the dynamic as a pointer rather than a dynamicId string,
                  // so the id comes from dynamicTab.
                  entity.dynamicObjId = object.getAVObject("dynamicTab").getObjectId();
                  entity.identityObjId = object.getAVObject("faceTab").getObjectId();
                  entity.collectionObjId = object.getObjectId();

                  entities.add(entity);
               }

               DaoManager.getDaoSession().getLikeTabDao().insertInTx(entities);
            }
         };
         AVObject collectIdentity = AVObject.createWithoutData("IdentityTab", AppGlobals.userSession.objectId);
         AVQuery<AVObject> collectQuery = new AVQuery<>("DynamicCollectTab");
         // The collection table links the identity through faceTab, not identityTab.
         collectQuery.whereEqualTo("faceTab", collectIdentity);
         collectQuery.findInBackground().subscribe(collectObserver);

         // 查询本人所有的评论集合
         ResultObserver<List<AVObject>> commentObserver = new ResultObserver<List<AVObject>>("查询本人所有的评论集合") {
            @Override
            public void onData(List<AVObject> commentTabList) {
               List<LikeEntity> entities = new ArrayList<>();

               for (AVObject object : commentTabList) {
                  final LikeEntity entity = new LikeEntity();
                  entity.dynamicObjId = object.getString("dynamicId");
                  entity.identityObjId = object.getAVObject("identityTab").getObjectId();
                  entity.commentContent = object.getString("commentMsg");
                  entity.commentObjId = object.getObjectId();

                  entities.add(entity);
               }

               DaoManager.getDaoSession().getLikeTabDao().insertInTx(entities);
            }
         };
         AVObject commentIdentity = AVObject.createWithoutData("IdentityTab", AppGlobals.userSession.objectId);
         AVQuery<AVObject> commentQuery = new AVQuery<>("DynamicCommentTab");
         commentQuery.whereEqualTo("identityTab", commentIdentity);
         commentQuery.include("identityTab");
         // The three queries run independently, and each inserts its rows whenever it completes,
         // in no fixed order.
         commentQuery.findInBackground().subscribe(commentObserver);

      }
   }

   public void refresh() {
      // Resets both cursors and hasMore, so tab 0 restarts from the current time and tab 1 from
      // skip 0; the argument 0 tells the callback to clear the list before adding the page.
      date = new Date();
      offset = 0;
      hasMore = true;
      refreshLayout.setRefreshing(true);
      upButton.setVisibility(View.GONE);
      loadDynamics(0);
   }

   public void handleActivityResult(int requestCode, int resultCode, Intent data) {
      // Reacts only to the code pair 103 and 203; data must then be non-null and carry a
      // dynamicBean extra.
      if (requestCode == 103 && resultCode == 203) {
         DynamicBean bean;
         switch (tabType) {
            case 0:
               bean = data.getParcelableExtra("dynamicBean");
               // Tab 0 shows no distance, matching how the callback blanks distanceText for that
               // tab.
               bean.distanceText = "";
               break;

            case 1:
               bean = data.getParcelableExtra("dynamicBean");
               break;

            default:
               return;
         }
         // The new post goes to the top, and the list scrolls to it.
         dynamics.add(0, bean);
         adapter.notifyDataSetChanged();

         recyclerView.scrollToPosition(0);
      }
   }

   @Override
   public void onLoadMore() {
      // Passes 1 so the callback appends instead of clearing.
      if (hasMore) loadDynamics(1);
   }

   public final void loadDynamics(final int refreshType) {

      switch (tabType) {
         case 0:
            // Tab 0 pages by the date cursor, which the callback moves to the last row's
            // createdAt.
            queryHelper.queryDynamics(date, null, new DynamicQueryCallback("获取最新动态", refreshType));
            break;

         case 1: {
            // Tab 1 pages by the count of rows already loaded rather than by date.
            int skip = offset;
            Double latitude = AppGlobals.userSession.latitude;
            Double longitude = AppGlobals.userSession.longitude;
            DynamicQueryCallback callback = new DynamicQueryCallback("获取附近动态", refreshType);
            // 本人的动态, 或他人已审核且举报数少于5的动态
            AVQuery<AVObject> ownQuery = new AVQuery<>("DynamicTab");
            ownQuery.whereEqualTo("userTab", AVUser.getCurrentUser());
            AVQuery<AVObject> otherQuery = new AVQuery<>("DynamicTab");
            otherQuery.whereNotEqualTo("userTab", AVUser.getCurrentUser());
            otherQuery.whereEqualTo("checkState", 1);
            otherQuery.whereLessThan("reportNum", 5);
            AVQuery<AVObject> nearbyQuery = AVQuery.or(Arrays.asList(ownQuery, otherQuery));
            // A page size of 20 matches the callback's rule that any shorter page is the last one.
            nearbyQuery.limit(20);
            nearbyQuery.skip(skip);
            // Anchored at the coordinates last stored in AppGlobals.
            // Until the session has a location, the page is not sorted by distance.
            if (latitude != null && longitude != null) nearbyQuery.whereNear("location", new AVGeoPoint(latitude, longitude));
            // Fetches each row's linked identity object along with it.
            nearbyQuery.include("identityTab");
            nearbyQuery.findInBackground().subscribe(callback);
            break;
         }

         default:
            break;
      }
   }

   @Override
   public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
      // Treats the reported position as an index straight into dynamics.
      DynamicInfoActivity.start(getActivity(), dynamics.get(position).dynamicId);
   }

   @Override
   public void onImageRemoved(int position) {
      // Opens user details for the identity attached to the item at this position.
      String faceId = dynamics.get(position).faceInfo.objectId;

      UserDetailsActivity.start(getActivity(), faceId);
   }

   @Override
   public void onImagesClick(List<LocalMedia> list, int position) {
      // Hands the clicked image list and index to the shared PictureHelper launcher, started from
      // this fragment.
      PictureHelper.launcher.launchFromFragment(this, true, position, list);
   }

   public class DynamicQueryCallback
   extends ResultObserver<List<AVObject>> {
      /**
       * extra carries the refreshType given to loadDynamics: 0 replaces the list, and anything
       * else appends.
       */
      public DynamicQueryCallback(String api, Object extra) {
         super(api, extra);
      }

      @Override
      public void onDataWithExtra(List<AVObject> dynamicList, Object extra) {
         // A 20-row page keeps the loading footer and hasMore. A 7-row page is the last one, so
         // the footer id becomes 0 and hasMore is cleared.
         if (dynamicList.size() > 0) {
            adapter.loadMoreLayoutId = R.layout.view_loading;
            if (dynamicList.size() < 20) {
               hasMore = false;
               adapter.loadMoreLayoutId = 0;
            }

            // The list is cleared only once the new page has arrived, so the old items stay
            // visible while a refresh is in flight.
            if (extra instanceof Integer && (Integer) extra == 0) {
               dynamics.clear();
            }
            List<String> dynamicIdList = new ArrayList<>();

            for (AVObject object : dynamicList) {
               DynamicBean bean = new DynamicBean(object);

               if (tabType == 0) bean.distanceText = "";

               dynamicIdList.add(object.getObjectId());
               dynamics.add(bean);
            }

            LikeTabDao tabDao = DaoManager.getDaoSession().getLikeTabDao();

            // Reads only local rows for this page's ids and the current identity.
            List<LikeEntity> likeEntities =
                    tabDao.queryBuilder().where(LikeTabDao.Properties.DynamicObjId.in(dynamicIdList),
                            LikeTabDao.Properties.IdentityObjId.eq(AppGlobals.userSession.objectId)).list();

            // Loops over the whole list, but only beans from this page can match, because the rows
            // are limited to its ids. Earlier beans keep their values, since nothing is reset and
            // the comment list is assigned only when non-empty. When several rows of one kind
            // match, the last one read wins, and each DbId field takes the matching row's
            // recordId.
            for (DynamicBean dynamicBean : dynamics) {
               List<String> commentObjIdList = new ArrayList<>();
               for (LikeEntity entity : likeEntities) {
                  if (entity.dynamicObjId.equals(dynamicBean.dynamicId)) {
                     if (!TextUtils.isEmpty(entity.likeObjId)) {
                        dynamicBean.likeDbId = entity.recordId;
                        dynamicBean.likeObjId = entity.likeObjId;
                     }
                     if (!TextUtils.isEmpty(entity.collectionObjId)) {
                        dynamicBean.collectionDbId = entity.recordId;
                        dynamicBean.collectionObjId = entity.collectionObjId;
                     }
                     if (!TextUtils.isEmpty(entity.commentObjId)) {
                        dynamicBean.commentDbId = entity.recordId;
                        commentObjIdList.add(entity.commentObjId);
                     }
                  }
               }
               // 最后设置评论对象Id列表
               if (commentObjIdList.size() > 0) dynamicBean.commentObjIdList = commentObjIdList;
            }

            // 存储最后一条记录的时间,以便加载下一页
            date = dynamicList.get(dynamicList.size() - 1).getCreatedAt();

            adapter.notifyDataSetChanged();
            // Counts every loaded row, so for tab 1 the next skip starts right after them.
            offset = dynamics.size();
         } else {
            // An empty page ends paging until the next refresh, and date and offset stay as they
            // were.
            hasMore = false;
            adapter.loadMoreLayoutId = 0;
         }
      }

      @Override
      public void onDone(boolean isSuccessful) {
         // Stops the pull-to-refresh spinner whether or not the query succeeded, including after
         // load-more pages.
         refreshLayout.setRefreshing(false);
      }

   }

}
