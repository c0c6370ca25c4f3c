/*
 * Maps an error to a recovery step: an IllegalArgumentException or NullPointerException leads to a
 * getToken call for the current LeanCloud user with projectTag 1, each response passed to
 * TokenSaver.INSTANCE before it is emitted; any other error is re-emitted unchanged.
 */
package app.network;

import app.bean.TokenResponse;

import cn.leancloud.AVUser;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class TokenErrorHandler implements Function<Throwable, Observable<TokenResponse>> {

    public static final TokenErrorHandler INSTANCE = new TokenErrorHandler();

    @Override
    public final Observable<TokenResponse> apply(Throwable error) {
        if (error instanceof IllegalArgumentException ||
                error instanceof NullPointerException) {
            // request a new token for the current user
            AVUser currentUser = AVUser.getCurrentUser();
            return ApiClient.retrofit.create(ApiClient.TokenApi.class).
                    getToken(currentUser.getUsername(), currentUser.getObjectId(), 1)
                    .doOnNext(TokenSaver.INSTANCE);
        }
        return Observable.error(error);
    }
}
