/*
 * Lists a user's face album in a vertical RecyclerView, taking the owner's id from the "objectId"
 * intent extra. A wrapper adapter shows an empty layout when there are no items. onCreate builds
 * the two lists and the adapter, then asks DynamicRepository for the album with an
 * AlbumQueryCallback that is handed this activity. Pictures coming back from an upload screen
 * arrive in onActivityResult. They are put at the top of both lists, and then the adapter is
 * refreshed.
 */
package com.selvivex.facetedlife.page;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.AVObject;

import com.selvivex.moreface.R;

import app.face.listener.AlbumAdapter;
import app.face.listener.AlbumBackListener;
import app.face.listener.AlbumItemClickListener;
import app.face.listener.AlbumQueryCallback;
import app.face.listener.AlbumUploadClickListener;
import app.identity.DynamicRepository;
import app.ui.base.BaseActivity;
import app.ui.holder.TitleBarHolder;
import app.ui.system.StatusBarUtil;
import adapter.BaseRecyclerAdapter;
import adapter.wrapper.WrapperAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a user's face album. albumObjects backs the visible list, and albumItems holds the same
 * pictures as LocalMedia entries in the same order.
 */
public class AlbumActivity extends BaseActivity {

    public static final int NO_ID = 0;
    public DynamicRepository albumService;
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request and result pair is passed over and leaves both lists untouched.
        if (requestCode == 101 && resultCode == 201) {
            if(data == null)return;
            ArrayList<String> albumIdList = data.getStringArrayListExtra("albumIdList");
            ArrayList<String> albumList = data.getStringArrayListExtra("albumList");
            // albumIdList and albumList are read as parallel lists, so entry i of each is the id
            // and image URL of one picture; albumList must be at least as long as albumIdList.
            int size = albumIdList.size();
            // 把相册的图片显示到列表
            for (int i = 0; i < size; i++) {
                AVObject avObject = new AVObject();
                avObject.setObjectId(albumIdList.get(i));
                avObject.put("imgUrl", albumList.get(i));
                // Inserting at index 0 for each picture reverses the returned order. With ids [a,
                // b], the list starts b, a and is followed by the older entries.
                albumObjects.add(0, avObject);

                // 把相册的图片添加到当前面板
                LocalMedia picItem = new LocalMedia();
                picItem.setPath(albumList.get(i));
                // This uses the same index as albumObjects, so position p in the visible list and
                // in albumItems refers to the same picture.
                albumItems.add(0, picItem);
            }
            // A full refresh is used because inserting at the front shifts every existing
            // position.
            adapter.notifyDataSetChanged();
        }
    }

    public List<LocalMedia> albumItems;
    public List<AVObject> albumObjects;

    public String userObjectId;

    // 带空视图的列表适配器
    public WrapperAdapter<AVObject> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // 初始化状态栏的颜色（沉浸式）
        initStatusBar(true);
        // 修改状态栏颜色
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bgMain));

        // 相册信息结构对象
        albumItems = new ArrayList<>();
        // 相册信息集合
        albumObjects = new ArrayList<>();
        // 对象id
        userObjectId = getIntent().getStringExtra("objectId");
        // 实例化脸谱相册仓库
        albumService = new DynamicRepository();


        // 标题栏回退按钮
        TitleBarHolder titleBar = new TitleBarHolder(getWindow().getDecorView(), "脸谱相册", new AlbumBackListener(this));

        // 相册列表
        RecyclerView rv = findViewById(R.id.rv);
        // 点击上传相片
        ImageView uploadTv = findViewById(R.id.upload_img_cv);
        uploadTv.setOnClickListener(new AlbumUploadClickListener(this));

        // 基础适配器
        BaseRecyclerAdapter<AVObject> adp = new AlbumAdapter(this, mContext, R.layout.ada_album, albumObjects);
        // 列表适配器 列表项的点击监听
        adp.itemClickListener = new AlbumItemClickListener(this);
        // 分割线
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // 给列表设置分隔线
        rv.addItemDecoration(divider);
        // 线性管理器
        LinearLayoutManager lm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // 设置列表的布局管理器
        rv.setLayoutManager(lm);
        // 设置列表的适配器
        adapter = new WrapperAdapter<>(adp, R.layout.empty_view);
        rv.setAdapter(adapter);
        // The query runs last, once userObjectId, both lists and the adapter exist, because the
        // callback receives this activity and may reach any of them.
        albumService.queryFaceAlbum(userObjectId, new AlbumQueryCallback(this, "获得用户相册"));
    }
}
