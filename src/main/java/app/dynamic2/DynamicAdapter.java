/*
 * Binds each DynamicBean in a feed list to an adapter_dynamic row: author details, text, a
 * nine-image grid, labels, optional like/collect/comment controls and, on every fifth row, a
 * native ad. convert reads the bean and its FaceInfo and wires per-row listeners. Those listeners
 * receive the adapter, the bean and the ViewHolder, so their callbacks can update the bean and
 * redraw that same row. interactionEnabled and host are read on every bind, so a change to either
 * shows only on rows bound afterwards.
 */
package app.dynamic2;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import com.luck.picture.lib.entity.LocalMedia;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.facetedlife.utils.xui.NineGridImageView;
import com.selvivex.moreface.R;
import com.zh.pocket.ads.nativ.NativeAD;

import app.bean.DynamicBean;
import app.bean.FaceInfo;
import app.remote.AppGlobals;
import app.remote.PushSender;
import app.identity.DynamicRepository;
import app.ui.main.AdListener;
import app.ui.main.DynamicFragment;
import app.ui.main.FragmentHolderListener;
import app.util.DateUtils;
import app.gallery.ImageInfo;
import adapter.BaseRecyclerAdapter;
import adapter.base.ViewHolder;
import app.ads.InputUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseRecyclerAdapter {
    public OnImageItemListener listener;
    public ItemListener itemListener;
    public boolean interactionEnabled;
    /**
     * Shared by all rows' callbacks; CancelCollectCallback uses it to send count updates for a
     * dynamic.
     */
    public final DynamicRepository clickTracker = new DynamicRepository();
    public final PushSender viewHelper = new PushSender();

    /**
     * Read when binding ad rows; convert casts it to FragmentHolderListener, so any other
     * implementation throws there.
     */
    public FragmentHost host;

    public DynamicAdapter(Context context, List data) {
        super(context, R.layout.adapter_dynamic, data);
    }

    @Override
    public void convert(final ViewHolder holder, Object data, final int pos) {
        final DynamicBean dynamic = (DynamicBean) data;
        final FaceInfo faceInfo = dynamic.faceInfo;
        holder.getView(R.id.distance_tv).setVisibility(View.GONE);
        holder.setText(R.id.region_tv, faceInfo.city);
        holder.setText(R.id.user_nick_tv, faceInfo.nickName);
        TextView faceTypeTextView = (TextView) holder.getView(R.id.face_type_tv);
        if (!TextUtils.isEmpty(faceInfo.faceTypeTitle)) {
            faceTypeTextView.setText(faceInfo.faceTypeTitle);
            faceTypeTextView.setVisibility(View.VISIBLE);
        } else {
            faceTypeTextView.setVisibility(View.GONE);
        }
        // sex indexes genderSymbols directly, so it must lie within that array's bounds.
        holder.setText(R.id.user_sex_age_tv, AppGlobals.genderSymbols[faceInfo.sex] + " " + faceInfo.age);
        holder.setText(R.id.time_tv, DateUtils.toRelativeTime(dynamic.createDate));
        //城市
        if (!TextUtils.isEmpty(dynamic.city) && (dynamic.latitude != 0.0 || dynamic.longitude != 0.0)) {
            // Reached only when a city is set and the coordinates are not both zero; a bean at
            // 0.0, 0.0 keeps the label hidden even if it has a city.
            holder.getView(R.id.nearby_city_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.nearby_city_tv, dynamic.city);
        } else {
            holder.getView(R.id.nearby_city_tv).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(dynamic.distanceText)) {
            holder.getView(R.id.dynamic_distance_tv).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.dynamic_distance_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.dynamic_distance_tv, dynamic.distanceText);
        }

        //头像
        ImageView headImgView = (ImageView) holder.getView(R.id.user_head_iv);
        // The fallback head is picked from sex: 1 gives man_head, 0 gives def_head, and any other
        // value gives woman_head.
        Glide.with(context).load(faceInfo.headImg).apply(new RequestOptions().error(faceInfo.sex == 1 ? R.mipmap.man_head : (faceInfo.sex == 0 ? R.mipmap.def_head : R.mipmap.woman_head))).into(headImgView);
        // The click listener carries the bound position, not the bean.
        headImgView.setOnClickListener(new PositionClickListener(this, pos));
        TextView contentTextView = (TextView) holder.getView(R.id.content_tv);
        if (TextUtils.isEmpty(dynamic.dynamicText)) {
            contentTextView.setVisibility(View.GONE);
        } else {
            contentTextView.setText(dynamic.dynamicText);
            contentTextView.setVisibility(View.VISIBLE);
        }

        List<String> dynamicImgList;
        List<String> thumbnailUrlList;

        // Holds the full-size paths as LocalMedia for the grid's click listener; it stays null
        // when dynamicImgList is null or empty.
        ArrayList<LocalMedia> picItemList = null;
        if ((dynamicImgList = dynamic.dynamicImgList) != null
                && dynamicImgList.size() > 0) {
            picItemList = new ArrayList<>();
            for (String showImg : dynamicImgList) {
                LocalMedia item = new LocalMedia();
                item.setPath(showImg);
                picItemList.add(item);
            }
        }

        List<String> finalShowImgs;
        // The grid shows thumbnails when thumbnailUrlList is non-empty and the full images
        // otherwise, while the click list built above comes only from the full images.
        if ((thumbnailUrlList = dynamic.thumbnailUrlList) != null
                && thumbnailUrlList.size() > 0) {
            finalShowImgs = dynamic.thumbnailUrlList;
        } else {
            finalShowImgs = dynamicImgList;
        }

        NineGridImageView nglImages = (NineGridImageView) holder.getView(R.id.ngl_images);
        if (finalShowImgs != null && finalShowImgs.size() > 0) {
            ArrayList<ImageInfo> list = new ArrayList<>();
            for (String showImg : finalShowImgs) {
                list.add(new ImageInfo(showImg));
            }
            // A fresh PicLoader and click listener are attached on every bind.
            nglImages.setAdapter(new PicLoader(this));
            nglImages.setItemImageClickListener(new DynamicImageClickListener(this, picItemList));
            nglImages.setImages(list, 2);
        } else {
            nglImages.setVisibility(View.GONE);
        }

        RecyclerView labelRV = (RecyclerView) holder.getView(R.id.dynamic_label_rv);
        final List<String> dynamicLabelList = dynamic.dynamicLabelList;
        // A new horizontal LabelAdapter is built on each bind; an empty but non-null list still
        // makes the RecyclerView visible.
        if (dynamicLabelList != null) {
            LabelAdapter labelAdapter = new LabelAdapter(this, context, R.layout.ada_dynamic_label, dynamicLabelList);
            labelRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            labelRV.setAdapter(labelAdapter);
            labelRV.setHasFixedSize(true);
            labelRV.setVisibility(View.VISIBLE);
        } else {
            labelRV.setVisibility(View.GONE);
        }

        if (interactionEnabled) {
            // Each control's state comes from the bean: a non-empty likeObjId or collectionObjId,
            // or a non-null commentObjIdList, selects the active icon and text colour. Each
            // control gets its own listener bound to the current bean and holder.
            holder.getView(R.id.interaction_rl).setVisibility(View.VISIBLE);
            //点赞
            holder.getView(R.id.good_ll).setOnClickListener(new LikeClickListener(this, dynamic, holder, faceInfo));
            ((ImageView) holder.getView(R.id.good_iv))
                    .setImageResource(TextUtils.isEmpty(dynamic.likeObjId) ? R.drawable.good0 : R.drawable.good1);
            ((TextView) holder.getView(R.id.good_tv)).setTextColor(TextUtils.isEmpty(dynamic.likeObjId) ? -3289651 : -39168);
            holder.setText(R.id.good_tv, ("" + dynamic.likeCount));
            //收藏
            holder.getView(R.id.cover_ll).setOnClickListener(new CollectClickListener(this, dynamic, holder, faceInfo));
            ((ImageView) holder.getView(R.id.cover_iv))
                    .setImageResource(TextUtils.isEmpty(dynamic.collectionObjId) ? R.drawable.cover0 : R.drawable.cover1);
            ((TextView) holder.getView(R.id.cover_tv)).setTextColor(TextUtils.isEmpty(dynamic.collectionObjId) ? -3289651 : -39168);
            holder.setText(R.id.cover_tv, ("" + dynamic.collectionCount));
            //评论
            holder.getView(R.id.comment_ll).setOnClickListener(new OpenDynamicListener(this, dynamic));
            ((ImageView) holder.getView(R.id.comment_iv))
                    .setImageResource(dynamic.commentObjIdList == null ? R.drawable.comment0 : R.drawable.comment1);
            ((TextView) holder.getView(R.id.comment_tv)).setTextColor(dynamic.commentObjIdList == null ? -3289651 : -39168);
            holder.setText(R.id.comment_tv, ("" + dynamic.commentCount));
        } else {
            holder.getView(R.id.interaction_rl).setVisibility(View.GONE);
        }

        LinearLayout adBarLl = (LinearLayout) holder.getView(R.id.ad_bar_ll);
        // pos % 5 == 0 puts the ad bar on positions 0, 5, 10 and so on, but only while host is
        // set; in every other case the bar is hidden, which also clears it on recycled rows.
        if (pos % 5 == 0 && host != null) {
            //广告占位栏
            adBarLl.setVisibility(View.VISIBLE);
            FrameLayout frameLayout = (FrameLayout) holder.getView(R.id.ad_fl);
            // host must be a FragmentHolderListener whose fragment is attached, because
            // getActivity is passed to the ad below.
            DynamicFragment fragment = ((FragmentHolderListener) host).fragment;
            boolean userLikesFetched = DynamicFragment.userLikesFetched;
            // A new NativeAD is created and loaded into ad_fl each time such a row is bound, and
            // its events go to an AdListener holding the fragment.
            NativeAD nativeAD = new NativeAD(fragment.getActivity(), "YOUR_NATIVE_AD_ID", frameLayout);
            nativeAD.setNativeADListener(new AdListener(fragment, nativeAD));
            nativeAD.loadAD();
        } else {
            adBarLl.setVisibility(View.GONE);
        }
    }

    /**
     * Declares no methods; convert needs the instance to also be a FragmentHolderListener.
     */
    public interface FragmentHost {
    }

    public interface ItemListener {
    }

    public interface OnImageItemListener {//九图点击监听器
        /**
         * Called with the LocalMedia list and the tapped index.
         */
        void onImagesClick(List<LocalMedia> datalist, int pos);

        void onImageRemoved(int pos);
    }
}
