/*
 * Adds a new identity ("face") or edits an existing one, depending on whether the launching intent
 * carries "identityObjectId". Changes collect in identityObject and the views, through the
 * listeners wired in onCreate and through the picker results handled in onActivityResult. When a
 * head image upload reports to uploadCallback, the image URLs are stored and the object is saved,
 * either as a new IdentityTab owned by the current user or as an update. addCallback or
 * updateCallback then finishes the screen with result code 204, and hasChanges decides whether
 * leaving asks for confirmation.
 */
package com.selvivex.facetedlife.page;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import com.luck.picture.lib.entity.LocalMedia;

import lib.dialog.Tips;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.ads.AppUtils;

import cn.leancloud.AVFile;
import cn.leancloud.AVObject;
import cn.leancloud.AVUser;

import com.selvivex.moreface.R;

import app.ui.base.BaseActivity;
import app.remote.ResultObserver;
import app.identity.DynamicRepository;

import app.identity.IdentityRepository;
import app.picture.PictureHelper;
import app.face.listener.AddFaceFocusListener;
import app.face.listener.AddOrEditBackListener;
import app.face.listener.BirthdayPickerListener;
import app.face.listener.DeleteFaceDialogListener;
import app.face.listener.FaceInfoCallback;
import app.face.listener.FaceTypeClickListener;
import app.face.listener.FocusInputListener;
import app.face.listener.GenderPickerClickListener;
import app.face.listener.OpenPictureSelectorListener;
import app.face.listener.PickCityClickListener;
import app.face.listener.SaveProfileClickListener;
import app.face.listener.SubmitClickListener;
import app.ui.system.StatusBarUtil;
import app.ui.holder.TitleBarHolder;

import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑身份
 */
public class AddOrEditFaceActivity extends BaseActivity {
    public TitleBarHolder titleBar;
    public ImageView headImg;
    public EditText nickNameEt;
    public TextView userNameTv;
    public TextView faceTypeTv;
    public TextView faceLabelTv;
    public TextView sexTv;
    public TextView ageTv;
    public TextView cityTv;
    public EditText oneWordEt;

    // 如果存在身份Id，则为更新
    public String identityId;
    // 被更新的对象
    public AVObject identityObject = new AVObject();
    /**
     * Path of the picked head image, set from the picker result; the preview loads from it.
     */
    public String localImagePath;
    /**
     * Reset to null after dismissal so that a later callback does not dismiss it a second time.
     */
    public Dialog progressDialog;

    public DynamicRepository faceStore;
    public IdentityRepository faceService;
    public IdentityRepository identityHelper;

    public static final int defaultCode;

    static {
        // A blank static final field must be assigned exactly once, here in the static
        // initializer.
        defaultCode = 0;
    }


