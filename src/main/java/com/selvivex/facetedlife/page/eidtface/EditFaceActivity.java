/*
 * Screen that either edits a stored identity (pageType 1) or creates one filled with random
 * defaults (pageType 2). onCreate reads the ids from the intent bundle, loads the record, fills
 * EditFaceView and sends every click to one listener. A save starts with the avatar upload
 * callback: it stores the returned URL in identity.headImg, then calls FaceService to add or
 * update the identity. On success, the add callback fills in cloud and user fields and inserts the
 * record locally. The update callback instead updates the local row. Both return the id with
 * result code 204 and finish. The shared identity and progressDialog fields are changed by these
 * callbacks.
 */
package com.selvivex.facetedlife.page.eidtface;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.leancloud.AVFile;
import cn.leancloud.AVObject;

import com.selvivex.moreface.R;
import com.faceted.app.Constants;
import com.faceted.app.base.BaseActivity;
import com.faceted.app.data.cloud.CloudCallback;
import com.faceted.app.data.cloud.FaceService;
import com.faceted.app.data.cloud.IdentityCache;
import com.faceted.app.data.db.DbManager;
import com.faceted.app.data.db.entity.IdentityTab;
import com.faceted.app.data.image.picker.ImagePickerUtils;
import com.faceted.app.ui.editface.EditFaceClickListener;
import com.faceted.app.ui.editface.EditFaceView;
import com.faceted.app.utils.StatusBarUtil;
import com.faceted.app.utils.time.DateUtils;
import com.faceted.app.widget.TitleBar;

import common.CommonUtils;

import java.util.Calendar;
import java.util.Date;

public class EditFaceActivity extends BaseActivity
{
    //当前身份
    public IdentityTab identity;
    //身份id
    public long identityId;
    //列表位置
    public int listPosition;
    //页面类型：1编辑，2添加
    public int pageType;

    public static final int NO_ID = 0;
    //是否更改了头像
    public boolean imageChanged = false;

    //头像路径
    public String imagePath;
    /**
     * Created lazily on the first successful upload if it is still null.
     */
    public FaceService faceService;

    //页面View
    public EditFaceView editView;
    //进度对话框
    public Dialog progressDialog;

    //region LeanCloud回调

    /**
     * LeanCloud 文件上传回调
     */
    public final CloudCallback<AVFile> uploadImageCallback = new CloudCallback<AVFile>("上传头像")
    {
        @Override
        public void onSuccess(AVFile file)
        {
            String imageUrl = file.getUrl();

            // The URL is set before the cloud call, so the later local insert or update stores the
            // uploaded address.
            identity.headImg = imageUrl;
            if(faceService == null)
                faceService = new FaceService();

            // pageType 2 creates the identity in the cloud with the default flag false. Any other
            // value updates the existing record by its objectId.
            if(pageType == 2)//添加
                faceService.addIdentity(imageUrl, identity.nickName, identity.sex, identity.birthday, identity.city, identity.oneWord, false, addIdentityCallback);
            else//编辑
                faceService.updateIdentity(identity.objectId, imageUrl, identity.nickName, identity.sex, identity.birthday, identity.city, identity.oneWord, updateIdentityCallback);
        }

        @Override
        public void onError(Throwable throwable)
        {
            // An upload failure only closes the dialog, and no add or update is started. The field
            // is nulled so that a later check does not close it twice.
            if(progressDialog != null)
            {
                CommonUtils.dismissDialog(progressDialog);
                progressDialog = null;
            }
        }
    };

    /**
     * LeanCloud 新增身份回调
     */
    public CloudCallback<AVObject> addIdentityCallback = new CloudCallback<AVObject>("添加新身份")
    {
        @Override
        public void onSuccess(AVObject object)
        {
            //将新增的ObjectId赋到全局变量
            identity.objectId = object.getObjectId();
            //把用户ID和定位信息补充上保存到本地数据库
            IdentityTab userInfoTemp = IdentityCache.current;
            // The owner id and coordinates come from IdentityCache.current, which must be set
            // before an add succeeds.
            identity.userObjectId = userInfoTemp.userObjectId;
            identity.latitude = userInfoTemp.latitude;
            identity.longitude = userInfoTemp.longitude;
            // The return value becomes identityId and is passed back to the caller in the result
            // intent.
            identityId = DbManager.getInstance().identityTabDao.l(identity);

            //返回到上级
            Intent intent = new Intent();
            intent.putExtra("identityId", identityId);
            // Only identityId is returned for an add, because a new identity has no list position
            // yet.
            setResult(204, intent);
            finish();
        }

        @Override
        public void onError(Throwable throwable)
        {
            f.d.a.b.d_2 toast = f.d.a.b.c(context);
            toast.b_3 = "添加脸谱失败！";
            toast.a();
        }

        @Override
        public void onComplete()
        {
            // Closes the progress dialog whether the add succeeded or failed, then clears the
            // field.
            if(progressDialog != null)
            {
                CommonUtils.dismissDialog(progressDialog);
                progressDialog = null;
            }
        }
    };

