/*
 * Callback that receives a verification failure together with a string argument.
 */
package verify.callback;

import com.mob.secverify.common.exception.VerifyException;

public interface VerifyErrorCallback<T> {
    void onError(VerifyException t, String firstPartCid);
}
