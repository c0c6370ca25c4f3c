/*
 * RxJava consumer that stores a token response's token and expiry in ApiClient's static fields;
 * one shared instance serves every subscription.
 */
package app.network;

import app.bean.TokenResponse;

import io.reactivex.functions.Consumer;

public final class TokenSaver implements Consumer<TokenResponse> {

    public static final TokenSaver INSTANCE = new TokenSaver();

    @Override
    public final void accept(TokenResponse response) {
        // TokenCheckFunction reads the token and its expiry from ApiClient.
        ApiClient.token = response.token;
        ApiClient.tokenExpiry = response.expiry;
    }
}
