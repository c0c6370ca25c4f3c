package app.network;

import app.bean.TokenResponse;

import io.reactivex.functions.Consumer;

public final class UserConsumer implements Consumer<TokenResponse> {

    public static final UserConsumer INSTANCE = new UserConsumer();

    @Override
    public final void accept(TokenResponse userInfo) {
        // TokenCheckFunction reads the token and its expiry from ApiClient.
        ApiClient.token = userInfo.token;
        ApiClient.tokenExpiry = userInfo.expiry;
    }
}
