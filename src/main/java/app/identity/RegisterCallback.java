/*
 * Completes sign-up by registering the new user with the backend and then logging in through the
 * owning IdentityManager. Every failure, whether from sign-up, from a non-success HTTP response or
 * from the request itself, ends as a message on owner.callback when that callback is set.
 */
package app.identity;

import cn.leancloud.AVException;
import cn.leancloud.AVUser;
import cn.leancloud.callback.SignUpCallback;

import app.bean.TokenResponse;
import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the sign-up result. On success it registers the user with the backend API and, once
 * that succeeds, logs in. On failure it maps the error to a message.
 */
public class RegisterCallback extends SignUpCallback {
    public final AVUser user;
    public final String username;
    public final String password;
    public final IdentityManager owner;

    public RegisterCallback(IdentityManager owner, AVUser user, String username, String password) {
        super();
        this.owner = owner;
        this.user = user;
        this.username = username;
        this.password = password;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            //注册 用户数据
            Call<TokenResponse> call = ApiClient.retrofit.create(ApiClient.CreateUserApi.class).createUser(username, user.getObjectId(), 1);
            // The backend record is made from the user name, the objectId that sign-up gave this
            // AVUser and the value 1, and enqueue sends the request asynchronously.
            call.
                    enqueue(new Callback<TokenResponse>() {
                @Override
                public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                    // Login waits for the backend user record, which later token requests need.
                    if (response.isSuccessful()) {
                        owner.login(username, password);
                    } else if (owner.callback != null) {
                        // A non-success status reports the HTTP reason phrase from
                        // response.message() as the error, not the response body.
                        owner.callback.onError(response.message());
                    }
                }

                @Override
                public void onFailure(Call<TokenResponse> call, Throwable e) {
                    String val = e.getMessage();
                    if (owner.callback != null) {
                        owner.callback.onError(val);
                    }
                }
            });
        } else {
            String val = e.getMessage();
            String msg = null;
            // The duplicate-name error is replaced by a local message; any other sign-up error
            // keeps its own text.
            if (val.contains("Username has already been taken")) {
                msg = "用户已存在！";
            } else {
                msg = e.getMessage();
            }

            if (owner.callback != null) {
                owner.callback.onError(msg);
            }
        }
    }
}
