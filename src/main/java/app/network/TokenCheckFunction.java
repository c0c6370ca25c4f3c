package app.network;

import app.bean.AppConstants;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class TokenCheckFunction implements Function<String, Observable<AppConstants>> {

    public final Observable source;

    public TokenCheckFunction(Observable observable) {
        super();
        source = observable;
    }

    @Override
    public final Observable<AppConstants> apply(String value) {
        String currentToken;
        // an expired token counts as missing
        if (System.currentTimeMillis() / 1000L >= ApiClient.tokenExpiry) {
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
