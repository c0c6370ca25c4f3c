/*
 * Adds a fixed User-Agent and a bearer Authorization header to every outgoing request, reading
 * ApiClient.token at the moment of each call, so a token stored later applies to every request
 * sent afterwards.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {

    public static final AuthInterceptor INSTANCE = new AuthInterceptor();

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        Request authorisedRequest = originalRequest.newBuilder()
                .header("User-Agent", "Your-App-Name")
                .header("Authorization", "bearer " + ApiClient.token)
                .method(originalRequest.method(), originalRequest.body())
                .build();

        return chain.proceed(authorisedRequest);
    }
}
