/*
 * Orientation listener tied to an Activity; each orientation event only makes sure the
 * CarrierManager singleton exists.
 */
package verify.device;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationWatcher extends OrientationEventListener {

    public Activity activity;
    public OrientationCallback callback;

    public OrientationWatcher(Context context, OrientationCallback callback) {
        super(context);
        // The cast throws ClassCastException if the context passed in is not an Activity.
        activity = (Activity) context;
        this.callback = callback;
    }

    /**
     * Starts at -1.
     */
    public int orientation = -1;

    @Override
    public void onOrientationChanged(int rotation) {
        // 仅确保 CarrierManager 单例已创建
        CarrierManager.getInstance();
    }

    public interface OrientationCallback {
    }
}
