/*
 * Binds one person from the nearby list to a grid cell. The cell shows a square, rounded head
 * image sized from the fragment, the nickname, face type, a sex and age badge, the city and, in
 * distance mode, a formatted distance. The fragment's item size and queryMode are read on every
 * bind, so cells follow the current mode after a refresh calls notifyDataSetChanged.
 */
package app.ui.main;

import adapter.base.ViewHolder;

import adapter.BaseRecyclerAdapter;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.leancloud.AVObject;
import cn.leancloud.json.JSONObject;

import com.selvivex.moreface.R;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.List;

import app.ads.AppUtils;
import app.remote.AppGlobals;
import app.ui.system.CircleCropTransform;

public class NearbyUserAdapter extends BaseRecyclerAdapter {

    public final NearbyFragment fragment;

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        final AVObject avObject = (AVObject) item;
        ImageView imageView = (ImageView) holder.getView(R.id.head_iv);
        // The size comes from NearbyFragment.initViews. Setting new params on every bind keeps
        // each cell square whatever the item layout declares.
        imageView.setLayoutParams(new ConstraintLayout.LayoutParams(fragment.itemWidth, fragment.itemHeight));
        String urlHeadImg = avObject.getString("headImg");
        // 显示头像
        (Glide.with(context)
                .load(urlHeadImg)
                .apply(RequestOptions.placeholderOf(avObject.getInt("sex") == 1 ? R.mipmap.man_head : avObject.getInt("sex") == 0 ? R.mipmap.def_head : R.mipmap.woman_head))
                .transform(new CircleCropTransform(fragment.getContext(), 10)))
                .into(imageView);
        // 昵称
        holder.setText(R.id.nick_name_tv, avObject.getString("nickName"));
        // 脸型
        final TextView faceTypeTextView = (TextView) holder.getView(R.id.face_type_tv);
        final AVObject faceTypeTab = avObject.getAVObject("faceTypeTab");
        // INVISIBLE is used instead of GONE, so the cell keeps its layout when there is no face
        // type or its title is empty.
        if (faceTypeTab != null) {
            String title = faceTypeTab.getString("title");

            if (!TextUtils.isEmpty(title)) {
                faceTypeTextView.setText(title);
                faceTypeTextView.setVisibility(View.VISIBLE);
            } else {
                faceTypeTextView.setVisibility(View.INVISIBLE);
            }
        } else {
            faceTypeTextView.setVisibility(View.INVISIBLE);
        }
        final int age = AppUtils.getAge(avObject.getDate("birthday"));
        TextView textView = (TextView) holder.getView(R.id.nearby_sex_age_tv);
        // sex indexes genderSymbols directly, so it must fall within that array's range. The age
        // is appended after the symbol, for example the symbol followed by 25.
        textView.setText(AppGlobals.genderSymbols[avObject.getInt("sex")] + age);
        textView.setBackgroundResource(avObject.getInt("sex") == 1 ? R.drawable.btn_full_bcd0ff : avObject.getInt("sex") == 0 ? R.drawable.btn_full_d5d5d5 : R.drawable.btn_full_ffbcbc);
        // 城市
        holder.setText(R.id.nearby_city_tv, avObject.getString("city"));
        JSONObject jsonObject = avObject.getJSONObject("location");
        TextView distanceTv = (TextView) holder.getView(R.id.ju_li_tv);
        // The distance is shown only in queryMode 0, the by-distance list. In other modes the view
        // is hidden but keeps its space.
        if (fragment.queryMode == 0) {
            distanceTv.setVisibility(View.VISIBLE);
            String distance;
            double distanceCoor = DistanceUtil.getDistance(new LatLng(AppGlobals.userSession.latitude, AppGlobals.userSession.longitude), new LatLng(jsonObject.getDouble("latitude"), jsonObject.getDouble("longitude")));
            // Metres from the session's coordinates to the person's: 25000 shows 2.50万米, 2500
            // shows 2.50千米, 250 shows 250.00米, and 100 or less shows 100米内. String.format uses the
            // default locale's decimal separator.
            if (distanceCoor > 10000) {
                distance = String.format("%.2f", distanceCoor / 10000) + "万米";
            } else if (distanceCoor > 1000) {
                distance = String.format("%.2f", distanceCoor / 1000) + "千米";
            } else if (distanceCoor > 100) {
                distance = String.format("%.2f", distanceCoor) + "米";
            } else {
                distance = "100米内";
            }
            distanceTv.setText(distance);
        } else {
            distanceTv.setVisibility(View.INVISIBLE);
        }
    }

    public NearbyUserAdapter(final NearbyFragment fragment,
            final Context context, final int layoutId, final List items) {
        super(context, layoutId, items);
        this.fragment = fragment;
    }
}