    /**
     * LeanCloud 更新身份回调
     */
    public final CloudCallback<AVObject> updateIdentityCallback = new CloudCallback<AVObject>("更新脸谱")
    {
        @Override
        public void onSuccess(AVObject object)
        {
            // The local row is changed only after the cloud update succeeds, so a cloud failure
            // leaves the stored record as it was.
            DbManager.getInstance().identityTabDao.update(identity);
            //若编辑的是当前身份，更新
            if(identity.isDef)
                IdentityCache.current = identity;

            Toast.makeText(context, "更新脸谱成功！", Toast.LENGTH_LONG).show();

            Intent intent = new Intent();
            intent.putExtra("identityId", identityId);
            intent.putExtra("listPosition", listPosition);
            // listPosition goes back with the id so the caller can refresh that row of its list.
            setResult(204, intent);
            finish();
        }

        @Override
        public void onError(Throwable throwable)
        {
            Toast.makeText(context, "更新脸谱失败！", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onComplete()
        {
            if(progressDialog != null)
            {
                CommonUtils.dismissDialog(progressDialog);
                progressDialog = null;
            }
        }
    };

    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 is the avatar picker. The new path is shown at once, but it is only
        // marked in imageChanged and not uploaded here.
        if(resultCode == RESULT_OK && requestCode == 100)
        {
            //这里拿到的是完整路径
            String path = ImagePickerUtils.getImagePath(data);
            imagePath = path;
            // Passes the identity's sex together with the path, so identity must already be
            // loaded.
            editView.setHeadImage(imagePath, identity.sex);
            imageChanged = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eidt_face);

        //设置顶部栏颜色
        initStatusBar(true);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.bgMain));

        //界面初始化
        editView = new EditFaceView(getWindow().getDecorView());

        //数据初始化
        Intent intent = getIntent();
        if(intent != null)
        {
            // identityId, listPosition and pageType all come from the bundle stored under the key
            // "bundle".
            Bundle bun = intent.getBundleExtra("bundle");
            if(bun != null)
            {
                //身份ID
                identityId = bun.getLong("identityId");
                //位置下标
                listPosition = bun.getInt("listPosition");
                //页面类型
                pageType = bun.getInt("pageType");

                //获取当前身份信息
                identity = DbManager.getInstance().identityTabDao.o(identityId);

                // In add mode the loaded record is replaced by a new IdentityTab. Its birthday
                // falls between 8 and 28 years before the current year, and its nickname and
                // one-line text are drawn from the Constants arrays. The city is fixed.
                if(pageType == 2)//添加
                {
                    identity = new IdentityTab();
                    Calendar curCalendar = Calendar.getInstance();
                    int curYear = curCalendar.get(Calendar.YEAR);
                    curCalendar.get(Calendar.MONTH);
                    curCalendar.get(Calendar.DAY_OF_MONTH);

                    Date birthday = DateUtils.parseDate(CommonUtils.randomBetween(curYear - 28, curYear - 8) +
                            "-" + CommonUtils.randomBetween(1, 12) +
                            "-" + CommonUtils.randomBetween(1, 28) + " " +
                            CommonUtils.randomBetween(1, 24) + ":" +
                            CommonUtils.randomBetween(1, 60) + ":" +
                            CommonUtils.randomBetween(1, 60));
                    identity.birthday = birthday;

                    String[] nickNames = Constants.NICK_NAMES;
                    String nickName = nickNames[CommonUtils.randomInt(nickNames.length - 1)];
                    identity.nickName = nickName;
                    // The random sex value is displayed below as 0 for undisclosed, 1 for male,
                    // and female for any other value.
                    identity.sex = CommonUtils.randomInt(3);
                    identity.city = "北京市";

                    String[] oneWords = Constants.ONE_WORDS;
                    String oneWord = oneWords[CommonUtils.randomInt(oneWords.length - 1)];
                    identity.oneWord = oneWord;
                }
            }
        }

        //数据赋值
        editView.setHeadImage(identity.headImg, identity.sex);
        editView.nickNameText.setText(identity.nickName);
        TextView sexText = editView.sexText;
        int sex = identity.sex;
        sexText.setText(sex == 0 ? "保密" : sex == 1 ? "男" : "女");
        int age = CommonUtils.getAge(identity.birthday);
        // Concatenating with "" passes a String, because TextView.setText(int) would treat the age
        // as a resource id.
        editView.ageText.setText("" + age);
        editView.cityText.setText(identity.city);
        editView.oneWordText.setText(identity.oneWord);

        //初始化顶部栏
        String titleText = pageType == 1 ? "编辑脸谱" : "添加脸谱";
        String rightText = "";
        // Only edit mode gets the right-hand delete action. Add mode keeps an empty string, so
        // setRightText is skipped.
        if(pageType == 1)//编辑
            rightText = "删除";

        editView.titleBar.titleText.setText(titleText);
        if(!TextUtils.isEmpty(rightText))
            editView.titleBar.setRightText(rightText, -7237231, 14.0F);

        //事件绑定
        TitleBar titleBar = editView.titleBar;
        // The back button, the delete action, every field row and the save button all go to the
        // single clickListener.
        titleBar.backView.setOnClickListener(clickListener);
        titleBar.rightView.setOnClickListener(clickListener);
        editView.headImgLayout.setOnClickListener(clickListener);
        editView.nickNameLayout.setOnClickListener(clickListener);
        editView.sexLayout.setOnClickListener(clickListener);
        editView.ageLayout.setOnClickListener(clickListener);
        editView.cityLayout.setOnClickListener(clickListener);
        editView.oneWordLayout.setOnClickListener(clickListener);
        editView.saveButton.setOnClickListener(clickListener);
    }

    /**
     * As a field initializer it runs when the activity is constructed, so it is already set when
     * onCreate attaches it to the views.
     */
    public View.OnClickListener clickListener = new EditFaceClickListener(this);
}
