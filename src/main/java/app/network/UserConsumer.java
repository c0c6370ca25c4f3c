package app.network;

import app.bean.AppConstants;

import io.reactivex.functions.Consumer;

public final class UserConsumer implements Consumer<AppConstants> {

    public static final UserConsumer INSTANCE = new UserConsumer();

    @Override
    public final void accept(AppConstants userInfo) {
        // TokenCheckFunction reads the token and its expiry from ApiClient.
        ApiClient.token = userInfo.token;
        ApiClient.tokenExpiry = userInfo.expiry;
    }
}
