/*
 * Fills one row of the dynamics list from a dynamic AVObject and its embedded identityTab owner.
 * convert reads the owner's profile fields and the dynamic's text, image URL lists, labels, city,
 * createdAt and location, then sets text, visibility and listeners on the row's views. Every row
 * shows a delete icon wired to a DeleteDynamicClickListener carrying the dynamic's objectId.
 * Images go to a NineGridImageView, and labels go to a nested horizontal RecyclerView backed by
 * DynamicLabelAdapter. The distance is measured from AppGlobals.userSession's coordinates with
 * Baidu's DistanceUtil.
 */
package app.face.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.AVObject;
import cn.leancloud.json.JSONObject;

import app.ads.AppUtils;
import app.gallery.ImageInfo;
import com.luck.picture.lib.entity.LocalMedia;
import app.remote.AppGlobals;
import adapter.BaseRecyclerAdapter;
import adapter.base.ViewHolder;
import app.util.DateUtils;

import com.selvivex.facetedlife.page.MyDynamicActivity;
import com.selvivex.facetedlife.utils.xui.NineGridImageView;
import com.selvivex.moreface.R;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态列表适配器
 */
public class DynamicViewBinder extends BaseRecyclerAdapter {
    /**
     * Its mContext is the context Glide loads avatars with.
     */
    public final MyDynamicActivity activity;

