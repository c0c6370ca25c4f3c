/*
 * Shared atomic slots that InitTask sets: the published config object, and whether the latest
 * initialization obtained any config.
 */
package sdk.verify.init;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 初始化结果
 **/
public class VerifyStateHolder {
    public static AtomicReference<com.mob.secverify.f.a.a> verifyResult = new AtomicReference<>();

    public static AtomicBoolean initDone = new AtomicBoolean(false);

}
