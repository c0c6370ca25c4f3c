/*
 * Adapts an RxJava Observer into optional hooks that subclasses override as needed. The tag and
 * extra fields carry the caller's context into those hooks.
 */
package app.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResultObserver<T>
        implements Observer<T> {

    @Nullable
    public String tag;
    @Nullable
    public Object extra;

    public ResultObserver(@Nullable String tag){
        this.tag = tag;
    }

    public ResultObserver(@Nullable String tag, Object extra){
        this(tag);
        this.extra = extra;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    public void onDone(boolean succ){

    }

    public void onData(@NonNull T result){

    }

    public void onDataWithExtra(@NonNull T result, Object extra){

    }

    public void onFailed(@NonNull Throwable t){

    }


    /**
     * Calls onData, then onDataWithExtra with the stored extra, then onDone(true), in that order;
     * onDone(true) runs once for each emitted value.
     */
    @Override
    public void onNext(T result) {
        onData(result);
        onDataWithExtra(result, extra);
        onDone(true);
    }

    /**
     * Calls onFailed with the error and then onDone(false), so onDone also runs when the call
     * fails.
     */
    @Override
    public void onError(Throwable e) {
        e.getMessage();
        onFailed(e);
        onDone(false);
    }
}
