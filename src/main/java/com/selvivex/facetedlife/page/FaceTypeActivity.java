/*
 * Lets the user pick a face type and a set of labels for it. onCreate wires the views and takes
 * the current type id and the already chosen label names from the intent. It then queries all face
 * types, newest first, for FaceTypeLoadCallback. loadLabels(position) fetches the labels of the
 * type at that position into labelObjects. Depending on restoreChecked, it then either re-ticks
 * the chosen names or clears the choice. The listener classes receive this activity and share its
 * public fields and lists.
 */
package com.selvivex.facetedlife.page;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.selvivex.facetedlife.widget.FlowTagLayout;
import com.selvivex.moreface.R;

import app.face.listener.AddFaceTypeClickListener;
import app.core.face.listener.FaceTypeAddLabelListener;
import app.face.listener.FaceTypeAdapter;
import app.face.listener.FaceTypeBackListener;
import app.face.listener.FaceTypeItemClickListener;
import app.face.listener.FaceTypeLoadCallback;
import app.face.listener.FaceTypeRefreshListener;
import app.face.listener.FaceTypeScrollListener;
import app.face.listener.FaceTypeTagSelectListener;
import app.face.listener.FinishSelectionClickListener;
import app.core.face.listener.SelectedLabelAdapter;
import app.face.listener.LabelNameAdapter;
import app.face.listener.TabSwitchListener;
import app.identity.LabelRepository;
import app.identity.IdentityRepository;
import app.remote.ResultObserver;
import app.ui.adapter.BaseListAdapter;
import app.ui.base.BaseActivity;
import app.ui.holder.TitleBarHolder;
import app.ui.system.StatusBarUtil;
import adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FaceTypeActivity extends BaseActivity {  // 活动界面
    public TextView selectFaceTypeTv;
    public TextView customFaceTypeTv;
    public RelativeLayout selectFaceTypeRl;
    public ImageView leftMoreIv;
    public RecyclerView faceTypeRv;
    public ImageView rightMoreIv;
    public LinearLayout customFaceTypeLl;
    public EditText customFaceTypeEt;
    public TextView addFaceTypeTv;
    public FlowTagLayout hasTagFtl;
    public FlowTagLayout selectTagFtl;
    public EditText addLabelEt;
    public TextView addLabelTv;
    public TextView faceTypeSaveTv;

    public BaseListAdapter<String> selectedLabelsAdapter;
    public BaseListAdapter<AVObject> faceTagsAdapter;

    public String faceTypeObjectId;
    public BaseRecyclerAdapter<AVObject> faceTypeAdapter;
    public int pageIndex = 0;
    public boolean hasLoaded = false;
    /**
     * This list backs faceTypeAdapter, and loadLabels indexes into it, so any position passed
     * there must be valid for its current contents.
     */
    public final List<AVObject> faceTypes = new ArrayList<>();
    /**
     * Chosen label titles are matched by their text in loadLabels, so when two loaded labels share
     * a title, both get ticked.
     */
    public final ArrayList<String> selectedLabels = new ArrayList<>();
    public final ArrayList<String> customLabels = new ArrayList<>();
    public final List<AVObject> labelObjects = new ArrayList<>();
    /**
     * loadLabels clears and refills this list and then hands it to selectTagFtl.
     */
    public List<Integer> checkedPositions = new ArrayList<>();

    /**
     * While true, loadLabels re-checks the chosen names (selectedLabels, at first those passed in
     * "faceLabelList"). When false, loadLabels clears the chosen names and ids instead.
     */
    public boolean restoreChecked = true;
    /** The ids of the chosen labels, beside their titles in selectedLabels. */
    public final ArrayList<String> selectedIds = new ArrayList<>();
    /** Whether the type or the labels were changed here. */
    public boolean tagsChanged;

    public final IdentityRepository faceTypeService = new IdentityRepository();
    public final LabelRepository labelService = new LabelRepository();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_type);
        initStatusBar(true);
        // 修改状态栏颜色
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bgMain));
        // 初始化标题栏
        TitleBarHolder titleBar = new TitleBarHolder(getWindow().getDecorView(), "脸谱类型", new FaceTypeBackListener(this));


        // 1-1 选择脸谱
        selectFaceTypeTv = findViewById(R.id.select_face_type_tv);
        // 1-2 自定义脸谱的文字
        customFaceTypeTv = findViewById(R.id.custom_face_type_tv);
        // 2 从系统脸谱
        selectFaceTypeRl = findViewById(R.id.select_face_type_rl);
        // 2-1 脸谱类型列表的左更多按钮
        leftMoreIv = findViewById(R.id.left_more_iv);
        // 2-2 系统脸谱列表
        faceTypeRv = findViewById(R.id.face_type_rv);
        // 2-3 脸谱类型列表的右更多按钮
        rightMoreIv = findViewById(R.id.right_more_iv);
        // 3 自定义脸谱
        customFaceTypeLl = findViewById(R.id.custom_face_type_ll);
        // 3-1 自定义脸谱类型的标题
        customFaceTypeEt = findViewById(R.id.custom_fece_type_et);
        // 3-2 添加脸谱类型按钮
        addFaceTypeTv = findViewById(R.id.add_face_type_tv);
        // 4 标签
        hasTagFtl = findViewById(R.id.has_tag_ftl);
        selectTagFtl = findViewById(R.id.select_tag_ftl);
        addLabelEt = findViewById(R.id.add_label_et);
        addLabelTv = findViewById(R.id.add_label_tv);
        faceTypeSaveTv = findViewById(R.id.face_type_save_tv);

        // 点击选择脸谱类型
        selectFaceTypeTv.setOnClickListener(new FaceTypeRefreshListener(this));
        // 点击自定义脸谱
        customFaceTypeTv.setOnClickListener(new TabSwitchListener(this));
        addFaceTypeTv.setOnClickListener(new AddFaceTypeClickListener(this)); // 点击添加脸谱类型的按钮
        addLabelTv.setOnClickListener(new FaceTypeAddLabelListener(this)); // 点击添加标签
        faceTypeSaveTv.setOnClickListener(new FinishSelectionClickListener(this));


        Intent intent = getIntent();
        // Without these extras, faceTypeObjectId stays null and selectedLabels starts empty.
        if (intent != null) {
            // 脸谱类型对象的id
            faceTypeObjectId = intent.getStringExtra("faceTypeObjectID");

            ArrayList<String> labelList = intent.getStringArrayListExtra("faceLabelList");
            // 脸谱身份标签的名称数组
            if (labelList != null) {
                // The list is replaced rather than appended to, so the passed names are the whole
                // starting choice.
                selectedLabels.clear();
                selectedLabels.addAll(labelList);
            }
        }


        // 脸谱类型列表的适配器及点击监听
        faceTypeAdapter = new FaceTypeAdapter(this, mContext, R.layout.adapter_face_type, faceTypes);
        faceTypeAdapter.itemClickListener = new FaceTypeItemClickListener(this);
        LinearLayoutManager lm = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        faceTypeRv.setLayoutManager(lm); // 设置列表的布局管理器
        faceTypeRv.setAdapter(faceTypeAdapter); // 设置列表的适配器
        faceTypeRv.setHasFixedSize(true); // 给列表设置固定长度

        faceTypeRv.addOnScrollListener(new FaceTypeScrollListener(this)); // 监听列表滚动事件
        if (faceTypes.size() > 4) {
            rightMoreIv.setVisibility(View.VISIBLE); // 显示
        }

        // 已选标签的列表适配器
        selectedLabelsAdapter = new SelectedLabelAdapter(this, mContext, selectedLabels, R.layout.laber);
        hasTagFtl.setAdapter(selectedLabelsAdapter);
        // 更新已选标签的数据
        selectedLabelsAdapter.setItems(selectedLabels);

        // 可选标签的列表适配器
        faceTagsAdapter = new LabelNameAdapter(this, mContext, labelObjects, R.layout.laber);
        selectTagFtl.setAdapter(faceTagsAdapter);
        // 多选
        selectTagFtl.setTagCheckedMode(2);
        selectTagFtl.setOnTagSelectListener(new FaceTypeTagSelectListener(this));

        // 更新可选标签的数据
        faceTagsAdapter.setItems(labelObjects);
        // 1 查询脸谱类型集合
        AVQuery query = new AVQuery<>("FaceTypeTab");
        // Only face types are fetched at start-up; labels wait for loadLabels, because their query
        // needs a type id.
        query.orderByDescending("createdAt");
        query.findInBackground().subscribe(new FaceTypeLoadCallback(this, "获取脸谱类型集合"));
    }

    /**
     * 更新上面切换后的标签的字体样式
     */
    public final void updateTabStyle() {
        // The system-type tab is drawn bold in an opaque color and the custom tab normal in grey,
        // and only the system-type panel is left visible. Nothing here switches the other way.
        selectFaceTypeTv.setTextColor(0xffff6700);
        selectFaceTypeTv.setTypeface(null, Typeface.BOLD);
        customFaceTypeTv.setTextColor(0xff999999);
        customFaceTypeTv.setTypeface(null, Typeface.NORMAL);

        selectFaceTypeRl.setVisibility(View.VISIBLE);
        customFaceTypeLl.setVisibility(View.GONE);
    }


    /**
     * 加载某个脸谱类型之下的标签
     * @param position 脸谱类型的索引
     */
    public final void loadLabels(int position) {
        // 获得脸谱类型的对象id
        String faceTypeObjectId = faceTypes.get(position)
                .getObjectId();
        ResultObserver observer = new ResultObserver("获取脸谱标签集合") {
            @Override
            public void onData(Object data) {
                List<AVObject> avObjectList = (List<AVObject>) data;

                // labelObjects is the list the tag adapter was built with, so it is refilled in
                // place.
                labelObjects.clear();
                labelObjects.addAll(avObjectList);
                // The widget keeps ticks by position: those of the earlier list go, and the chosen
                // titles are ticked again below.
                selectTagFtl.checkedStates.clear();
                faceTagsAdapter.setItems(labelObjects);

                // Every chosen name is compared with every loaded title by exact match, and each
                // match adds its position. For example, chosen [A, C] against loaded titles [C, B,
                // A] gives checkedPositions [2, 0]. Names with no match add nothing.
                if (restoreChecked) {
                    // 取出 已选的标签数组
                    ArrayList<String> faceLabelList = selectedLabels;
                    if (faceLabelList != null) {
                        checkedPositions.clear();
                        int count = faceLabelList.size();
                        for (int i = 0; i < count; i++) {
                            int length = avObjectList.size();
                            for (int j = 0; j < length; j++) {
                                if (avObjectList.get(j).getString("title").equals(faceLabelList.get(i))) {
                                    checkedPositions.add(j);
                                }
                            }
                        }
                        // 标签列表，选择状态改变（设置选择状态为打开的状态）
                        selectTagFtl.setCheckedTagArray(checkedPositions);
                    }
                } else {
                    // 直接把标签的列表清空
                    selectedLabels.clear();
                    // Ids are cleared together with titles so the two lists stay in step, and then
                    // the empty list is pushed to the chosen-tag layout.
                    selectedIds.clear();
                    selectedLabelsAdapter.setItems(selectedLabels);
                }
            }
        };
        // 去查询指定脸谱类型之下的标签
        AVQuery query = new AVQuery<>("LabelTab");
        // A label refers to its type through a plain id string field, so the match compares
        // against the objectId string.
        query.whereEqualTo("faceTypeId", faceTypeObjectId);
        query.orderByDescending("createdAt");
        // Each call subscribes a new observer, so overlapping calls each replace labelObjects as
        // their results arrive.
        query.findInBackground().subscribe(observer);
    }
}
