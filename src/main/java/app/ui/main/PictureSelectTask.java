package app.ui.main;


import app.permission.PermissionHelper;
import app.picture.ImageLoader;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;



/**
 * Opens the picture selector for the host fragment.
 */
public final class PictureSelectTask implements PermissionHelper.PermissionAction {
    public final HostFragment host;

    public PictureSelectTask(HostFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // Camera or gallery with this fragment as the host; the picture comes back under 100.
        PictureSelector.create(host)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(ImageLoader.getInstance())
                .isCamera(true)
                .isCompress(true)
                .minimumCompressSize(100)
                .forResult(100);
    }
}
