/*
 * Observes an upload that emits AVFile items. For each one it sends a type-3 bottle carrying the
 * file URL and this observer's index through host.bottleService, and reports that send to
 * host.sendObserver. Errors are only printed.
 */
package app.ui.main;

import cn.leancloud.AVFile;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AvatarUploadObserver implements Observer {

    public final HostFragment host;
    public final int index;

    public AvatarUploadObserver(HostFragment host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(Object o) {
        // Every emitted item must be an AVFile, or the cast throws ClassCastException.
        AVFile file = (AVFile)o;
        file.getObjectId();
        file.getUrl();
        host.bottleService.sendBottle(3, null, null, file.getUrl(), index, host.sendObserver);
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
