/*
 * Sets the initialized flag and saves this device's LeanCloud installation in the background,
 * reporting through a ResultObserver labelled for saving device info.
 */
package app.startup;

import android.app.Application;

import cn.leancloud.AVInstallation;
import cn.leancloud.AVObject;

import app.remote.ResultObserver;

/**
 * What starts only once the user has accepted the privacy policy: this device's installation is
 * registered, so that pushes can reach it.
 */
public class AppInitializer {
    public static boolean initialized;

    public void init(Application application) {
        // The flag is set before the save, so it reads true while the save is pending and even if
        // the save fails.
        initialized = true;
        AVInstallation.getCurrentInstallation().saveInBackground().subscribe(new ResultObserver<AVObject>("保存设备信息") {
        });
    }
}
