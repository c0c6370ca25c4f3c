/*
 * Runs an action once the needed runtime permissions are held. Each request method checks with
 * XXPermissions first and runs the action at once when the permissions are already there.
 * Otherwise it shows a confirm dialog whose authorize listener calls request with a permission
 * group and an OnPermission callback, and that callback decides which action runs.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;

import app.ads.AppUtils;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

/**
 * 权限请求工具类，统一管理各权限请求逻辑
 */
public class PermissionHelper {

    /**
     * 权限动作回调
     */
    public interface PermissionAction {
        /**
         * Takes no arguments, so any context it needs must be captured when the action is built.
         */
        void run();
    }

    // 权限分组常量
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};
    /**
     * Adds phone state to both storage permissions; StorageClickListener requests this whole group
     * at once.
     */
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    // ==================== 基础请求方法 ====================

    public static void request(Activity activity, String[] permissions, OnPermission callback) {
        XXPermissions.with(activity).permission(permissions).request(callback);
    }

    // ==================== 权限请求方法 ====================

    /**
     * 申请相机权限和相册存储权限
     */
    public static void requestCamera(Activity activity, PermissionAction actionAfterRequest) {
        // Only camera and read storage are checked, so the dialog is skipped when write storage
        // alone is missing.
        if ((XXPermissions.isHasPermission(activity, Manifest.permission.CAMERA) &&
                XXPermissions.isHasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE))) {
            actionAfterRequest.run();
        } else {
            AppUtils.showConfirmDialog(activity,
                    "相机与存储权限",
                    "从相册选择图片、拍照来设置头像、分享动态和发布漂流瓶，需要获取您的相册和相机权限",
                    "拒绝", "去授权",
                    new CameraRefusedClickListener(activity),
                    new CameraStorageClickListener(activity, actionAfterRequest));
        }
    }

    /**
     * 申请位置权限
     */
    public static void requestLocation(Activity activity, PermissionAction grantedCallback, PermissionAction deniedCallback) {
        if (XXPermissions.isHasPermission(activity, LOCATION)) {
            grantedCallback.run();
        } else {
            // Refusing runs deniedCallback through RunThenDenyListener, so the caller learns of a
            // refusal both here and after a denied system prompt.
            AppUtils.showConfirmDialog(activity,
                    "定位权限",
                    "为了基于地理位置给您推荐动态、附近的人和漂流瓶，需要获取您的位置权限",
                    "拒绝", "去授权",
                    new RunThenDenyListener(deniedCallback, activity),
                    new LocationClickListener(activity, grantedCallback, deniedCallback));
        }
    }

}
