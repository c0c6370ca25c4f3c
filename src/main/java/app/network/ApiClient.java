/*
 * Builds one shared Retrofit instance for the app's backend and holds the token state the other
 * network classes read and write. A static initializer wires an OkHttp client with a discarding
 * logger and AuthInterceptor, then Gson conversion and an RxJava 2 adapter, so the nested
 * interfaces can return either Observable or Call. token and tokenExpiry are plain static fields:
 * AuthInterceptor reads token on each request, and TokenCheckFunction compares tokenExpiry with
 * the clock.
 */
package app.network;

import app.bean.TokenResponse;

import com.selvivex.facetedlife.MyApplication;
import com.selvivex.moreface.R;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public class ApiClient {

    public static final Converter.Factory gsonConverterFactory = GsonConverterFactory.create();

    public static final CallAdapter.Factory rxCallAdapterFactory = RxJava2CallAdapterFactory.create();

    public static Retrofit retrofit;

    static {
        // The base URL comes from a string resource, so MyApplication.context must already be set
        // when ApiClient is first loaded; otherwise the static initializer fails and the class
        // cannot be used.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(MyApplication.context.getString(R.string.api_base_url));

        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor(HttpLogger.INSTANCE);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Interceptors run in the order added, so the logger sees each request before
        // AuthInterceptor adds its headers.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(AuthInterceptor.INSTANCE)
                .build();

        // Call.enqueue callbacks run on the main thread, as Retrofit's Android platform does.
        retrofit = builder.client(okHttpClient)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxCallAdapterFactory)
                .build();
    }

    public static String token;

    /**
     * Seconds since the epoch, as TokenCheckFunction compares it with currentTimeMillis / 1000;
     * the default 0 counts as expired.
     */
    public static long tokenExpiry;

    public interface TokenApi {
        @FormUrlEncoded
        @POST("getToken")
        Observable<TokenResponse> getToken(@Field("userName") String userName,
                                          @Field("objectId") String objectId, @Field("projectTag") int projectTag);
    }

    /**
     * Returns a Call rather than an Observable, so its result comes through enqueue on the main
     * thread.
     */
    public interface CreateUserApi {
        @FormUrlEncoded
        @POST("user")
        Call<TokenResponse> createUser(@Field("userName") String userName,
                                      @Field("objectId") String objectId, @Field("projectTag") int projectTag);
    }

    public interface UserApi {
        @PUT("user/{objectId}")
        Observable<TokenResponse> updateUser(@Path("objectId") String objectId);
    }

}
