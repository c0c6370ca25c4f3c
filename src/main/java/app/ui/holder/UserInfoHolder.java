/*
 * Holds the views of a user profile card: the avatar, the nickname, sex and age, region, face
 * type, distance and a short introduction. initView looks each of them up by id from the root view
 * and stores it in a field so callers can fill them in.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.base.BaseViewHolder;

import com.selvivex.moreface.R;

public class UserInfoHolder extends BaseViewHolder {

    public RelativeLayout infoRoot;
    public ImageView headImage;
    public TextView nickText;
    public TextView sexAgeText;
    public TextView regionText;
    public TextView faceTypeText;
    public TextView distanceText;
    public TextView introText;

    public UserInfoHolder(View root) {
        super(root);
    }

    @Override
    public void initView(View view) {
        infoRoot = (RelativeLayout) view.findViewById(R.id.user_info_rl);
        headImage = (ImageView) view.findViewById(R.id.user_head_iv);
        nickText = (TextView) view.findViewById(R.id.user_nick_tv);
        faceTypeText = (TextView) view.findViewById(R.id.face_type_tv);
        sexAgeText = (TextView) view.findViewById(R.id.user_sex_age_tv);
        regionText = (TextView) view.findViewById(R.id.region_tv);
        distanceText = (TextView) view.findViewById(R.id.distance_tv);
        introText = (TextView) view.findViewById(R.id.one_word_tv);

        ImageView vipIcon = (ImageView) view.findViewById(R.id.vip_iv);
    }
}
