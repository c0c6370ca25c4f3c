/*
 * Drives sign-in and the choice of the active identity. login stores the user name, signs in,
 * clears locally stored identities, updates the backend user record and then calls
 * loadDefaultIdentity. That method queries the user's default identity. If one is found, it
 * becomes AppGlobals.userSession, its installation state is updated and the chat client is opened.
 * Otherwise a default identity is created and saved, and the observer of that save calls
 * loadDefaultIdentity again to pick it up. Outcomes reach the optional IdentityCallback.
 */
package app.identity;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.ads.AppUtils;
import app.bean.TokenResponse;
import app.bean.IdentityTab;
import app.database.DaoManager;
import app.dynamic.Quotes;
import app.network.ApiClient;
import app.network.TokenCheckFunction;
import app.network.TokenRetryFunction;
import app.remote.AppGlobals;
import app.remote.ResultObserver;

import cn.leancloud.AVInstallation;
import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.AVUser;
import cn.leancloud.chatkit.LCChatKit;

import com.selvivex.facetedlife.MyApplication;

import app.util.DateUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

public class IdentityManager {
    public final IdentityRepository store = new IdentityRepository();
    /**
     * 创建默认的身份
     */
    public static void createDefaultIdentity(IdentityManager identityManager) {
        // The nickname is a random entry from Quotes.quotes, with the array length as the upper
        // bound passed to randomInt.
        int pos = AppUtils.randomInt(0, Quotes.quotes.length);
        String nickName = Quotes.quotes[pos];

        Calendar dar = Calendar.getInstance();
        int startYear = dar.get(Calendar.YEAR);
        // The birth year lies between 28 and 8 years before the current year, and the day stays
        // within 1 to 28, so it exists in any month.
        int year = AppUtils.randomInt(startYear - 28, startYear - 8);
        int month = AppUtils.randomInt(1, 12);
        int day = AppUtils.randomInt(1, 28);

        int hour = AppUtils.randomInt(1, 24);
        int minute = AppUtils.randomInt(1, 60);
        int second = AppUtils.randomInt(1, 60);
        // Fields are joined without zero padding in a year-month-day hour:minute:second layout
        // before DateUtils.parseDateTime turns them into the birthday.
        String time = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
        Date date = DateUtils.parseDateTime(time);

        DefaultIdentityCallback defaultIdentityCallback = new DefaultIdentityCallback(identityManager, "添加默认脸谱");
        AVObject identity = new AVObject("IdentityTab");
        identity.put("headImg", "");
        identity.put("thumHeadUrl", "");
        identity.put("nickName", nickName);
        identity.put("sex", 0);
        identity.put("city", "北京市");
        identity.put("nearby", "");
        identity.put("birthday", date);
        // isDef, together with userTab set to the current user, is what loadDefaultIdentity
        // queries for.
        identity.put("isDef", Boolean.TRUE);
        identity.put("userTab", AVUser.getCurrentUser());
        identity.put("oneWord", "");
        identity.saveInBackground().subscribe(defaultIdentityCallback);
    }

    /**
     * 注册成功后登录
     */
    public void login(String name, String password) {
        MyApplication app = MyApplication.instance;
        // The user name is written to the private accountInfo preferences with a synchronous
        // commit before the network login starts.
        SharedPreferences sp = app.getSharedPreferences("accountInfo", app.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("userName", name);
        edit.commit();

        AVUser.logIn(name, password).subscribe(new ResultObserver("用户APP登录") {
            @Override
            public void onFailed(Throwable e) {
                String val = e.getMessage();
                String msg = null;

                // Server messages are matched by substring. An empty message is treated as a
                // network problem, and the login-limit message is shown unchanged.
                if (TextUtils.isEmpty(val)) {
                    msg = "登录失败,请检查网络";
                } else if (val.contains("The username and password mismatch")) {
                    msg = "用户名和密码不匹配!";
                } else if (val.contains("登录失败次数超过限制")) {
                    msg = val;
                } else if (val.contains("Could not find user")) {
                    msg = "该用户不存在!";
                } else {
                    msg = "登录失败!";
                }

                if (callback != null) {
                    callback.onError(msg);
                }
            }

            @Override
            public void onData(Object data) {
                AVUser user = (AVUser) data;
                // 清空本地缓存的数据
                // The previous account's cached identities are wiped before the new user's default
                // identity is loaded.
                DaoManager.getDaoSession().identityTabDao.deleteAll();
                updateUser(user);
                loadDefaultIdentity();
            }
        });
    }

    /**
     * 修改用户信息
     * @param user
     */
    private void updateUser(AVUser user) {
        String userId = user.getObjectId();
        // Observable.just starts a chain that flatMaps into the update request through
        // TokenCheckFunction and resubscribes as TokenRetryFunction decides. The work runs on an
        // io thread, the result goes to NoOpConsumer, and an error only has its message read.
        Observable<TokenResponse> observable = ApiClient.retrofit.create(ApiClient.UserApi.class).updateUser(userId);
        Observable.just("")
                .flatMap(new TokenCheckFunction(observable))
                .retryWhen(TokenRetryFunction.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoOpConsumer.instance, (Throwable s) -> s.getMessage());
    }

    /**
     * 从互联网载入默认身份
     */
    public void loadDefaultIdentity() {
        // Clearing the session first lets onComplete tell whether onData found a default identity
        // during this load.
        AppGlobals.userSession = null;
        IdentityManager identityManager = IdentityManager.this;
        ResultObserver defaultIdentityObserver = new ResultObserver("获取用户默认身份") {
            @Override
            public void onFailed(Throwable e) {
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onData(Object data) {
                AVObject faceTab = (AVObject) data;
                if (faceTab != null) {
                    AppGlobals.userSession = new IdentityTab(faceTab);
                    AVInstallation installation = AVInstallation.getCurrentInstallation();
                    String installationId = installation.getInstallationId();
                    //设置身份中的装备属性
                    store.updateIdentityState(installationId, 1, AppGlobals.userSession.objectId,
                            new UpdateIdentityCallback(this, "更新用户信息"));
                    // The chat client opens under the identity's objectId, not the AVUser id, and
                    // this observer is handed to ChatOpenCallback as its result observer.
                    LCChatKit.getInstance().open(AppGlobals.userSession.objectId, new ChatOpenCallback(this, identityManager));
                    if (callback != null) {
                        callback.success();
                    }
                } else {
                    createDefaultIdentity(identityManager);
                }
            }

            @Override
            public void onComplete() {
                // If the query finishes without setting the session, a default identity is
                // created, and its save then calls loadDefaultIdentity again.
                if (AppGlobals.userSession == null) {
                    createDefaultIdentity(identityManager);
                }
            }
        };
        //默认脸谱
        AVQuery<AVObject> query = new AVQuery<>("IdentityTab");
        // Only the current user's identity flagged isDef is wanted, and the included pointers come
        // back filled in with the result.
        query.whereEqualTo("userTab", AVUser.currentUser());
        query.whereEqualTo("isDef", Boolean.TRUE);
        query.include("faceTypeTab");
        query.include("userTab");
        query.getFirstInBackground().subscribe(defaultIdentityObserver);
    }

    /**
     * May be null; each use checks it first, so sign-in also runs with no listener.
     */
    public final IdentityCallback callback;

    public IdentityManager(IdentityCallback callback) {
        super();
        this.callback = callback;
    }

    public static interface IdentityCallback {
        void success();
        void onError(String error);
    }
}
