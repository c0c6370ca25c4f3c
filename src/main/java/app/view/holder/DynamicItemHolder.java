/*
 * Holds the views of one feed post row: author avatar, name, face type, sex and age, region and
 * distance, the text, a nine-grid of images, time, city, post distance and a label list. initViews
 * stores these fields for binding code to fill. It also wires the avatar to open the author's
 * details through UserAvatarClickListener, which reads this holder's listener at click time.
 */
package app.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.facetedlife.utils.xui.NineGridImageView;
import com.selvivex.moreface.R;

import app.gallery.ImageInfo;

public class DynamicItemHolder extends BaseItemHolder {
    //头像
    public ImageView avatar;
    //昵称
    public TextView nickName;
    public TextView faceType;
    public TextView sexAge;
    public TextView region;
    public TextView distance;
    //内容
    public TextView content;
    public NineGridImageView<ImageInfo> images;
    public TextView time;
    public TextView nearbyCity;
    public TextView dynamicDistance;
    public RecyclerView labelList;

    /**
     * Left null by this class; while it is null the avatar click does nothing, and a non-null
     * value must be a DynamicInfoActivity.ItemBinder.ActionHandler.
     */
    public DynamicActionListener listener;

    public DynamicItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_dynamic;
    }

    @Override
    public void initViews(View view) {
        RelativeLayout userInfoRl = view.findViewById(R.id.user_info_rl);
        //头像
        this.avatar = view.findViewById(R.id.user_head_iv);
        //昵称
        this.nickName = view.findViewById(R.id.user_nick_tv);
        this.faceType = view.findViewById(R.id.face_type_tv);
        ImageView logo = view.findViewById(R.id.del_iv);
        this.sexAge = view.findViewById(R.id.user_sex_age_tv);
        this.region = view.findViewById(R.id.region_tv);
        this.distance = view.findViewById(R.id.distance_tv);
        ImageView vipIcon = view.findViewById(R.id.vip_iv);
        TextView followTv = view.findViewById(R.id.add_follow_tv);

        //内容
        this.content = view.findViewById(R.id.content_tv);
        this.images = view.findViewById(R.id.ngl_images);
        this.time = view.findViewById(R.id.time_tv);
        this.nearbyCity = view.findViewById(R.id.nearby_city_tv);
        this.dynamicDistance = view.findViewById(R.id.dynamic_distance_tv);
        this.labelList =  view.findViewById(R.id.dynamic_label_rv);
        // The click listener keeps this holder rather than the current listener value, so setting
        // listener after construction still takes effect.
        avatar.setOnClickListener(new UserAvatarClickListener(DynamicItemHolder.this));
    }

    public interface DynamicActionListener {
    }
}