    /**
     * datas holds the dynamic AVObjects. The base adapter's context is later reused for each row's
     * label adapter and layout manager.
     */
    public DynamicViewBinder(MyDynamicActivity activity, Context context, int layoutId, List<? extends AVObject> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    /**
     * 用于给Holder中子View的赋值和内容装载。Holder是用于在列表滚动中重用某一项的视图管理，并避免重复耗时的加载
     *
     * @param holder   ViewHolder是一个布局容器，它包含了各类UI组件和成员变量
     * @param obj      列表中的数据实体类，这里是AVObject类型的动态
     * @param position 列表项的位置
     */
    @Override
    public void convert(final ViewHolder holder, Object obj, final int position) {
        // Owner fields are read straight from the embedded identityTab object, so the query must
        // have loaded it. sex also indexes AppGlobals.genderSymbols and picks the avatar
        // placeholder: 1 gives the man head, 0 the default head, and any other value the woman
        // head.
        AVObject item = (AVObject) obj;

        // 动态所属的假面信息
        AVObject faceInfo = item.getAVObject("identityTab");
        // 假面头像链接
        String headImg = faceInfo.getString("headImg");
        // 裁剪头像
        String thumHeadUrl = faceInfo.getString("thumHeadUrl");
        // 假面昵称
        String nickName = faceInfo.getString("nickName");
        // 假面地区
        String city = faceInfo.getString("city");
        // 假面年龄
        int age = AppUtils.getAge(faceInfo.getDate("birthday"));
        // 假面性别
        int sex = faceInfo.getInt("sex");
        // 动态主键
        String dynamicId = item.getObjectId();
        // 动态内容
        String dynamicTxt = item.getString("dynamicTxt");
        // 原图地址
        List<String> dynamicList = item.getList("dynamicList");
        // 缩略图地址
        List<String> thumbnailUrlList = item.getList("thumbnailUrlList");

        // 假面用户昵称
        holder.setText(R.id.user_nick_tv, nickName);

        // 假面类型
        TextView faceTypeView = (TextView) holder.getView(R.id.face_type_tv);
        AVObject faceTypeInfo = faceInfo.getAVObject("faceTypeTab");
        // Rows are recycled, so both branches set visibility explicitly. Otherwise a row reused
        // from an item with a face type would keep showing an old title.
        if (faceTypeInfo != null) {
            // 假面类型文本
            String typeTitle = faceTypeInfo.getString("title");
            faceTypeView.setText(typeTitle);
            faceTypeView.setVisibility(View.VISIBLE);
        } else {
            faceTypeView.setVisibility(View.GONE);
        }

        // 假面年龄
        holder.setText(R.id.user_sex_age_tv, AppGlobals.genderSymbols[sex] + " " + age);
        // 假面地区
        holder.setText(R.id.region_tv, city);

        // 距离
        TextView distanceView = (TextView) holder.getView(R.id.distance_tv);
        // This view is always hidden; the computed distance is shown in dynamic_distance_tv
        // further down.
        distanceView.setVisibility(View.GONE);

        // 头像
        ImageView headView = (ImageView) holder.getView(R.id.user_head_iv);
        // 删除icon
        ImageView delView = (ImageView) holder.getView(R.id.del_iv);
        // 显示删除icon
        delView.setVisibility(View.VISIBLE);
        // 给删除iconV设置点击监听器
        delView.setOnClickListener(new DeleteDynamicClickListener(this, dynamicId));

        // 加载头像图片
        Glide.with(activity.mContext)
                // 头像地址，优先使用压缩的缩略图地址,如果缩略图无则使用原图
                .load(!TextUtils.isEmpty(thumHeadUrl) ? thumHeadUrl : headImg)
                .apply(new RequestOptions()
                        // 设置占位图
                        .placeholder(
                                // 如果是男就是男人头像，如果是0就是默认头像，否则女人头像
                                sex == 1 ? R.mipmap.man_head : sex == 0 ? R.mipmap.def_head : R.mipmap.woman_head
                        )
                )
                .into(headView);

        // 动态内容文本
        holder.setText(R.id.content_tv, dynamicTxt);

        // 动态内容图片
        NineGridImageView iv_ngrid = (NineGridImageView) holder.getView(R.id.ngl_images);
        // PicItem集合（原图）
        ArrayList<LocalMedia> profiles = null;

        // 如果动态原图集合不为空
        if (dynamicList != null && dynamicList.size() > 0) {
            // PicItem集合
            profiles = new ArrayList<LocalMedia>();
            // 遍历动态原图集合
            for (String profile : dynamicList) {
                // PicItem对象
                LocalMedia picItem = new LocalMedia();
                // 设置url
                picItem.setPath(profile);
                // 添加到PicItem集合中
                profiles.add(picItem);
            }
        }

        // 缩略图集合
        List<String> thumbList;
        // 如果缩略图集合不为空
        if (thumbnailUrlList != null && thumbnailUrlList.size() > 0) {
            // 缩略图集合赋值
            thumbList = thumbnailUrlList;
        } else {
            // 缩略图集合赋值
            thumbList = dynamicList;
        }

        // thumbList is thumbnailUrlList when it has entries, else dynamicList, so a dynamic with
        // three originals and no thumbnails shows those three in the grid. The click listener
        // still gets profiles built from the originals, which is null when dynamicList is empty.
        if (thumbList != null && thumbList.size() > 0) {

            ArrayList<ImageInfo> imageInfo = new ArrayList<ImageInfo>();
            //把图片添加到一个临时数组里面
            for (String url : thumbList) {
                // 循环添加图片imageInfo
                ImageInfo info = new ImageInfo(url);
                imageInfo.add(info);
            }

            // 设置图片加载器
            iv_ngrid.setAdapter(new FaceBannerImageLoader(this));
            // 设置图片被点击的监听
            iv_ngrid.setItemImageClickListener(new DynamicImageLoader(this, profiles));
            // 设置显示不同数量图片时的样式
            iv_ngrid.setImages(imageInfo, 2);
            iv_ngrid.setVisibility(View.VISIBLE);
        } else {
            // Neither list has a URL, so the grid is hidden rather than left showing a recycled
            // row's images.
            iv_ngrid.setVisibility(View.GONE);
        }

        // 动态创建时间
        holder.setText(R.id.time_tv, DateUtils.toRelativeTime(item.getString("createdAt")));

        // 如果是显示地址
        if (TextUtils.isEmpty(item.getString("city"))) {
            // 隐藏view
            holder.getView(R.id.nearby_city_tv).setVisibility(View.GONE);
        } else {
            // 显示view
            holder.getView(R.id.nearby_city_tv).setVisibility(View.VISIBLE);
            // 填充数据到view
            holder.setText(R.id.nearby_city_tv, item.getString("city"));
        }

        // 查询当前动态的定位信息
        JSONObject locationJson = item.getJSONObject("location");
        // 动态所在的纬度
        double latitude = locationJson.getDouble("latitude");
        // 动态所在的经度
        double longitude = locationJson.getDouble("longitude");

        // 相聚距离
        String distanceText = "";
        // 如果不为零
        if (latitude != 0 && longitude != 0) {
            // 当前用户的坐标点
            LatLng userPoint = new LatLng(AppGlobals.userSession.latitude, AppGlobals.userSession.longitude);
            // 获取动态所属坐标点
            LatLng dynamicPoint = new LatLng(latitude, longitude);
            // 计算两点的距离，单位:米
            double distance = DistanceUtil.getDistance(userPoint, dynamicPoint);

            // 如果相距大于10000单位是米
            if (distance > 10000) {
                // 相距距离保留两位小数，单位是万米
                distanceText = String.format("%.2f", distance / 10000) + "万米";
                // 如果相距大于1000单位是米
            } else if (distance > 1000) {
                // 相距距离保留两位小数，单位是千米
                distanceText = String.format("%.2f", distance / 1000) + "千米";
                // 如果相距大于100单位是米
            } else if (distance > 100) {
                // 保留两位小数并显示
                distanceText = String.format("%.2f", distance) + "米";
                // 100单位是米以内
            } else {
                // 显示为100米以内
                distanceText = "100米内";
            }
        }

        // 动态距离
        if (TextUtils.isEmpty(distanceText)) {
            // distanceText is empty when the dynamic's latitude or longitude is exactly 0, so the
            // view is hidden. Otherwise the metre distance is scaled: 23456 gives "2.35万米", 1500
            // gives "1.50千米", exactly 1000 gives "1000.00米", 250 gives "250.00米" and 80 gives
            // "100米内".
            holder.getView(R.id.dynamic_distance_tv).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.dynamic_distance_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.dynamic_distance_tv, distanceText);
        }

        // 动态标签
        RecyclerView labelRV = (RecyclerView) holder.getView(R.id.dynamic_label_rv);
        // 如果返回的数据为空
        if (item.getList("dynamicLabelList") == null) {
            // Only null hides the labels; an empty list still gets an adapter and leaves the row
            // visible with no chips.
            labelRV.setVisibility(View.GONE);
        } else {
            // 动态标签列表适配器
            DynamicLabelAdapter adapter = new DynamicLabelAdapter(this, context, R.layout.ada_dynamic_label, item.getList("dynamicLabelList"));
            // 设置标签列表水平布局
            labelRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // 设置适配器
            labelRV.setAdapter(adapter);
            // 告诉系统优化子View的重测、重绘过程
            labelRV.setHasFixedSize(true);
            // A new adapter and layout manager are built on every bind, so the label list always
            // reflects the current item.
            labelRV.setVisibility(View.VISIBLE);
        }
    }
}
