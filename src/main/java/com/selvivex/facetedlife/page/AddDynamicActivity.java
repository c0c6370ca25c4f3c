/*
 * Composes and publishes a dynamic made of text, pictures, chosen labels and a show-location flag.
 * Picked pictures live in images with a marker entry kept last. Each picture upload reports to an
 * ImageUploadObserver, which collects image and thumbnail URLs and counts uploadCount down. When
 * the count reaches zero, the temporary picture files are cleared and DynamicRepository publishes
 * the dynamic. PublishObserver then combines the saved object with the session profile in
 * AppGlobals into a DynamicBean and returns it to the caller as the activity result.
 */
package com.selvivex.facetedlife.page;

import com.luck.picture.lib.entity.LocalMedia;

import lib.dialog.Tips;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppUtils;

import cn.leancloud.AVFile;
import cn.leancloud.AVObject;

import com.selvivex.facetedlife.widget.FlowTagLayout;
import com.selvivex.facetedlife.widget.SwitchButton;
import com.selvivex.moreface.R;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import app.ui.adapter.BaseListAdapter;
import app.ui.base.BaseActivity;
import app.bean.DynamicBean;
import app.bean.FaceInfo;
import app.bean.IdentityTab;
import app.remote.AppGlobals;
import app.identity.DynamicRepository;
import app.dynamic2.UploadPicAdapter;
import app.ui.holder.TitleBarHolder;
import app.face.listener.AddDynamicClickListener;
import app.face.listener.AddDynamicPicClickListener;
import app.face.listener.AddDynamicTagSelectListener;
import app.face.listener.AddLabelClickListener;
import app.face.listener.LabelAdapter;
import app.face.listener.ShowLocationSwitchListener;
import app.ui.system.StatusBarUtil;
import app.util.DateUtils;

