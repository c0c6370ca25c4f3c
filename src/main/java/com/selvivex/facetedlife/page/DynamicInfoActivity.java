/*
 * Shows one DynamicTab record, fetched by objectId, as a header row, a row of liker avatars and a
 * list of comments, with like, collect and comment buttons below. loadDynamicData starts four
 * independent background requests. Every response, and every follow-up request, is handled by a
 * DynamicCallback whose requestType picks the branch. Likes, comments and collections follow the
 * same pattern: record a LikeEntity locally, adjust the dynamic's counts, then re-query the server
 * list so the buttons redraw from fresh data. Notifications read the author from dynamicObject, so
 * they depend on the detail response (type 9) having arrived first.
 */
package com.selvivex.facetedlife.page;

import com.luck.picture.lib.entity.LocalMedia;

import lib.dialog.Tips;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.BaseRecyclerAdapter;
import adapter.base.ViewHolder;
import adapter.wrapper.WrapperAdapter;
import app.ui.base.BaseActivity;
import app.bean.DynamicBean;
import app.bean.FaceInfo;
import app.database.DaoManager;
import app.data.entity.LikeEntity;
import app.remote.AppGlobals;
import app.remote.PushSender;
import app.remote.ResultObserver;
import app.identity.DynamicRepository;
import app.view.holder.DynamicItemHolder;
import app.view.holder.GlideImageLoader;
import app.view.holder.ImageLongPressListener;
import app.view.holder.LabelAdapter;
import app.view.holder.LikeListHolder;
import app.face.listener.DeleteCommentClickListener;
import app.face.listener.DynamicInfoBackListener;
import app.face.listener.DynamicInfoClickListener;
import app.face.listener.DynamicInfoRefreshListener;
import app.face.listener.UserDetailsClickListener;
import app.widget.CommentInputDialog;
import app.ui.system.StatusBarUtil;
import app.util.DateUtils;
import app.gallery.ImageInfo;
import app.ui.holder.TitleBarHolder;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.json.JSON;
import cn.leancloud.json.JSONObject;

