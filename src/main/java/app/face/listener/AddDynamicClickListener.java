/*
 * Handles the back and submit taps on the add-dynamic screen. Back hides the keyboard and closes
 * the activity. Submit first drops the "defImg" add cell from activity.images. If both the text
 * and the image list are then empty, it shows a toast and puts the add cell back. Otherwise it
 * opens a progress dialog and either starts one uploadFile call per picked media path, each with
 * its own ImageUploadObserver, or publishes straight away when there are no paths.
 */
package app.face.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.ads.AppUtils;
import app.ads.InputUtils;
import com.luck.picture.lib.entity.LocalMedia;
import app.picture.PictureHelper;
import com.selvivex.facetedlife.page.AddDynamicActivity;
import com.selvivex.moreface.R;

import java.util.ArrayList;

public final class AddDynamicClickListener implements View.OnClickListener {

    public final AddDynamicActivity activity;

    public AddDynamicClickListener(AddDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final AddDynamicActivity activity = this.activity;
        int id = v.getId();
        if (id == R.id.back_ll) {
            AppUtils.hideKeyboard(activity.contentEt);
            activity.finish();
        } else if (id == R.id.submit_uploader_btn) {
            // The item InputUtils.getItem returns for argument 1 is checked for the "defImg" path;
            // on a match the list's last element is removed, so the add cell is not passed to
            // getMediaPaths below.
            String url = ((LocalMedia) InputUtils.getItem(activity.images, 1)).getPath();
            if (url.equals("defImg")) {
                activity.images.remove(activity.images.size() - 1);
            }
            // The text is trimmed, so whitespace-only input counts as empty; this branch needs
            // both empty text and no images left once the add cell is gone.
            if (TextUtils.isEmpty(activity.contentEt.getText().toString().trim())
                    && activity.images.size() == 0) {
                Toast.makeText(activity.mContext, "文字或者图片不能为空！", Toast.LENGTH_LONG).show();
                // Put the add cell back, since it was removed above and the user stays on this
                // screen to fix the input.
                LocalMedia item = new LocalMedia();
                item.setPath("defImg");
                activity.images.add(item);
            } else {
                activity.progressDialog = AppUtils.showProgress(activity, "加载中");
                ArrayList<String> paths = (ArrayList<String>) PictureHelper.launcher.getMediaPaths(activity.images);
                // Example: two picked photos give two paths, so uploadCount is 2 and two
                // uploadFile calls start, each with a new observer. Zero paths skip uploading and
                // call publishDynamic with the activity's current imageUrls and thumbUrls.
                activity.uploadCount = paths.size();
                if (activity.uploadCount > 0) {
                    for (String path : paths) {
                        activity.publisher.uploadFile(path, activity.new ImageUploadObserver());
                    }
                } else {
                    activity.publisher.publishDynamic(InputUtils.getText(activity.contentEt), activity.imageUrls,
                            activity.thumbUrls, activity.showLocation, activity.selectedLabels,
                            activity.new PublishObserver());
                }
                // The keyboard is hidden only after the requests have been started.
                AppUtils.hideKeyboard(activity.contentEt);
            }
        }
    }
}
