package app.picture;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.selvivex.moreface.R;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import java.util.ArrayList;
import java.util.List;

public class PictureLauncher {
    /**
     * The file to upload: the cropped one, the compressed one, or the original.
     */
    public String getMediaPath(LocalMedia media) {
        if (media.isCut() && !media.isCompressed()) {
            return media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            return media.getCompressPath();
        } else {
            return media.getPath();
        }
    }

    /**
     * Previews the pictures from the given position; with allowDownload a long press saves one.
     */
    public void launchFromActivity(Activity activity, boolean allowDownload, int position, List<LocalMedia> selected) {
        preview(PictureSelector.create(activity), allowDownload, position, selected);
    }

    /**
     * Same as launchFromActivity, from a fragment.
     */
    public void launchFromFragment(Fragment fragment, boolean allowDownload, int position, List<LocalMedia> selected) {
        preview(PictureSelector.create(fragment), allowDownload, position, selected);
    }

    private void preview(PictureSelector selector, boolean allowDownload, int position, List<LocalMedia> selected) {
        PictureSelectionModel model = selector.themeStyle(R.style.picture_default_style);
        model.isNotPreviewDownload(!allowDownload);
        model.imageEngine(ImageLoader.getInstance());
        model.openExternalPreview(position, selected);
    }

    /**
     * Opens the gallery, with its camera, to pick up to maxCount pictures; the picked ones come
     * back to onActivityResult under requestCode.
     */
    public void launchForResult(Activity activity, int maxCount, List<LocalMedia> selected, int requestCode) {
        pick(PictureSelector.create(activity), maxCount, selected, requestCode);
    }

    /**
     * Same as launchForResult from an activity; the result comes to the fragment.
     */
    public void launchForResult(Fragment fragment, int maxCount, List<LocalMedia> selected, int requestCode) {
        pick(PictureSelector.create(fragment), maxCount, selected, requestCode);
    }

    private void pick(PictureSelector selector, int maxCount, List<LocalMedia> selected, int requestCode) {
        selector.openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageLoader.getInstance())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxCount)
                .selectionData(selected)
                .isCamera(true)
                .isCompress(true)
                .minimumCompressSize(100)
                .forResult(requestCode);
    }

    /**
     * The result keeps input order and size. A null list or a null element throws
     * NullPointerException.
     */
    public List<String> getMediaPaths(List<LocalMedia> mediaList) {
        List<String> mediaPaths = new ArrayList<>();
        for (LocalMedia media : mediaList) {
            mediaPaths.add(getMediaPath(media));
        }
        return mediaPaths;
    }
}