import com.selvivex.facetedlife.MyApplication;
import com.selvivex.facetedlife.out.greendao.dao.LikeTabDao;
import com.selvivex.moreface.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.ads.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicInfoActivity extends BaseActivity {
    public static final int UNSET_CODE = 0;
    /**
     * Taken from the "dynamicId" extra that start puts in, or else from a push payload; every
     * query and LikeEntity row in this activity is keyed by it.
     */
    public String dynamicId;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView commentList;
    public TextView noCommentText;
    public LinearLayout likeLayout;
    public ImageView likeIcon;
    public TextView likeCount;
    public LinearLayout coverLayout;
    public ImageView coverIcon;
    public TextView coverCount;
    public LinearLayout commentLayout;
    public ImageView commentIcon;
    public TextView commentCount;
    /**
     * Dismissed in onBackPressed before the default back handling runs.
     */
    public CommentInputDialog dialogFragment;
    public Context context;
    public DynamicItemHolder detailHeader;
    public LikeListHolder likeAvatarBar;
    /**
     * Wraps commentListAdapter with two header views, in order detailHeader then likeAvatarBar, so
     * comment rows begin after those two positions.
     */
    public WrapperAdapter<AVObject> concatAdapter;
    /**
     * Final and handed to CommentAdapter at construction, so case 4 clears and refills this same
     * list instead of replacing it.
     */
    public final List<AVObject> comments = new ArrayList<>();
    /**
     * Null when the user hasn't collected this dynamic; set by cases 6 and 7.
     */
    public String collectionId;
    /**
     * Both flags reflect the last server lists loaded by cases 1 and 7; isCollected is also set
     * by case 6.
     */
    public boolean isLiked = false;
    public boolean isCollected = false;
    /**
     * Copied from the loaded DynamicBean in case 9; null until that response arrives.
     */
    public List<String> reportUserIds;


    @Override
    public void onBackPressed() {
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_dynamic_info);
        initStatusBar(true);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bgMain));//设置背景颜色
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            dynamicId = intent.getStringExtra("dynamicId");
        }
        // Push-opened launches carry no plain extra; instead the payload under
        // "com.avos.avoscloud.Data" is a JSON string whose "dynamicId" key supplies the id.
        if (dynamicId == null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            Object obj = bundle.get("com.avos.avoscloud.Data");
            if (null != obj) {
                JSONObject result = JSON.parseObject(bundle.getString("com.avos.avoscloud.Data"));
                dynamicId = result.getString("dynamicId");
            }
        }
        refreshLayout = findViewById(R.id.srl);
        commentList = findViewById(R.id.rv);
        noCommentText = findViewById(R.id.no_comment_tv);
        likeLayout = findViewById(R.id.good_ll);
        likeIcon = findViewById(R.id.good_iv);
        likeCount = findViewById(R.id.good_tv);
        coverLayout = findViewById(R.id.cover_ll);
        coverIcon = findViewById(R.id.cover_iv);
        coverCount = findViewById(R.id.cover_tv);
        commentLayout = findViewById(R.id.comment_ll);
        commentIcon = findViewById(R.id.comment_iv);
        commentCount = findViewById(R.id.comment_tv);
        // Like and collect stay disabled until their server lists (types 1 and 7) load or fail, so
        // a tap cannot act on an isLiked or isCollected value that is not known yet.
        likeLayout.setEnabled(false);
        coverLayout.setEnabled(false);
        TitleBarHolder titleBar = new TitleBarHolder(getWindow().getDecorView(), "动态详情", new DynamicInfoBackListener(this));
        titleBar.setMoreText("举报", Color.RED, 14);
        // The title bar's report text shares actionClickListener with the three bottom buttons.
        titleBar.moreLayout.setOnClickListener(actionClickListener);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new DynamicInfoRefreshListener(this));
        detailHeader = new DynamicItemHolder(context);
        likeAvatarBar = new LikeListHolder(context);
        // Header views are added in display order: the dynamic's detail first, then the avatars of
        // users who liked it.
        concatAdapter = new WrapperAdapter<>(commentListAdapter);
        concatAdapter.addHeaderView(detailHeader.getItemView());
        concatAdapter.addHeaderView(likeAvatarBar.getItemView());
        commentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        commentList.setAdapter(concatAdapter);
        likeLayout.setOnClickListener(actionClickListener);
        coverLayout.setOnClickListener(actionClickListener);
        commentLayout.setOnClickListener(actionClickListener);
        // One third of the screen width after 10dp of margin on each side, using integer division;
        // e.g. 1080px at density 3 gives (1080 - 30 * 2) / 3 = 340.
        gridItemSize = (AppUtils.getScreenWidth(context) - AppUtils.dp2px(context, 10) * 2) / 3;
        gridItemWidth = gridItemSize;
        // Runs only after the adapter and all listeners are wired, because any response may arrive
        // and touch those views.
        loadDynamicData();
    }

    /**
     * Lazily creates the repository, then fires four requests whose responses can arrive in any
     * order: detail (type 9), likes (1), collections (7) and comments (4). Each branch updates
     * only its own views and flags.
     */
    public final void loadDynamicData() {
        if (null == dynamicService) {
            dynamicService = new DynamicRepository();
        }
        // The two include calls embed the author identity and its faceTypeTab in the result, which
        // DynamicBean reads in case 9 and cases 0, 3 and 6 read for installId without another
        // fetch.
        AVQuery<AVObject> query = new AVQuery<>("DynamicTab");
        query.whereEqualTo("objectId", this.dynamicId);
        query.include("identityTab");
        query.include("identityTab.faceTypeTab");
        query.getFirstInBackground().subscribe(new DynamicCallback(9, "获得动态"));
        dynamicService.queryLikes(this.dynamicId,
                new DynamicCallback(1, "获得点赞集合"));
        dynamicService.queryCollectedDynamics(this.dynamicId,
                new DynamicCallback(7, "获得收藏集合"));
        dynamicService.queryDynamicComments(this.dynamicId,
                new DynamicCallback(4, "获得评论集合"));
    }

    /**
     * Built as an instance initializer, before onCreate runs, so concatAdapter can wrap it there.
     */
    public final BaseRecyclerAdapter<AVObject> commentListAdapter = new CommentAdapter();

    /**
     * The comments' rows; their avatar and delete buttons reach the activity through it.
     */
    public class CommentAdapter extends BaseRecyclerAdapter<AVObject> {
        public final DynamicInfoActivity activity = DynamicInfoActivity.this;

        public CommentAdapter() {
            // Binds to the application context and to the activity's comments list, which case 4
            // keeps up to date.
            super(MyApplication.context, R.layout.adapter_comment, comments);
        }

        /**
         * Rows are recycled, so visibility and both click listeners are set again on every bind.
         * createdAt is parsed as ISO, reformatted as "yyyy-MM-dd HH:mm:ss" and then turned into a
         * relative time.
         */
        @Override
        public void convert(ViewHolder holder, AVObject item, int position) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String commentId = item.getObjectId();
            String commentMsg = item.getString("commentMsg");
            String date = dateFormat.format(DateUtils.parseIsoDate(item.getString("createdAt")));
            // The commenter's identity is read from the comment itself; its objectId is both the
            // avatar's click target and the test for whether the delete button appears.
            AVObject identityTab = item.getAVObject("identityTab");
            String identityObjId = identityTab.getObjectId();
            String headImg = identityTab.getString("headImg");
            String thumHeadUrl = identityTab.getString("thumHeadUrl");
            String nickName = identityTab.getString("nickName");
            int sex = identityTab.getInt("sex");
            ImageView headImage = (ImageView) holder.getView(R.id.user_head_iv);
            headImage.setOnClickListener(new UserDetailsClickListener(this, identityObjId));
            TextView delComment = (TextView) holder.getView(R.id.del_tv);
            holder.setText(R.id.user_nick_tv, nickName);
            holder.setText(R.id.time_tv, DateUtils.toRelativeTime(date));
            holder.setText(R.id.comment_tv, commentMsg);

            // Only comments written by the signed-in identity get a visible delete button.
            if (identityObjId.equals(AppGlobals.userSession.objectId)) {
                //isMe
                delComment.setVisibility(View.VISIBLE);
            } else {
                delComment.setVisibility(View.GONE);
            }
            // Prefers the thumbnail URL when non-empty. On load failure the placeholder depends on
            // sex: 1 gives man_head, 0 gives def_head and any other value gives woman_head.
            Glide.with(DynamicInfoActivity.this.context)
                    .load(TextUtils.isEmpty(thumHeadUrl) ? headImg : thumHeadUrl)
                    .apply(new RequestOptions().error(sex == 1 ?
                            R.mipmap.man_head : sex == 0 ? R.mipmap.def_head : R.mipmap.woman_head))
                    .into(headImage);
            // Passes the row's comment id, so the listener acts on the comment actually shown here
            // even after recycling.
            delComment.setOnClickListener(new DeleteCommentClickListener(this, commentId));
        }
    }

    /**
     * Binds the dynamic's header; its avatar and images reach the activity through ActionHandler.
     */
    public class ItemBinder {
        public final DynamicInfoActivity activity = DynamicInfoActivity.this;

        /**
         * Created fresh in case 9, then installed as the header's listener and handed to
         * ImageLongPressListener for the image grid.
         */
        public class ActionHandler implements DynamicItemHolder.DynamicActionListener {
            public final ItemBinder binder = ItemBinder.this;
        }
    }

    /**
     * One Observer class serves every request; requestType picks the branch in onNext, onError and
     * onComplete, and actionName is used only in the failure toast. Type 10, for count updates,
     * has no onNext branch, so its result is ignored apart from the completion handling.
     */
    public class DynamicCallback implements Observer {
        public final int requestType;
        public final String actionName;

        public DynamicCallback(int requestType, String actionName) {
            this.requestType = requestType;
            this.actionName = actionName;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }


        /**
         * The payload arrives as a raw Object, and each case casts it to the shape its request
         * returns: one AVObject or a List of them.
         */
        @Override
        public void onNext(Object o) {
            switch (requestType) {
                // 动态详情
                case 9: {
                    // Every case that sends a notification (0, 3, 6) reads dynamicObject for the
                    // author's installId; before this response they send none.
                    AVObject dynamic = DynamicInfoActivity.this.dynamicObject = (AVObject) o;
                    // DynamicBean flattens the fetched record, and its embedded identity becomes
                    // bean.faceInfo, which the header reads below.
                    final DynamicBean bean = new DynamicBean(dynamic);
                    //设置动态详情信息
                    reportUserIds = bean.reporterIds;
                    DynamicItemHolder holder = detailHeader;
                    // Kept in a local as well, because the image click listener below needs the
                    // same handler instance.
                    DynamicItemHolder.DynamicActionListener actionListener = holder.listener =
                            new ItemBinder().new ActionHandler();
                    FaceInfo faceInfo = bean.faceInfo;
                    // Thumbnail first, falling back to headImg, with the same sex-based error
                    // placeholder as the comment rows.
                    Glide.with(holder.context)
                            .load(!TextUtils.isEmpty(faceInfo.thumbHeadUrl) ? faceInfo.thumbHeadUrl : faceInfo.headImg)
                            .apply(new RequestOptions().error(faceInfo.sex == 1 ?
                                    R.mipmap.man_head : faceInfo.sex == 0 ? R.mipmap.def_head : R.mipmap.woman_head))
                            .into(holder.avatar);
                    holder.nickName.setText(faceInfo.nickName);
                    if (!TextUtils.isEmpty(faceInfo.oneWord)) {
                        holder.region.setText(faceInfo.oneWord);
                        holder.region.setVisibility(View.VISIBLE);
                    } else {
                        holder.region.setVisibility(View.GONE);
                    }
                    // faceInfo.sex must be a valid index into AppGlobals.genderSymbols.
                    holder.sexAge.setText(AppGlobals.genderSymbols[faceInfo.sex] + " " + faceInfo.age);
                    holder.faceType.setText(faceInfo.faceTypeTitle);
                    // Needs both coordinates non-zero, so a profile with either value exactly 0.0
                    // counts as having no location and the distance is hidden.
                    if (faceInfo.latitude != 0.0 && faceInfo.longitude != 0.0) {
                        holder.distance.setText(faceInfo.distanceText);
                        holder.distance.setVisibility(View.VISIBLE);
                    } else {
                        holder.distance.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(bean.dynamicText)) {
                        holder.content.setVisibility(View.GONE);
                    } else {
                        holder.content.setText(bean.dynamicText);
                        holder.content.setVisibility(View.VISIBLE);
                    }
                    List<String> images = bean.dynamicImgList;
                    ArrayList<LocalMedia> mediaList;
                    // mediaList holds the full-size URLs for the long-press or preview handler; it
                    // stays null when there are no images.
                    if (images != null && images.size() > 0) {
                        mediaList = new ArrayList<>();
                        for (String url : images) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(url);
                            mediaList.add(media);
                        }
                    } else {
                        mediaList = null;
                    }
                    List<String> thumbs = bean.thumbnailUrlList;
                    // When thumbnails exist, the grid shows them instead, while mediaList keeps
                    // the originals. For example, 3 images and 3 thumbnails give a grid of 3
                    // thumbnails whose clicks receive 3 full-size paths.
                    if (thumbs != null && thumbs.size() > 0) {
                        images = bean.thumbnailUrlList;
                    }
                    // Evaluated after the thumbnail swap, so thumbnails alone (with no image list)
                    // still fill the grid while mediaList stays null.
                    if (images != null && images.size() > 0) {
                        ArrayList<ImageInfo> imageInfos = new ArrayList<>();
                        for (String url : images) {
                            imageInfos.add(new ImageInfo(url));
                        }
                        GlideImageLoader imageLoader = new GlideImageLoader(holder);
                        holder.images.setAdapter(imageLoader);
                        holder.images.setItemImageClickListener(new ImageLongPressListener(actionListener, mediaList));
                        holder.images.setImages(imageInfos, 2);
                    } else {
                        holder.images.setVisibility(View.GONE);
                    }
                    // createDate is shown as relative text, like the comment rows.
                    holder.time.setText(DateUtils.toRelativeTime(bean.createDate));
                    if (TextUtils.isEmpty(bean.city)) {
                        holder.nearbyCity.setVisibility(View.GONE);
                    } else {
                        holder.nearbyCity.setVisibility(View.VISIBLE);
                        holder.nearbyCity.setText(bean.city);
                    }
                    if (TextUtils.isEmpty(bean.distanceText)) {
                        holder.dynamicDistance.setVisibility(View.GONE);
                    } else {
                        holder.dynamicDistance.setVisibility(View.VISIBLE);
                        holder.dynamicDistance.setText(bean.distanceText);
                    }
                    List<String> labels = bean.dynamicLabelList;
                    // Only null hides the labels; an empty non-null list still takes this branch
                    // and shows an empty row.
                    if (labels != null) {
                        LabelAdapter labelAdapter = new LabelAdapter(holder, holder.context, R.layout.ada_dynamic_label, labels);
                        holder.labelList.setLayoutManager(new LinearLayoutManager(holder.context, LinearLayoutManager.HORIZONTAL, false));
                        holder.labelList.setAdapter(labelAdapter);
                        holder.labelList.setHasFixedSize(true);
                        holder.labelList.setVisibility(View.VISIBLE);
                    } else {
                        holder.labelList.setVisibility(View.GONE);
                    }
                    break;
                }
                // 点赞集合
                case 1: {
                    // Resets the button to its not-liked look first, then the scan below switches
                    // it to the liked look if the signed-in identity is among the likers.
                    List<AVObject> likes = (List<AVObject>) o;
                    DynamicInfoActivity.this.likeCount.setText(likes.size() + "");
                    DynamicInfoActivity.this.likeIcon.setImageResource(R.drawable.good0);
                    DynamicInfoActivity.this.likeCount.setTextColor(Color.parseColor("#FFCDCDCD"));
                    isLiked = false;
                    // Stops at the first match; isLiked ends up true only when some like's
                    // identityTab has the session's objectId.
                    for (AVObject like : likes) {
                        AVObject identity = like.getAVObject("identityTab");
                        String userObjId = identity.getObjectId();
                        if (AppGlobals.userSession.objectId.equals(userObjId)) {
                            isLiked = true;
                            DynamicInfoActivity.this.likeCount.setText(likes.size() + "");
                            DynamicInfoActivity.this.likeIcon.setImageResource(R.drawable.good1);
                            DynamicInfoActivity.this.likeCount.setTextColor(Color.parseColor("#FFFF6700"));
                            break;
                        }
                    }
                    // 最多显示 8 个点赞头像
                    LikeListHolder likeHolder = likeAvatarBar;
                    // Cleared first so a reload after liking or unliking does not append a second
                    // set of avatars.
                    likeHolder.fabulousLayout.removeAllViews();
                    int size = likes.size();
                    // shownCount is min(size, 8). With 12 likes, 8 avatars are drawn and the
                    // summary reads " 等12人点赞"; with 5 likes, all 5 are drawn and the text starts
                    // with a plain space.
                    int shownCount = 8;
                    if (size <= 8) {
                        shownCount = size;
                    }
                    for (int index = 0; index < shownCount; index++) {
                        ImageView avatar = new ImageView(likeHolder.context);
                        // Each avatar is a 30dp square with 3px side padding, built in code rather
                        // than inflated.
                        avatar.setLayoutParams(new ViewGroup.MarginLayoutParams(AppUtils.dp2px(likeHolder.context, 30),
                                AppUtils.dp2px(likeHolder.context, 30)));
                        avatar.setPadding(3, 0, 3, 0);
                        AVObject identity = likes.get(index).getAVObject("identityTab");
                        String headImg = identity.getString("headImg");
                        String thumHeadUrl = identity.getString("thumHeadUrl");
                        int sex = identity.getInt("sex");
                        if (!TextUtils.isEmpty(thumHeadUrl)) {
                            headImg = thumHeadUrl;
                        }
                        Glide.with(likeHolder.context)
                                .load(headImg)
                                .apply(new RequestOptions().error(sex == 1 ?
                                        R.mipmap.man_head : sex == 0 ? R.mipmap.def_head : R.mipmap.woman_head))
                                .into(avatar);
                        likeHolder.fabulousLayout.addView(avatar);
                    }
                    // The extra marker appears only when some likers were left out, that is when
                    // size exceeds 8.
                    String summary = (size != shownCount ? " 等" : " ") + size + "人点赞";
                    TextView summaryText = new TextView(likeHolder.context);
                    summaryText.setText(summary);
                    likeHolder.fabulousLayout.addView(summaryText);
                    likeHolder.fabulousLayout.setVisibility(View.VISIBLE);
                    // Enabled here as well as in onComplete and onError, so the button works once
                    // a likes list has been drawn.
                    likeLayout.setEnabled(true);
                    break;
                }
                // 点赞成功
                case 0: {
                    // The server returned the new like. Its id is stored locally together with the
                    // dynamic and the user, and cases 2 and 12 later undo both that record and
                    // these counts.
                    AVObject like = (AVObject) o;
                    LikeEntity likeEntity = new LikeEntity();
                    likeEntity.dynamicObjId = DynamicInfoActivity.this.dynamicId;
                    likeEntity.likeObjId = like.getObjectId();
                    likeEntity.identityObjId = AppGlobals.userSession.objectId;
                    DaoManager.getDaoSession().likeTabDao.insert(likeEntity);
                    // The count deltas come in mirrored pairs: like (1, 1, 0, 0) and unlike (-1,
                    // -1, 0, 0), comment (2, 0, 0, 1) and delete (-2, 0, 0, -1), collect (1, 0, 1,
                    // 0) and uncollect (-1, 0, -1, 0). Any change to one side needs the matching
                    // change to the other.
                    dynamicService.updateDynamicCounts(dynamicId, 1, 1, 0,
                            0, new DynamicCallback(10, "点赞-增加热度"));
                    // Re-querying rather than incrementing locally makes the count, avatars and
                    // isLiked all come from the same server list.
                    dynamicService.queryLikes(DynamicInfoActivity.this.dynamicId,
                            new DynamicCallback(1, "获得点赞集合"));
                    // The notification goes to the dynamic's author, addressed by the installId
                    // stored on their identity.
                    // Without the detail (not loaded yet, or failed) there is no author to notify.
                    AVObject userObject = dynamicObject == null ? null : dynamicObject.getAVObject("identityTab");
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("alert", "有人对你的动态点赞了");
                    params.put("dynamicId", DynamicInfoActivity.this.dynamicId);
                    // Created on the first notification and reused after that.
                    if (null == pushService) {
                        pushService = new PushSender();
                    }
                    String installId = userObject == null ? null : userObject.getString("installId");
                    pushService.sendPush(installId,
                            "互动通知", params,
                            new ResultObserver<JSONObject>("给对方发点赞通知") {
                            });
                    break;
                }
                // 查到本人点赞，删除
                case 2: {
                    // The payload is the user's like list. The local row is matched only by the
                    // first like's id, while the server deletion below removes every object in the
                    // list.
                    DaoManager.getDaoSession().likeTabDao
                            .queryBuilder()
                            .where(LikeTabDao.Properties.DynamicObjId.eq(DynamicInfoActivity.this.dynamicId),
                                    LikeTabDao.Properties.LikeObjId.eq(((List<AVObject>) o).get(0).getObjectId()),
                                    LikeTabDao.Properties.IdentityObjId.eq(AppGlobals.userSession.objectId))
                            .buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                    // The count update and reload wait for type 12, so they run only after the
                    // server has confirmed the deletion.
                    AVObject.deleteAllInBackground((List<AVObject>) o)
                            .subscribe(new DynamicCallback(12, "删除本人点赞"));
                    break;
                }
                // 本人点赞已删除
                case 12: {
                    // Reverses case 0's deltas, then reloads the likes so the button returns to
                    // its not-liked look.
                    dynamicService.updateDynamicCounts(dynamicId, -1, -1, 0,
                            0, new DynamicCallback(10, "取消点赞-减少热度"));
                    dynamicService.queryLikes(dynamicId,
                            new DynamicCallback(1, "获得点赞集合"));
                    break;
                }
                // 评论集合
                case 4: {
                    // Ends the pull-to-refresh spinner as soon as comments arrive; this is the
                    // response that a refresh visibly waits on.
                    refreshLayout.setRefreshing(false);
                    List<AVObject> commentList = (List<AVObject>) o;
                    if (commentList.size() > 0) {
                        DynamicInfoActivity.this.commentIcon.setImageResource(R.drawable.comment1);
                        DynamicInfoActivity.this.commentCount.setText(commentList.size() + "");
                        DynamicInfoActivity.this.commentCount.setTextColor(Color.parseColor("#FFFF6700"));
                        DynamicInfoActivity.this.noCommentText.setVisibility(View.GONE);
                        // Cleared and refilled in place because the adapter holds this list. Zero
                        // comments empties it and shows the no-comment text instead.
                        DynamicInfoActivity.this.comments.clear();
                        DynamicInfoActivity.this.comments.addAll(commentList);
                    } else {
                        DynamicInfoActivity.this.commentIcon.setImageResource(R.drawable.comment0);
                        DynamicInfoActivity.this.commentCount.setText(commentList.size() + "");
                        DynamicInfoActivity.this.commentCount.setTextColor(Color.parseColor("#FFCDCDCD"));
                        DynamicInfoActivity.this.noCommentText.setVisibility(View.VISIBLE);
                        DynamicInfoActivity.this.comments.clear();
                    }
                    // Notifies the wrapper rather than the inner adapter, so header and comment
                    // positions stay consistent.
                    DynamicInfoActivity.this.concatAdapter.notifyDataSetChanged();
                    break;
                }
                // 评论成功
                case 3: {
                    // Mirrors case 0 but stores commentObjId. Case 5 later deletes a local row by
                    // that field.
                    AVObject comment = (AVObject) o;
                    LikeEntity likeEntity = new LikeEntity();
                    likeEntity.dynamicObjId = dynamicId;
                    likeEntity.commentObjId = comment.getObjectId();
                    likeEntity.identityObjId = AppGlobals.userSession.objectId;
                    DaoManager.getDaoSession().likeTabDao.insert(likeEntity);
                    // The count deltas here are undone by case 5's (-2, 0, 0, -1).
                    dynamicService.updateDynamicCounts(dynamicId, 2, 0, 0,
                            1, new DynamicCallback(10, "评论-增加热度"));
                    // Reloads the whole comment list so the new comment appears with its
                    // server-side createdAt and identity.
                    dynamicService.queryDynamicComments(dynamicId,
                            new DynamicCallback(4, "获得动态评论集合"));
                    // Without the detail (not loaded yet, or failed) there is no author to notify.
                    AVObject userObject = dynamicObject == null ? null : dynamicObject.getAVObject("identityTab");
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("alert", "有人对你的动态评论了");
                    params.put("dynamicId", dynamicId);
                    if (null == pushService) {
                        pushService = new PushSender();
                    }
                    String installId = userObject == null ? null : userObject.getString("installId");
                    pushService.sendPush(installId,
                            "互动通知", params,
                            new ResultObserver<JSONObject>("给对方发评论通知") {
                            });
                    break;
                }
                // 删除评论成功
                case 5: {
                    // Matches the local row by the activity's commentId field, which must already
                    // hold the deleted comment's id when this response arrives.
                    DaoManager.getDaoSession().likeTabDao
                            .queryBuilder()
                            .where(LikeTabDao.Properties.DynamicObjId.eq(dynamicId),
                                    LikeTabDao.Properties.CommentObjId.eq(commentId),
                                    LikeTabDao.Properties.IdentityObjId.eq(AppGlobals.userSession.objectId))
                            .buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                    dynamicService.updateDynamicCounts(dynamicId, -2, 0, 0,
                            -1, new DynamicCallback(10, "取消评论-减少热度"));
                    dynamicService.queryDynamicComments(dynamicId,
                            new DynamicCallback(4, "获得动态评论集合"));
                    break;
                }
                // 收藏集合
                case 7: {
                    // Only the first collection's id is kept, and it is what case 8 uses to find
                    // the local row to delete.
                    List<AVObject> collects = (List<AVObject>) o;
                    if (collects.size() > 0) {
                        collectionId = collects.get(0).getObjectId();
                        isCollected = true;
                        coverCount.setText(collects.size() + "");
                        coverCount.setTextColor(Color.parseColor("#FFFF6700"));
                        coverIcon.setImageResource(R.drawable.cover1);
                    } else {
                        // Cleared only when the reloaded list is empty, so after an uncollect it
                        // keeps the old id until this response arrives.
                        collectionId = null;
                        isCollected = false;
                        coverCount.setText("0");
                        coverCount.setTextColor(Color.parseColor("#FFCDCDCD"));
                        coverIcon.setImageResource(R.drawable.cover0);
                    }
                    // The collect button becomes usable once collection state is known, whether or
                    // not any collections exist.
                    coverLayout.setEnabled(true);
                    break;
                }
                // 收藏成功
                case 6: {
                    // Set before the reload so the button reflects the new state right away; case
                    // 7 later confirms it from the server list.
                    isCollected = true;
                    AVObject collection = (AVObject) o;
                    collectionId = collection.getObjectId();
                    LikeEntity likeEntity = new LikeEntity();
                    likeEntity.dynamicObjId = dynamicId;
                    likeEntity.collectionObjId = collection.getObjectId();
                    likeEntity.identityObjId = AppGlobals.userSession.objectId;
                    DaoManager.getDaoSession().likeTabDao.insert(likeEntity);
                    // Undone by case 8's (-1, 0, -1, 0).
                    dynamicService.updateDynamicCounts(dynamicId, 1, 0, 1,
                            0, new DynamicCallback(10, "收藏-增加热度"));
                    dynamicService.queryCollectedDynamics(dynamicId,
                            new DynamicCallback(7, "获得收藏集合"));
                    // Without the detail (not loaded yet, or failed) there is no author to notify.
                    AVObject userObject = dynamicObject == null ? null : dynamicObject.getAVObject("identityTab");
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("alert", "有人对你的动态收藏了");
                    params.put("dynamicId", DynamicInfoActivity.this.dynamicId);
                    if (null == pushService) {
                        pushService = new PushSender();
                    }
                    String installId = userObject == null ? null : userObject.getString("installId");
                    pushService.sendPush(installId,
                            "互动通知", params,
                            new ResultObserver<JSONObject>("给对方发收藏通知") {
                            });
                    break;
                }
                // 取消收藏成功
                case 8: {
                    isCollected = false;
                    // Runs before the reload below resets collectionId, so the delete still sees
                    // the id of the collection just removed.
                    DaoManager.getDaoSession().likeTabDao
                            .queryBuilder()
                            .where(LikeTabDao.Properties.DynamicObjId.eq(dynamicId),
                                    LikeTabDao.Properties.CollectionObjId.eq(collectionId),
                                    LikeTabDao.Properties.IdentityObjId.eq(AppGlobals.userSession.objectId))
                            .buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                    dynamicService.updateDynamicCounts(dynamicId, -1, 0, -1,
                            0, new DynamicCallback(10, "取消收藏-减少热度"));
                    dynamicService.queryCollectedDynamics(dynamicId,
                            new DynamicCallback(7, "获得收藏集合"));
                    break;
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // The throwable's details are not used; the user sees only the generic toast.
            e.getMessage();
            Tips.Builder tip = Tips.create(DynamicInfoActivity.this.mContext);
            // Builds the message from this request's actionName, so each failure names its own
            // operation.
            tip.message = actionName + "失败！";
            tip.show();
            // Re-enables only the button tied to a failed like-type (0, 1, 2) or collect-type (6,
            // 7, 8) request; other types get only the toast.
            switch (requestType) {
                case 0:
                case 1:
                case 2: {
                    DynamicInfoActivity.this.likeLayout.setEnabled(true);
                    break;
                }
                case 6:
                case 7:
                case 8: {
                    DynamicInfoActivity.this.coverLayout.setEnabled(true);
                    break;
                }
            }
        }

        @Override
        public void onComplete() {
            // Uses the same grouping as onError, so either ending of a like or collect request
            // leaves its button enabled again.
            switch (requestType) {
                case 0:
                case 1:
                case 2: {
                    DynamicInfoActivity.this.likeLayout.setEnabled(true);
                    break;
                }
                case 6:
                case 7:
                case 8: {
                    DynamicInfoActivity.this.coverLayout.setEnabled(true);
                    break;
                }
            }
            // Runs for every type, so any completed request, count updates included, stops the
            // refresh spinner.
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Puts the id under the "dynamicId" key that onCreate reads first.
     */
    public static void start(Context context, String dynamicId) {
        Intent intent = new Intent(context, DynamicInfoActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        context.startActivity(intent);
    }

    /**
     * Created on first use by the notifying cases 0, 3 and 6.
     */
    public PushSender pushService;

    /**
     * Created at field initialization, before onCreate, and shared by the title bar and the three
     * bottom buttons.
     */
    public View.OnClickListener actionClickListener = new DynamicInfoClickListener(this);

    /**
     * Created in loadDynamicData. The callback cases that use it run only after that call, because
     * their own requests are started from there or from earlier callbacks.
     */
    public DynamicRepository dynamicService;

    /**
     * Read by case 5 to find the local record of the deleted comment.
     */
    public String commentId;

    /**
     * Set once in onCreate from the screen width; gridItemWidth gets the same value.
     */
    public int gridItemSize;

    public int gridItemWidth;

    /**
     * Null until the detail response (case 9). Cases 0, 3 and 6 read its embedded identityTab to
     * address the author's notification.
     */
    public AVObject dynamicObject;

}
