/*
 * Receives the logging interceptor's output and drops it, so no HTTP traffic is written anywhere.
 */
package app.network;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {

    public static final HttpLogger INSTANCE = new HttpLogger();

    @Override
    public final void log(String message) {
        // messages are discarded
    }
}
