/*
 * Permission action that opens the camera through PictureSelector, with the HostFragment as host.
 * It takes images only, loads them with ImageLoader, compresses them, and returns the result under
 * request code 100.
 */
package app.ui.main;



import app.permission.PermissionHelper;
import app.picture.ImageLoader;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public final class PictureLauncher implements PermissionHelper.PermissionAction {
    public final HostFragment host;

    public PictureLauncher(HostFragment host) {
        this.host = host;
    }

    /**
     * minimumCompressSize(100) sets the size below which a captured image is left uncompressed.
     */
    @Override
    public final void run() {
        // Camera or gallery with this fragment as the host; the picture comes back under 100.
        PictureSelector.create(host)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(ImageLoader.getInstance())
                .isCamera(true)
                .isCompress(true)
                .minimumCompressSize(100)
                .forResult(100);
    }
}
