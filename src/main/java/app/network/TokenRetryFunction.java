/*
 * Has the shape of RxJava's retryWhen handler: each error becomes a token request through
 * TokenErrorHandler, so a new token resubscribes the source and other errors end it.
 */
package app.network;

import app.bean.TokenResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class TokenRetryFunction implements Function<Observable<Throwable>, Observable<TokenResponse>> {

    public static final TokenRetryFunction INSTANCE = new TokenRetryFunction();

    @Override
    public final Observable<TokenResponse> apply(Observable<Throwable> source) {
        return source.flatMap(TokenErrorHandler.INSTANCE);
    }
}