    /**
     * Within this class, only a changed face type sets this flag; a successful add or update
     * clears it before finishing, and confirmExit reads it.
     */
    public boolean hasChanges = false;
    /******************************************** Activity 生命周期方法 ***************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eidt_face);

        initStatusBar(true);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bgMain));

        Intent data = getIntent();
        if (data != null) {
            // Without the extra, identityId stays null and the screen runs in add mode, which
            // selects the title here and the create path in uploadCallback.
            identityId = data.getStringExtra("identityObjectId");
        }

        titleBar = new TitleBarHolder(getWindow().getDecorView(),
                identityId == null ? "添加脸谱" : "编辑脸谱",
                new SubmitClickListener(this));

        headImg = findViewById(R.id.user_head_iv);
        nickNameEt = findViewById(R.id.nick_name_et);
        userNameTv = findViewById(R.id.user_name_val_tv);
        faceTypeTv = findViewById(R.id.face_type_val_tv);
        faceLabelTv = findViewById(R.id.face_label_val_tv);
        sexTv = findViewById(R.id.sex_val_tv);
        ageTv = findViewById(R.id.age_val_tv);
        cityTv = findViewById(R.id.city_val_tv);
        oneWordEt = findViewById(R.id.one_word_et);

        // 删除事件
        titleBar.moreLayout.setOnClickListener(new DeleteFaceDialogListener(this));

        headImg.setOnClickListener(new OpenPictureSelectorListener(this));

        // 昵称焦点获取
        findViewById(R.id.nick_name_rl).setOnClickListener(new AddFaceFocusListener(this));

        // 身份类型选择
        findViewById(R.id.face_type_rl).setOnClickListener(new FaceTypeClickListener(this));

        // 性别选择
        findViewById(R.id.sex_rl).setOnClickListener(new GenderPickerClickListener(this));

        // 生日日期选择
        findViewById(R.id.age_rl).setOnClickListener(new BirthdayPickerListener(this));

        // 定位选择
        findViewById(R.id.city_rl).setOnClickListener(new PickCityClickListener(this));

        // 一句话获取焦点
        findViewById(R.id.one_word_rl).setOnClickListener(new FocusInputListener(this));

        // 提交保存发布
        findViewById(R.id.submit_btn).setOnClickListener(new SaveProfileClickListener(this));


        // 0xFF919191 is an opaque ARGB grey.
        titleBar.setMoreText("删除", 0xFF919191, 14.0F);
        // 初始化变量
        userNameTv.setText(AVUser.getCurrentUser().getUsername());//用户名

        faceService = new IdentityRepository();

        // Only edit mode loads the stored identity, and FaceInfoCallback receives the result.
        if (identityId != null) {// 加载用户信息
            faceService.queryIdentity(identityId,new FaceInfoCallback(this,"根据id获得身份信息"));
        }
    }



    // 选择照片回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) { // 更新头像
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first picked item is used, so the selection must not be empty.
                localImagePath = PictureHelper.launcher.getMediaPath(selectList.get(0));
                // The error image depends on identityObject's "sex": 0 gives the secrecy drawable,
                // 1 gives the man head, and any other value gives the woman head.
                Glide.with(mContext).load(localImagePath)
                        .apply(new RequestOptions()
                                .error(identityObject.getInt("sex") == 0 ? R.drawable.lcim_def_secrecy :
                                        identityObject.getInt("sex") == 1 ? R.mipmap.man_head : R.mipmap.woman_head)
                        )
                        .into(headImg);
            } else if (requestCode == 102) {// 脸谱类型选择结果处理
                // Request 102 returns the face type choice; nothing changes unless "isChange" is
                // true in the result.
                boolean isChange = data.getBooleanExtra("isChange", false);
                if (isChange) {
                    hasChanges = true;
                    // 脸谱类型修改
                    String faceTypeId = data.getStringExtra("faceTypeID");
                    // Stores a pointer to the FaceTypeTab row by its id, without fetching that
                    // row.
                    AVObject faceTypeTab = AVObject.createWithoutData("FaceTypeTab", faceTypeId);
                    identityObject.put("faceTypeTab", faceTypeTab);
                    String faceTypeStr = data.getStringExtra("faceTypeStr");

                    // 脸谱标签修改
                    // Labels are kept by their titles, the key that every screen shows and
                    // matches them by.
                    ArrayList<String> labelList = data.getStringArrayListExtra("faceLabelList");
                    identityObject.put("faceLabelList", labelList);
                    // 得到所有标签
                    String labelStr = data.getStringExtra("faceLabelStr");

                    // 更新状态并展示
                    faceTypeTv.setText(faceTypeStr);
                    faceLabelTv.setText(labelStr);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through confirmExit instead of finishing at once, so unsaved changes prompt
        // first.
        confirmExit();
    }

    public final void confirmExit() {
        if(hasChanges) {
            // The dialog's choice is handled by AddOrEditBackListener; this method does not finish
            // the screen in that case.
            AppUtils.showConfirmDialog(mActivity, "退出编辑提示", "有内容未保存，确认要退出吗？", new AddOrEditBackListener(this));
        }else {
            finish();
        }
    }

    public final ResultObserver<AVFile> uploadCallback = new ResultObserver<AVFile>("上传头像") {

        @Override
        public void onData(AVFile file) {
            file.getUrl();

            // 保存图片Url
            identityObject.put("headImg", file.getUrl());
            // A 300 by 300 thumbnail URL is stored beside the full image URL under "thumHeadUrl".
            identityObject.put("thumHeadUrl", file.getThumbnailUrl(true,300, 300));

            // Create mode gives the new object its class and owner pointer before saving; update
            // mode saves identityObject as it is, without setting either.
            if(identityId == null) { // 创建
                identityObject.setClassName("IdentityTab");
                identityObject.put("userTab", AVUser.currentUser());
                identityObject.saveInBackground().subscribe(addCallback);
            }else{// 更新
                identityObject.saveInBackground().subscribe(updateCallback);
            }
        }

        @Override
        public void onFailed(Throwable error) {
            // 关闭对话框
            if (progressDialog != null) {
                AppUtils.dismissDialog(progressDialog);
                progressDialog = null;
            }
        }
    };

    public final ResultObserver<AVObject> addCallback = new ResultObserver<AVObject>("添加新身份") {
        @Override
        public void onData(AVObject identity) {
            // Cleared on success so the saved form no longer counts as changed.
            hasChanges = false;

            // Add and update both return result code 204 with an empty intent.
            setResult(204, new Intent());
            finish();
        }

        @Override
        public void onFailed(Throwable error) {
            // On failure the screen stays open with its entries.
            Tips.Builder toast = Tips.create(mActivity);
            toast.message = "添加脸谱失败！";
            toast.show();
        }

        @Override
        public void onComplete() {
            // 关闭对话框
            if (progressDialog != null) {
                AppUtils.dismissDialog(progressDialog);
                progressDialog = null;
            }
        }
    };

    public final ResultObserver<AVObject> updateCallback = new ResultObserver<AVObject>("更新脸谱") {
        @Override
        public void onFailed(Throwable error) {
            Toast.makeText(mActivity, "更新脸谱失败！", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onData(AVObject identity) {
            hasChanges = false;

            Toast.makeText(mActivity, "更新脸谱成功！", Toast.LENGTH_LONG).show();
            setResult(204, new Intent());
            finish();
        }

        @Override
        public void onComplete() {
            // 关闭对话框
            if (progressDialog != null) {
                AppUtils.dismissDialog(progressDialog);
                progressDialog = null;
            }
        }
    };
}
