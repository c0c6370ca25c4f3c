/*
 * Generic single-method callback that delivers one result value of type T.
 */
package verify.device;

/**
 * 通用的结果回调接口
 */
public interface ValueCallback<T> {
    void onResult(T t);
}
