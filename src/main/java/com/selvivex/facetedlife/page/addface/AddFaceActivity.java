/*
 * Screen for adding a new identity. onCreate builds a view over the window's decor view, a model
 * and a presenter that receives both, and the activity holds all three. When the image picker
 * returns, the result is stored in the presenter's model and the header image is refreshed.
 */
package com.selvivex.facetedlife.page.addface;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.selvivex.moreface.R;
import com.faceted.app.base.BaseActivity;
import com.faceted.app.data.image.picker.ImagePickerUtils;
import com.faceted.app.ui.addface.AddFaceModel;
import com.faceted.app.ui.addface.AddFacePresenter;
import com.faceted.app.ui.addface.AddFaceView;

/**
 * 类描述：添加新身份
 */
public class AddFaceActivity extends BaseActivity
{
    public AddFaceView addFaceView;
    public AddFaceModel addFaceModel;
    public AddFacePresenter addFacePresenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // addFacePresenter is only set in onCreate, so this handler relies on onCreate having
        // already run.
        AddFacePresenter presenter = addFacePresenter;
        //选择头像返回
        if(resultCode == RESULT_OK && requestCode == 100)
        {
            // The path is stored in the model before the view reads it back together with the
            // model's sex.
            presenter.model.headImgPath = ImagePickerUtils.getImagePath(data);
            AddFaceView view = presenter.view;
            AddFaceModel model = presenter.model;
            view.setHeadImage(model.headImgPath, model.sex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_face);

        //设置顶部栏颜色
        initStatusBar(true);

        addFaceView = new AddFaceView(getWindow().getDecorView());
        addFaceModel = new AddFaceModel();
        addFacePresenter = new AddFacePresenter(this, addFaceView, addFaceModel);
    }
}
