/*
 * Sends a parameter map to a URL through one MobCommunicator built with fixed key material and
 * returns the response as a map. Any failure is wrapped in a VerifyException with the
 * init-unexpected code. Callers reach one shared instance, created on first use, through
 * getInstance.
 */
package sdk.verify.init;

import com.mob.MobCommunicator;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.exception.VerifyErr;

import app.ads.tools.helper.JsonParser;

import java.util.HashMap;

/**
 * 初始化数据请求发送
 **/
public class VerifyRequester {

    public final JsonParser lock = new JsonParser();

    public final MobCommunicator communicator = new MobCommunicator(1024,
            "d008219b14c84872559aaf9e69d1348175289c186912da64b2393bab376bb0d6b471220cb29cbc9875b148b593eb9d7c4c359549a1aff22f6de9d18d22f0b6cb",
            "1f228b2b8fbb7317674db20bab1d4b0f0ddb3e1f3a93177f1821c026ffd7c6b782be720a308ab69bf6c631c3c0c4d68bf9d92ddaaf712a032d591ba1c296df13332a23e37b281e5fd9b93ab016dd3efc5de45e264ed692ac63ac40013f507cd272b7aeeb85be9fe2f31f11b8c55d904b5331932c70c7cf3f2b05cb802f6b89a7");

    public static VerifyRequester instance;

    public HashMap<String, Object> request(HashMap<String, Object> data, String url) throws VerifyException {

        HashMap<String, Object> resultHm = null;
        try {
            // A response that is not a HashMap throws ClassCastException inside the try, so it
            // also surfaces as VerifyException; a null response is returned as null.
            Object obj = communicator.c(null, data, url, false);
            resultHm = (HashMap<String, Object>) obj;
        } catch (Throwable t) {
            throw new VerifyException(VerifyErr.C_INIT_UNEXPECTED_ERROR, t);
        }

        return resultHm;
    }

    public static VerifyRequester getInstance() {
        //如果不存在惟一实例对象
        if (instance == null) {
            //加锁
            synchronized (VerifyRequester.class) {
                //锁中再次判断是否存在唯一实例对象
                if (instance == null) {
                    instance = new VerifyRequester();
                }
            }
        }
        return instance;
    }
}
