/*
 * Fills the add-or-edit face form from a fetched identity AVObject. The object is stored on the
 * activity as identityObject, which is where later edits such as the city picker write. Each field
 * is then shown from it: head image, face type title, labels, nickname, sex, age, city and
 * signature.
 */
package app.face.listener;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import android.text.TextUtils;

import cn.leancloud.AVObject;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;
import com.selvivex.moreface.R;

import java.util.List;

import app.ads.AppUtils;
import app.remote.ResultObserver;

public class FaceInfoCallback extends ResultObserver {

    public final AddOrEditFaceActivity activity;

    public FaceInfoCallback(AddOrEditFaceActivity addOrEditFaceActivity, String tag) {
        super(tag);
        this.activity = addOrEditFaceActivity;
    }

    @Override
    public void onData(Object data) {
        AVObject avObject = (AVObject) data;
        this.activity.identityObject = avObject;
        int sex = avObject.getInt("sex");
        // The sex value picks the image Glide shows if loading fails: 0 gives the secrecy image, 1
        // the man image, and any other value the woman image.
        Glide.with(this.activity.mContext).load(this.activity.identityObject.getString("headImg"))
                .apply(new RequestOptions()
                .error(sex == 0 ? R.drawable.lcim_def_secrecy : sex == 1 ? R.mipmap.man_head : R.mipmap.woman_head)).into(this.activity.headImg);
        AVObject faceType = this.activity.identityObject.getAVObject("faceTypeTab");
        if (faceType != null) {
            this.activity.faceTypeTv.setText(TextUtils.isEmpty(faceType.getString("title")) ? "" : faceType.getString("title"));
        }
        // Labels are joined with the Chinese enumeration comma, with none after the last, so [a,
        // b, c] shows as a、b、c. A missing list leaves the label text unchanged.
        List<String> list = this.activity.identityObject.getList("faceLabelList");
        if (list != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                String str = list.get(i);
                boolean isLast = i == list.size() - 1;
                sb.append(str);
                if (!isLast) {
                    sb.append("、");
                }
            }
            this.activity.faceLabelTv.setText(sb.toString().trim());
        }
        this.activity.nickNameEt.setText(this.activity.identityObject.getString("nickName"));
        // This uses the same mapping as the head image: 0 shows the secrecy text, 1 male, and any
        // other value female.
        this.activity.sexTv.setText(sex == 0 ? "保密" : sex == 1 ? "男" : "女");
        int age = AppUtils.getAge(this.activity.identityObject.getDate("birthday"));
        // An age of 0 shows the prompt text instead of a number.
        this.activity.ageTv.setText(age == 0 ? "请选择年龄" : String.valueOf(age));
        this.activity.cityTv.setText(TextUtils.isEmpty(this.activity.identityObject.getString("city")) ? "请选择所在城市" : this.activity.identityObject.getString("city"));
        // An empty signature sets only a hint and leaves any text already in the field as it was.
        if (TextUtils.isEmpty(this.activity.identityObject.getString("oneWord"))) {
            this.activity.oneWordEt.setHint("请输入个性签名");
        } else {
            this.activity.oneWordEt.setText(this.activity.identityObject.getString("oneWord"));
        }
    }
}
