package app.picture;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selvivex.moreface.R;
import com.luck.picture.lib.PictureCustomCameraActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;

import f.i.a.a.q0;
import f.i.a.a.r0;
import f.i.a.a.v0;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PictureLauncher {

    public String getMediaPath(f.i.a.a.h1.a media) {
        // The check order matters: j without o returns f, any media with o returns e, and neither
        // returns b.
        if (media.j && !media.o) {
            return media.f;
        } else if (media.o || (media.j && media.o)) {
            return media.e;
        } else {
            return media.b;
        }
    }

    /**
     * Same as launchFromFragment except for the host. openGallery goes into a_4.o0 before the
     * loader and start call.
     */
    public void launchFromActivity(Activity activity, boolean openGallery, int requestCode, List<f.i.a.a.h1.a> selected) {
        q0 launcher = new r0(activity)
                .c(R.style.picture_default_style);
        launcher.a_4.o0 = openGallery;
        launcher.a(ImageLoader.getInstance());
        launcher.b(requestCode, selected);
    }

    public void launchFromFragment(Fragment fragment, boolean openGallery, int requestCode, List<f.i.a.a.h1.a> selected) {
        q0 launcher = new r0(fragment)
                .c(R.style.picture_default_style);
        launcher.a_4.o0 = openGallery;
        launcher.a(ImageLoader.getInstance());
        launcher.b(requestCode, selected);
    }

    /**
     * Writes the shared selection config directly. Nothing starts when v0.k0() is true or the
     * selector has no activity.
     */
    public void launchForResult(Activity activity, int maxCount, List<f.i.a.a.h1.a> selected, int requestCode) {
        r0 selector = new r0(activity);
        // set up the shared selection config directly
        f.i.a.a.d1.a.a();
        f.i.a.a.d1.a config = f.i.a.a.d1.a.b.a;
        config.a_4 = 1;
        ImageLoader loader = ImageLoader.getInstance();
        if (f.i.a.a.d1.a.Z0 != loader) {
            f.i.a.a.d1.a.Z0 = loader;
        }
        config.o = 2;
        config.p = maxCount;
        config.r0 = selected;
        config.T = true;
        config.Y = false;
        config.N = true;
        config.z = 100;
        if (!v0.k0()) {
            Activity hostActivity = selector.getActivity();
            if (hostActivity != null) {
                Intent intent;
                // b_3 with L opens the custom camera, and b_3 alone opens the empty camera screen.
                // Otherwise K picks the WeChat-style selector over the default one.
                if (config.b_3 && config.L) {
                    intent = new Intent(hostActivity, PictureCustomCameraActivity.class);
                } else {
                    intent = new Intent(hostActivity,
                            config.b_3 ? PictureSelectorCameraEmptyActivity.class
                            : config.K ? PictureSelectorWeChatStyleActivity.class : PictureSelectorActivity.class);
                }
                config.R0 = false;
                WeakReference<Fragment> fragmentRef = selector.b;
                Fragment fragment;
                if (fragmentRef != null) {
                    fragment = fragmentRef.get();
                } else {
                    fragment = null;
                }
                // start from the fragment when the selector was created for one
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    hostActivity.startActivityForResult(intent, requestCode);
                }
                // The transition is applied on the host activity whichever component started the
                // intent.
                hostActivity.overridePendingTransition(R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
            }
        }
    }

    /**
     * The result keeps input order and size. A null list or a null element throws
     * NullPointerException.
     */
    public List<String> getMediaPaths(List<f.i.a.a.h1.a> mediaList) {
        List<String> mediaPaths = new ArrayList<>();
        for (f.i.a.a.h1.a media: mediaList) {
            mediaPaths.add(getMediaPath(media));
        }
        return mediaPaths;
    }

}
