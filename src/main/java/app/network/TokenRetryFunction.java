package app.network;

import app.bean.AppConstants;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class TokenRetryFunction implements Function<Observable<Throwable>, Observable<AppConstants>> {

    public static final TokenRetryFunction INSTANCE = new TokenRetryFunction();

    @Override
    public final Observable<AppConstants> apply(Observable<Throwable> source) {
        // Shaped for retryWhen, where each token emitted resubscribes upstream and an error ends
        // the stream.
        return source.flatMap(TokenErrorHandler.INSTANCE);
    }
}
