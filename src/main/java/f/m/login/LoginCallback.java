/*
 * Contract a login page fulfils for the login flow: a result callback, a preparation hook, the
 * carrier type, exit, and a completion hook.
 */
package f.m.login;

import com.mob.secverify.datatype.VerifyResult;

import verify.callback.VerifyErrorCallback;

public interface LoginCallback {

    /**
     * @return 登录请求回调
     */
    VerifyErrorCallback<VerifyResult> getResult();

    /**
     * 准备操作
     */
    void prepare();

    /**
     * 获取运营商类型
     *
     * @return 运营商类型
     */
    String getOperator();

    /**
     * 退出
     */
    void exit();

    void onLoginDone();
}
