package app.ui.main;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.permission.PermissionHelper;
import app.picture.ImageLoader;

import com.selvivex.moreface.R;
import com.luck.picture.lib.PictureCustomCameraActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;

import java.lang.ref.WeakReference;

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
        HostFragment host = this.host;
        // Builds a selection config for the host fragment, then opens the chosen selector screen.
        f.i.a.a.r0 selector = new f.i.a.a.r0(host);
        f.i.a.a.d1.a.a();
        f.i.a.a.d1.a mPictureSelectionConfig = f.i.a.a.d1.a.b.a;
        mPictureSelectionConfig.a_4 = 1;
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The image loader is only reassigned when a different instance is set.
        if (f.i.a.a.d1.a.Z0 != imageLoader) {
            f.i.a.a.d1.a.Z0 = imageLoader;
        }
        mPictureSelectionConfig.o = 1;
        mPictureSelectionConfig.T = true;
        mPictureSelectionConfig.Y = true;
        mPictureSelectionConfig.N = true;
        mPictureSelectionConfig.Z = true;
        mPictureSelectionConfig.z = 100;
        mPictureSelectionConfig.i0 = true;
        mPictureSelectionConfig.j0 = true;
        if (f.i.a.a.v0.k0()) return;
        Activity activity = selector.getActivity();
        // Without an activity nothing is launched.
        if (activity == null)
            return;

        Intent intent;
        // Custom camera when both b_3 and L are set. Otherwise b_3 alone gives the camera screen,
        // and K picks the WeChat-style selector over the default one.
        if (mPictureSelectionConfig.b_3 && mPictureSelectionConfig.L) {
            intent = new Intent(activity, PictureCustomCameraActivity.class);
        } else {
            intent = new Intent(activity, mPictureSelectionConfig.b_3 ? PictureSelectorCameraEmptyActivity.class : (mPictureSelectionConfig.K ? PictureSelectorWeChatStyleActivity.class : PictureSelectorActivity.class));
        }

        mPictureSelectionConfig.R0 = false;
        WeakReference<Fragment> fragmentRef = selector.b;
        // If the fragment is still alive it receives the result for request code 100; otherwise
        // the activity does.
        Fragment f = fragmentRef != null ? fragmentRef.get() : null;
        if (f != null) {
            f.startActivityForResult(intent, 100);
        } else {
            activity.startActivityForResult(intent, 100);
        }
        activity.overridePendingTransition(R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }
}
