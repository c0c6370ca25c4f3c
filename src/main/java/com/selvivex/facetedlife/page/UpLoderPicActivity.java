/*
 * Photo upload screen: it shows picked images in a four-column grid whose list always ends with an
 * entry whose path is "defImg". Selection results for request code 100 replace the list with the
 * picked media plus that trailing entry, show a prompt only when nothing is picked, and refresh
 * the adapter. The image list, URL and path lists, uploader, object ID and loading dialog are
 * public fields that the adapter and the click listeners, built with this activity, work on.
 * onRestart puts the trailing "defImg" entry back if the list no longer ends with one.
 */
package com.selvivex.facetedlife.page;

import com.luck.picture.lib.entity.LocalMedia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppUtils;

import com.selvivex.moreface.R;

import app.ui.base.BaseActivity;
import app.identity.DynamicRepository;
import app.face.listener.UploadPicAdapter;
import app.face.listener.UploadCloseClickListener;
import app.face.listener.UploadPicClickListener;
import app.face.listener.UploadPicItemClickListener;
import app.ui.system.StatusBarUtil;
import app.ui.holder.TitleBarHolder;
import adapter.BaseRecyclerAdapter;
import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.List;

public class UpLoderPicActivity extends BaseActivity {
    public List<LocalMedia> imageList;            //相册显示数据
    public List<String> urlList, pathList;   //上传参数
    public BaseRecyclerAdapter<LocalMedia> imageAdapter; //适配器
    public Dialog loadingDialog;
    public DynamicRepository uploader;
    public int picCount; //上传图片数量
    public String objectId; //对象ID
    public TextView cameraPromptText;
    public int itemWidth; //Item图片的宽高
    /**
     * This holds the same value as itemWidth, the cell size computed in onCreate.
     */
    public int gridItemSize;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for request code 100 are handled, so a cancelled pick leaves the
        // list as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            imageList.clear();
            imageList.addAll(PictureSelector.obtainMultipleResult(data));
            LocalMedia picItem = new LocalMedia();
            picItem.setPath("defImg");
            // The "defImg" entry is added last so it follows the picked images: 3 picks give 4
            // items and hide the prompt, while no picks give 1 item and show it.
            imageList.add(picItem);
            //隐藏或显示提示文本
            cameraPromptText.setVisibility(imageList.size() <= 1 ? View.VISIBLE : View.GONE);
            //刷新适配器
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_loder_pic);
        //初始化状态栏
        initStatusBar(true);
        //设置状态栏背景
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bgMain));

        //GridLayoutManager布局，每行4列，item 宽高
        gridItemSize = itemWidth = (getResources().getDisplayMetrics().widthPixels - AppUtils.dp2px(this, 10) * 2) / 4;
        // The cell size above is the screen width minus twice dp2px(this, 10), divided by four;
        // for a 1080 px width with dp2px returning 30, that gives (1080 - 60) / 4 = 255 px. The
        // list starts with only the "defImg" entry.
        imageList = new ArrayList<>();
        LocalMedia picItem = new LocalMedia();
        picItem.setPath("defImg");
        imageList.add(picItem);
        //对象ID
        objectId = getIntent().getStringExtra("objectId");
        //上传对象
        uploader = new DynamicRepository();
        //初始化上传参数
        urlList = new ArrayList<>();
        // The URL and path lists start empty. objectId is null when the intent has no "objectId"
        // extra.
        pathList = new ArrayList<>();

        //设置标题栏
        new TitleBarHolder(getWindow().getDecorView(), "上传相册", new UploadCloseClickListener(this));
        RecyclerView recyclerView = findViewById(R.id.rv);
        cameraPromptText = findViewById(R.id.camera_prompt_tv);
        Button submitUploaderBtn = findViewById(R.id.submit_uploader_btn);

        //上传点击事件
        submitUploaderBtn.setOnClickListener(new UploadPicClickListener(this));
        // The adapter holds this same imageList instance, so clearing and refilling it in
        // onActivityResult shows on screen after notifyDataSetChanged.
        imageAdapter = new UploadPicAdapter(this, mContext, R.layout.ada_up_loder_pic, imageList);
        imageAdapter.itemClickListener = new UploadPicItemClickListener(this);
        // The four columns match the divisor used for the cell size.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(imageAdapter);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A "defImg" entry is added when the list is empty or its last item has another path, so
        // the list ends with one again; only the last item is checked.
        if (imageList.size() > 0) {
            //不是默认行
            if (!imageList.get(imageList.size() - 1).getPath().equals("defImg")) {
                LocalMedia addItemTv = new LocalMedia();
                addItemTv.setPath("defImg");
                imageList.add(addItemTv);
            }
        } else {
            LocalMedia addItemTv = new LocalMedia();
            addItemTv.setPath("defImg");
            imageList.add(addItemTv);
        }
    }
}
