package app.ui.main;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selvivex.moreface.R;
import com.luck.picture.lib.PictureCustomCameraActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;

import app.permission.PermissionHelper;
import app.picture.ImageLoader;

/**
 * Runs once the permission request is granted and opens the picture picker from the host fragment.
 */
public final class PictureLauncher implements PermissionHelper.PermissionAction {
    public final HostFragment host;

    public PictureLauncher(HostFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        HostFragment host = this.host;
        f.i.a.a.r0 env = new f.i.a.a.r0(host);
        f.i.a.a.d1.a.a();
        f.i.a.a.d1.a config = f.i.a.a.d1.a.b.a;
        config.b_3 = true;
        config.a_4 = 1;
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The shared static image loader is only reassigned when a different instance is set, so
        // repeated launches keep the same one.
        if (f.i.a.a.d1.a.Z0 != imageLoader) {
            f.i.a.a.d1.a.Z0 = imageLoader;
        }
        config.T = true;
        config.Y = true;
        config.N = true;
        config.Z = true;
        config.z = 100;
        config.i0 = true;
        config.j0 = true;

        // Returns without launching anything when this check is true.
        if (f.i.a.a.v0.k0()) return;
        Activity activity = env.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent;
        // b_3 was just set to true, so only L decides here: the custom camera when L is set,
        // otherwise the empty camera activity.
        if (config.b_3 && config.L) {
            intent = new Intent(activity, PictureCustomCameraActivity.class);
        } else {
            Class<?> clazz = config.b_3 ? PictureSelectorCameraEmptyActivity.class
                    : (config.K) ? PictureSelectorWeChatStyleActivity.class: PictureSelectorActivity.class;
            intent = new Intent(activity, clazz);
        }
        config.R0 = false;
        // Starting from the fragment sends result code 100 to its own onActivityResult. The
        // activity is used only when no fragment is held.
        Fragment fragment = env.b != null ? env.b.get() : null;
        if (fragment != null) {
            fragment.startActivityForResult(intent, 100);
        } else {
            activity.startActivityForResult(intent, 100);
        }
        activity.overridePendingTransition(R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }
}
