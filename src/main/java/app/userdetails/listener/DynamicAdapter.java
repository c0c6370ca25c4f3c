/*
 * Binds each posted item, an AVObject, into a list row: its text, a picture grid, a relative post
 * time, the city, and a formatted distance from the current user. Full-size picture URLs feed the
 * click listener, while thumbnails, when present, are what the grid shows. Each part of the row is
 * hidden when its field is empty.
 */
package app.userdetails.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.leancloud.AVObject;
import cn.leancloud.json.JSONObject;

import com.selvivex.facetedlife.utils.xui.NineGridImageView;
import com.selvivex.moreface.R;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.base.ViewHolder;
import app.gallery.ImageInfo;
import com.luck.picture.lib.entity.LocalMedia;
import app.remote.AppGlobals;
import app.util.DateUtils;

public class DynamicAdapter extends BaseRecyclerAdapter {

    /**
     * Owning list fragment, kept here for the listeners that receive this adapter.
     */
    public final DynamicListFragment fragment;

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        AVObject dynamic=(AVObject)item;

        String txt=dynamic.getString("dynamicTxt");
        List<String> urls=dynamic.getList("dynamicList");
        List<String> thumbnails=dynamic.getList("thumbnailUrlList");

        RelativeLayout headLayout=(RelativeLayout) holder.getView(R.id.user_info_rl);
        // The author header row is hidden for every item.
        headLayout.setVisibility(View.GONE);


        TextView infoText=(TextView) holder.getView(R.id.content_tv);
        if (TextUtils.isEmpty(txt)) {
            infoText.setVisibility(View.GONE);
        }else {
            infoText.setText(txt);
            infoText.setVisibility(View.VISIBLE);
        }

        List<LocalMedia> picItems=null;
        NineGridImageView picList=(NineGridImageView) holder.getView(R.id.ngl_images);
        // picItems is built from the full-size list before urls may be swapped to thumbnails; it
        // stays null when dynamicList is null or empty, even if thumbnails exist.
        if (urls!=null && urls.size()>0){
            picItems=new ArrayList<>();
            for(String url:urls){
                LocalMedia pitem=new LocalMedia();
                pitem.setPath(url);
                picItems.add(pitem);
            }
        }

        // thumbnails are preferred for display when present
        if (thumbnails!=null && thumbnails.size()>0) {
            urls=thumbnails;
        }

        if (urls!=null && urls.size()>0) {
            List<ImageInfo> infos=new ArrayList<>();
            for (String url:urls) {
                infos.add(new ImageInfo(url));
            }
            // A fresh loader and click listener are attached on each bind, so a recycled row never
            // keeps the previous item's click targets.
            picList.setAdapter(new AvatarImageLoader(this));
            picList.setItemImageClickListener(new DynamicImageClickListener(this,picItems));
            picList.setImages(infos,2);
        } else {
            picList.setVisibility(View.GONE);
        }


        // createdAt is parsed as an ISO date and reformatted to yyyy-MM-dd HH:mm:ss, and that
        // string is what DateUtils.toRelativeTime receives.
        String timeString=dynamic.getString("createdAt");
        Date date=DateUtils.parseIsoDate(timeString);
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeString=sf.format(date);
        holder.setText(R.id.time_tv, DateUtils.toRelativeTime(timeString));

        if (TextUtils.isEmpty(dynamic.getString("city"))){
            holder.getView(R.id.nearby_city_tv).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.nearby_city_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.nearby_city_tv,dynamic.getString("city"));
        }

        Double latitude,longitude;
        JSONObject locationNode=dynamic.getJSONObject("location");
        latitude=locationNode.getDouble("latitude");
        longitude=locationNode.getDouble("longitude");

        double distance;
        String distanceString="";
        // A zero latitude or longitude is treated as no location, which leaves the distance text
        // empty and its view hidden.
        if(latitude==0.0 || longitude==0.0){
            distanceString="";
        }else{
            // The reference point is the signed-in user's stored coordinates in
            // AppGlobals.userSession.
            distance= DistanceUtil.getDistance(new LatLng(AppGlobals.userSession.latitude.doubleValue(), AppGlobals.userSession.longitude.doubleValue()), new LatLng(latitude, longitude));
            // Distance is in meters and is shown in the largest fitting unit with two decimals:
            // 25000 gives 2.50万米, 1500 gives 1.50千米, 250 gives 250.00米, and 100 or less gives
            // 100米内.
            if (distance>10000){
                distanceString=String.format("%.2f",(distance/10000))+"万米";
            }else if(distance>1000){
                distanceString=String.format("%.2f",(distance/1000))+"千米";
            }else if (distance>100) {
                distanceString=String.format("%.2f",distance)+"米";
            } else {
                distanceString="100米内";
            }
        }

        if (TextUtils.isEmpty(distanceString)){
            holder.getView(R.id.dynamic_distance_tv).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.dynamic_distance_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.dynamic_distance_tv,distanceString);
        }

    }

    public DynamicAdapter(DynamicListFragment fragment, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.fragment=fragment;
    }
}
