/*
 * Binds the submit form: title and content fields, a 4-column photo grid, a camera prompt and a
 * submit button. Picked photos come in through onImagesSelected, and a reset after a save comes
 * through onFeedbackSubmitted; both refill the local photo list. On submit, the text goes into the
 * model, a FeedbackAdaBean is built with device and app version details, and it is either saved at
 * once or after all its photos finish uploading.
 */
package app.feedback.submit;

import com.luck.picture.lib.entity.LocalMedia;

import lib.dialog.Tips;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseRecyclerAdapter;

import app.ads.AppUtils;
import app.feedback.FeedbackDataListener;
import app.picture.PictureHelper;
import app.util.ConstantsHolder;

import cn.leancloud.AVFile;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.selvivex.facetedlife.page.feedback.FeedbackAdaBean;
import com.selvivex.facetedlife.view.TipTextView;
import com.selvivex.moreface.R;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class FeedbackSubmitView implements FeedbackDataListener, View.OnClickListener {
    public EditText contentEditText;
    public TextView cameraPromptView;
    public BaseRecyclerAdapter<LocalMedia> photoAdapter;
    public List<LocalMedia> photos;
    public RecyclerView photosList;
    public SubmitPresenterContract presenter;
    public View rootView;
    public TextView submitView;
    public EditText titleEditText;

    public FeedbackSubmitView(View view) {
        this.rootView = view;
        TipTextView tipTextView = (TipTextView) view.findViewById(R.id.tv_tips);
        this.titleEditText = (EditText) view.findViewById(R.id.feedback_theme_et);
        this.contentEditText = (EditText) view.findViewById(R.id.feedback_content_et);
        this.photosList = (RecyclerView) view.findViewById(R.id.select_photos_rv);
        this.cameraPromptView = (TextView) view.findViewById(R.id.camera_prompt_tv);
        this.submitView = (TextView) view.findViewById(R.id.submit_tv);
        this.cameraPromptView.setOnClickListener(this);
        this.submitView.setOnClickListener(this);
        this.photos = new ArrayList();
        // The adapter is built over this local list, which both callbacks clear and refill rather
        // than replace.
        this.photoAdapter = new PhotoGridAdapter(this, this.rootView.getContext(), R.layout.grid_dynamic_item, this.photos);
        this.photoAdapter.itemClickListener = new PhotoItemClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.rootView.getContext(), 4);
        this.photosList.setLayoutManager(gridLayoutManager);
        this.photosList.setAdapter(this.photoAdapter);
    }

    @Override
    public void onFeedbackSubmitted(String title, String content, List<LocalMedia> list) {
        this.titleEditText.setText(title);
        this.contentEditText.setText(content);
        this.photos.clear();
        this.photos.addAll(list);
        this.photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onImagesSelected(List<LocalMedia> list) {
        TextView textView;
        int i;
        this.photos.clear();
        this.photos.addAll(list);
        this.photoAdapter.notifyDataSetChanged();
        // The last item is always the placeholder, so more than one item means at least one real
        // photo; the prompt is then GONE (8), otherwise VISIBLE (0).
        if (list.size() > 1) {
            textView = this.cameraPromptView;
            i = 8;
        } else {
            textView = this.cameraPromptView;
            i = 0;
        }
        textView.setVisibility(i);
    }

    @Override
    public void onClick(View view) {
        // Submit does nothing until FeedbackSubmitFragment has set the presenter.
        if (view.getId() == R.id.submit_tv && this.presenter != null) {
            String theme = this.titleEditText.getText().toString();
            String content = this.contentEditText.getText().toString();
            FeedbackSubmitModel model = ((FeedbackSubmitPresenter) this.presenter).model;
            model.theme = theme;
            model.content = content;
            // An empty theme shows a tip and stops the submit; empty content is allowed.
            if (TextUtils.isEmpty(theme)) {
                Tips.Builder tip = Tips.create(model.context);
                tip.message = "请输入要反馈的标题！";
                tip.show();
            } else {
                model.imageUrls = new ArrayList<>();
                (model.feedback = new FeedbackAdaBean(theme, content)).setBrand(Build.MANUFACTURER);
                model.feedback.setModel(Build.MODEL);
                // For example, release "11" with SDK level 30 gives "11 (30)".
                model.feedback.setVersion(Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")");
                FeedbackAdaBean feedback = model.feedback;
                Context context = model.context;
                String versionName;
                try {
                    versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    // A lookup of this app's own package name that fails is rethrown unchecked and
                    // ends the submit.
                    throw new RuntimeException(ConstantsHolder.class.getName() + "the application not found");
                }
                feedback.setAppVersionName(versionName);
                int versionCode;
                try {
                    versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    throw new RuntimeException(ConstantsHolder.class.getName() + "the application not found");
                }
                feedback.setAppVersionCode(String.valueOf(versionCode));
                if (model.photos.size() > 1) {
                    // drop the add-photo placeholder, upload every photo, then save once all uploads complete
                    List<LocalMedia> photos = model.photos;
                    // The placeholder is removed by index from the model's own list, so
                    // model.photos itself now holds only real photos.
                    photos.remove(photos.size() - 1);
                    for (LocalMedia media : model.photos) {
                        // The count goes up before this photo's upload is subscribed, and
                        // ImageUploadObserver.onComplete brings it back down.
                        model.curWorldIdx++;
                        String path = PictureHelper.launcher.getMediaPath(media);
                        FeedbackSubmitModel.ImageUploadObserver observer = model.new ImageUploadObserver();
                        try {
                            // The file name is the text after the last slash: "/a/b/c.jpg" gives
                            // "c.jpg", and a path with no slash is used whole (lastIndexOf gives
                            // -1, so substring starts at 0).
                            AVFile.withAbsoluteLocalPath(path.substring(path.lastIndexOf("/") + 1), path).saveInBackground()
                                    .subscribe(observer);
                        } catch (FileNotFoundException e) {
                            // Reported on the main thread after this loop, like a failed upload,
                            // so the count is complete first.
                            Observable.<AVFile>error(e).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                        }
                    }
                } else {
                    // Without real photos nothing is uploaded, and the feedback is saved with no
                    // image list set.
                    AppUtils.saveFeedback(model.feedback, model.new SubmitObserver());
                }
            }
        }
    }
}
