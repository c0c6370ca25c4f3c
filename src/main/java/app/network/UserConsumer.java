package app.network;

import app.bean.AppConstants;

import io.reactivex.functions.Consumer;

public final class UserConsumer implements Consumer<AppConstants> {

    public static final UserConsumer INSTANCE = new UserConsumer();

    @Override
    public final void accept(AppConstants userInfo) {
        // throw null raises NullPointerException, so each token passed through doOnNext errors
        // that stream.
        throw null;
    }
}
