/*
 * Process-wide singleton created on the first getInstance call, with double-checked locking on the
 * class lock.
 */
package verify.device;

public class SdkHelper {
    public static SdkHelper instance;

    public static SdkHelper getInstance() {
        if (instance == null) {
            synchronized (SdkHelper.class) {
                if (instance == null) {
                    instance = new SdkHelper();
                }
            }
        }
        return instance;
    }

    public void release() {
    }
}
