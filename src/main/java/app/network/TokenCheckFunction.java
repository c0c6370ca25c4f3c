/*
 * Gates a request on a live token: if ApiClient.tokenExpiry has passed or no token is stored, it
 * emits a NullPointerException error, which TokenErrorHandler takes as the cue to fetch a new
 * token; otherwise it passes on the wrapped source.
 */
package app.network;

import app.bean.TokenResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class TokenCheckFunction implements Function<String, Observable<TokenResponse>> {

    public final Observable source;

    public TokenCheckFunction(Observable observable) {
        super();
        source = observable;
    }

    @Override
    public final Observable<TokenResponse> apply(String value) {
        String currentToken;
        // an expired token counts as missing
        if (System.currentTimeMillis() / 1000L >= ApiClient.tokenExpiry) {
            // Zeroing the expiry keeps later checks failing until a new expiry is stored; with
            // expiry 1700 and the clock at 1700 s the token already counts as expired, since the
            // test is >=.
            ApiClient.tokenExpiry = 0L;
            currentToken = null;
        } else {
            currentToken = ApiClient.token;
        }
        if (currentToken == null) {
            return Observable.error(new NullPointerException("Token is null!"));
        }
        return source;
    }
}