import com.luck.picture.lib.PictureSelector;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddDynamicActivity extends BaseActivity {

    public TitleBarHolder titleBar;
    public EditText contentEt;
    public RecyclerView imageRecycler;
    /**
     * Picked media followed by one entry whose path is the marker "defImg"; onCreate,
     * onActivityResult and onRestart each keep that marker as the last entry.
     */
    public List<LocalMedia> images;
    public TextView cameraPromptTv;
    public UploadPicAdapter imageAdapter;
    public SwitchButton locationSwitch;
    public EditText labelEt;
    public BaseListAdapter<String> tagAdapter;

    public final DynamicRepository publisher = new DynamicRepository();
    /**
     * Tag choices shown in the flow layout, copied from the session's label list when the user has
     * a face type.
     */
    public final List<String> labelList = new ArrayList<>();
    /**
     * Labels sent with the dynamic; the same list object is stored on the result bean, not a copy.
     */
    public final List<String> selectedLabels = new ArrayList<>();
    // 动态图片
    public List<String> imageUrls;
    // 图片缩略图
    public List<String> thumbUrls;
    public Dialog progressDialog;
    /**
     * Uploads still outstanding; ImageUploadObserver publishes only when a decrement brings this
     * to exactly zero, so it must equal the number of uploads started before any of them
     * completes.
     */
    public int uploadCount;

    /**
     * Whether the dynamic carries the user's location; it starts from the saved "setShowLocation"
     * preference, true if that was never saved.
     */
    public boolean showLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dynamic);

        initStatusBar(true);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bgMain));
        // Start with only the marker entry, so the list holds no real picture yet.
        images = new ArrayList<>();
        LocalMedia item = new LocalMedia();
        item.setPath("defImg");
        images.add(item);

        showLocation = getSharedPreferences("userSetting", MODE_PRIVATE).getBoolean("setShowLocation", true);
        titleBar = new TitleBarHolder(getWindow().getDecorView(), "发布动态");
        contentEt = findViewById(R.id.input_et);
        imageRecycler = findViewById(R.id.rv);
        cameraPromptTv = findViewById(R.id.camera_prompt_tv);
        locationSwitch = findViewById(R.id.lbs_show_sb);
        locationSwitch.setChecked(showLocation);

        LinearLayout labelLayout = findViewById(R.id.label_ll);
        FlowTagLayout label_ftl = findViewById(R.id.select_dynamic_label_ftl);
        labelEt = findViewById(R.id.add_label_et);
        TextView addLabelTv = findViewById(R.id.add_label_tv);
        Button submitBtn = findViewById(R.id.submit_uploader_btn);


        // 设置监听
        titleBar.setClickListeners(clickListener);
        submitBtn.setOnClickListener(clickListener);

        locationSwitch.setOnCheckedChangeListener(new ShowLocationSwitchListener(this));
        // 图片列表适配器
        imageAdapter = new UploadPicAdapter(mContext, images);
        GridLayoutManager imageLayoutManager = new GridLayoutManager(mContext, 4);
        imageAdapter.itemClickListener = new AddDynamicPicClickListener(this);
        imageRecycler.setLayoutManager(imageLayoutManager);
        imageRecycler.setAdapter(imageAdapter);

        tagAdapter = new LabelAdapter(AddDynamicActivity.this, mContext, labelList, R.layout.laber);
        label_ftl.setAdapter(tagAdapter);
        label_ftl.setTagCheckedMode(2);
        label_ftl.setOnTagSelectListener(new AddDynamicTagSelectListener(this));
        tagAdapter.setItems(labelList);

        addLabelTv.setOnClickListener(new AddLabelClickListener(this));

        // 有类型
        if (TextUtils.isEmpty(AppGlobals.userSession.faceTypeTitle)) {
            labelLayout.setVisibility(View.GONE);
        } else { // 有身份，有标签，就要展示标签
            labelLayout.setVisibility(View.VISIBLE);
            // labelList is still empty at this point, so after the loop it mirrors the session
            // labels in order, and the adapter is refreshed with it.
            for (String key : AppGlobals.userSession.faceLabelList) {
                labelList.add(key);
            }
            tagAdapter.setItems(labelList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (resultCode == RESULT_OK) {
            // Request 100 carries the picker's result; the new selection replaces the old one
            // rather than adding to it, and the marker is appended again. For example, 3 picks
            // give 4 entries, and 4 > 1 hides the camera prompt; an empty pick leaves only the
            // marker and shows it.
            if (requestCode == 100) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                images.clear();
                images.addAll(selectList);

                LocalMedia item = new LocalMedia();
                item.setPath("defImg");
                images.add(item);
                cameraPromptTv.setVisibility(images.size() <= 1 ? View.VISIBLE : View.GONE);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LocalMedia picItem;
        // On returning to this screen the marker is re-appended if the list is empty or ends in a
        // real picture; if the marker is already last, the method returns at once so no second
        // marker is added.
        if (images.size() > 0) {
            LocalMedia item = images.get(images.size() - 1);
            if (item.getPath().equals("defImg")) {
                return;
            }

            picItem = new LocalMedia();
        } else {
            picItem = new LocalMedia();
        }

        picItem.setPath("defImg");
        images.add(picItem);
    }

    /**
     * Instance field initializers run at construction, before onCreate, so this listener already
     * exists when onCreate registers it above.
     */
    public final View.OnClickListener clickListener = new AddDynamicClickListener(this);

    /* 图片上传回调入口 */
    public class ImageUploadObserver implements Observer<AVFile> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(AVFile file) {
            String id = file.getObjectId();// 获取图片id
            // 保存图片Url
            if (imageUrls == null) {
                imageUrls = new ArrayList<>();
            }
            if (thumbUrls == null) {
                thumbUrls = new ArrayList<>();
            }
            // The lists are created on the first successful upload and stay null until one
            // succeeds; URLs are appended in the order uploads report back, and each image URL
            // sits at the same index as its thumbnail.
            imageUrls.add(file.getUrl());
            thumbUrls.add(file.getThumbnailUrl(true, 500, 500));
        }

        /** A failed upload still counts as done, so the dynamic is published with the others. */
        @Override
        public void onError(Throwable e) {
            onComplete();
        }

        /*
         * 所有文件全部上传完毕！
         * 存放发布的动态
         * */
        @Override
        public void onComplete() {
            // Counts this upload as finished. With three uploads, the third completion, whether
            // success or failure, takes the count from 1 to 0 and runs the cleanup and publish
            // below; any later call takes it below zero and publishes nothing.
            --uploadCount;
            // Only the call whose decrement reaches zero runs this block, and it reads the text
            // box at that moment, so edits typed while uploading are published.
            if (uploadCount == 0) {
                // 清空临时文件
                File outFile = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (outFile != null) {
                    File[] files = outFile.listFiles();
                    if (files != null) {
                        for (File file : files) {// 遍历目录下文件
                            if (file.isFile()) file.delete();
                        }
                    }
                }

                // 开始发布动态
                publisher.publishDynamic(
                        contentEt.getText().toString(),
                        imageUrls,
                        thumbUrls,
                        showLocation,
                        selectedLabels,
                        new PublishObserver());
            }
        }
    }

    /*
     * 动态发布后回调
     * */
    public class PublishObserver implements Observer<AVObject> {

        @Override
        public void onSubscribe(Disposable disposable) {
        }

        @Override
        public void onNext(AVObject dynamicObj) { // 发布回调
            String t = "添加动态成功！" + dynamicObj;

            AppUtils.dismissDialog(progressDialog);

            DynamicBean dynamicBean = new DynamicBean();
            dynamicBean.dynamicId = dynamicObj.getObjectId();

            // Author fields come from the session user in AppGlobals, with the age derived from
            // the stored birthday.
            IdentityTab identityTab = AppGlobals.userSession;
            int userAge = AppUtils.getAge(identityTab.birthday);
            FaceInfo faceInfo = new FaceInfo(
                    identityTab.objectId, null, identityTab.nickName, identityTab.headImg, identityTab.thumbHeadUrl,
                    identityTab.sex, userAge, identityTab.city, identityTab.oneWord);

            faceInfo.latitude = identityTab.latitude;
            // Distance in metres gets a label by size: over 10000 it is divided by 10000 and
            // marked 万米 (25000 gives "2.50万米"), over 1000 it is divided by 1000 and marked 千米
            // (2500 gives "2.50千米"), over 100 it is kept in 米 (250 gives "250.00米"), and otherwise
            // "100米内" is used. A zero on either coordinate counts as no location and skips the
            // label.
            if(faceInfo.latitude != 0 && faceInfo.longitude !=0) {
                double d = DistanceUtil.getDistance(new LatLng(AppGlobals.userSession.latitude, AppGlobals.userSession.longitude),
                        new LatLng(faceInfo.latitude, faceInfo.longitude));
                String distStr = "100米内";
                if(d > 10000) {
                    distStr = String.format("%.2f",d / 10000) + "万米";
                }else if(d > 1000) {
                    distStr = String.format("%.2f",d / 1000) + "千米";
                }else if(d > 100) {
                    distStr = String.format("%.2f",d) + "米";
                }
                faceInfo.distanceText = distStr;
            }
            faceInfo.longitude = identityTab.longitude;
            // The same calculation runs again once longitude is set, and its label replaces the
            // one above.
            if(faceInfo.latitude != 0 && faceInfo.longitude !=0) {
                double d = DistanceUtil.getDistance(new LatLng(AppGlobals.userSession.latitude, AppGlobals.userSession.longitude),
                        new LatLng(faceInfo.latitude, faceInfo.longitude));
                String distStr = "100米内";
                if(d > 10000) {
                    distStr = String.format("%.2f",d / 10000) + "万米";
                }else if(d > 1000) {
                    distStr = String.format("%.2f",d / 1000) + "千米";
                }else if(d > 100) {
                    distStr = String.format("%.2f",d) + "米";
                }
                faceInfo.distanceText = distStr;
            }
            faceInfo.faceTypeTitle = identityTab.faceTypeTitle;
            dynamicBean.faceInfo = faceInfo;

            // 动态文本
            dynamicBean.dynamicText = contentEt.getText().toString();

            // 标签列表
            dynamicBean.dynamicLabelList = selectedLabels;

            // 动态图片列表
            dynamicBean.dynamicImgList = imageUrls;
            dynamicBean.thumbnailUrlList = thumbUrls;

            // 格式化日期
            dynamicBean.createDate = DateUtils.formatDate(dynamicObj.getCreatedAt(), "yyyy-MM-dd HH:mm:ss");
            // 动态位置
            dynamicBean.city = AppGlobals.userSession.nearby;
            // Coordinates and distance are written only when the location is shown; otherwise the
            // bean keeps just the session's nearby text as its city, which is set in either case.
            if(showLocation) {
                dynamicBean.latitude = AppGlobals.userSession.latitude;
                // Same size-based labels as for the author; distanceVal keeps the raw metres, and
                // the second block overwrites the first.
                if (dynamicBean.latitude != 0 && dynamicBean.longitude != 0) {
                    double d = DistanceUtil.getDistance(new LatLng(AppGlobals.userSession.latitude, AppGlobals.userSession.longitude),
                            new LatLng(dynamicBean.latitude, dynamicBean.longitude));
                    dynamicBean.distanceVal = d;
                    String distStr = "100米内";
                    if (dynamicBean.distanceVal > 10000) {
                        distStr = String.format("%.2f", dynamicBean.distanceVal / 10000) + "万米";
                    } else if (dynamicBean.distanceVal > 1000.0) {
                        distStr = String.format("%.2f", dynamicBean.distanceVal / 1000) + "千米";
                    } else if (dynamicBean.distanceVal > 100.0) {
                        distStr = String.format("%.2f", dynamicBean.distanceVal) + "米";
                    }
                    dynamicBean.distanceText = distStr;
                }
                dynamicBean.longitude = AppGlobals.userSession.longitude;
                if (dynamicBean.latitude != 0 && dynamicBean.longitude != 0) {
                    double d = DistanceUtil.getDistance(new LatLng(AppGlobals.userSession.latitude, AppGlobals.userSession.longitude),
                            new LatLng(dynamicBean.latitude, dynamicBean.longitude));
                    dynamicBean.distanceVal = d;
                    String distStr = "100米内";
                    if (dynamicBean.distanceVal > 10000) {
                        distStr = String.format("%.2f", dynamicBean.distanceVal / 10000) + "万米";
                    } else if (dynamicBean.distanceVal > 1000.0) {
                        distStr = String.format("%.2f", dynamicBean.distanceVal / 1000) + "千米";
                    } else if (dynamicBean.distanceVal > 100.0) {
                        distStr = String.format("%.2f", dynamicBean.distanceVal) + "米";
                    }
                    dynamicBean.distanceText = distStr;
                }
                // This is the last assignment in the branch, so a shown location always carries
                // this text, whatever the checks above produced.
                dynamicBean.distanceText = "100米内";
            }

            // 成功后需要把动态传回
            Intent data = new Intent();
            // The bean goes back in the result intent under "dynamicBean" with result code 203,
            // and the screen closes.
            data.putExtra("dynamicBean", dynamicBean);
            setResult(203, data);
            finish();
        }

        @Override
        public void onError(Throwable e) { // 发布回调
            String t = e.getMessage();

            // Unlike success, failure does not finish the screen; only the dialog closes and a tip
            // is shown.
            AppUtils.dismissDialog(progressDialog);
            Tips.Builder failTip = Tips.create(mContext);
            failTip.message = "添加动态失败！";
            failTip.show();
        }

        @Override
        public void onComplete() {
            // In a normal stream this runs after onNext, so the dialog dismissal is requested a
            // second time there.
            AppUtils.dismissDialog(progressDialog);
        }
    }
}
