/*
 * Builds, once, the Retrofit service behind every API call. It pairs an OkHttp client with Gson
 * for bodies and RxJava2 Observables for results. The client's interceptor attaches the logged-in
 * user's token and turns an HTTP 401 into an exception. getInstance creates the service lazily
 * under a lock, so the base URL and client are fixed by the first call and later changes to the
 * system property have no effect.
 */
package com.ixtevex.bodyawakening.http;

import com.ixtevex.bodyawakening.api.exception.ApiErrorCode;
import com.ixtevex.bodyawakening.api.exception.ApiException;
import com.ixtevex.bodyawakening.model.UserInfoModel;
import com.ixtevex.bodyawakening.model.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理（Retrofit + OkHttp）。
 * 服务器地址：UrlConstants.BASE_URL，设置了系统属性 bodyawakening.base_url 时用该地址。
 * 登录凭证：登录后（UserManager.getLoginUser()）每个请求都带请求头 "token: <UserInfoModel.token>"。
 * 凭证无效：服务器返回 HTTP 401，这里转成 ApiException(ApiErrorCode.ERROR_TOKEN_INVALID)，
 * 由 BaseObserver.onError -> ApiErrorHelper 处理（重新登录）。
 */
public class ApiManager {

    private static ApiManager sInstance;
    private BodyInterface mApiService;

    private ApiManager() {
        String baseUrl = System.getProperty("bodyawakening.base_url", UrlConstants.BASE_URL);
        // Retrofit resolves relative endpoint paths against the base URL and its builder rejects a
        // base URL without a trailing slash, so a value like .../api becomes .../api/.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        UserInfoModel user = UserManager.getInstance().getLoginUser();
                        // The user is looked up on every request, so logging in or out takes
                        // effect without rebuilding the client; with no user, the request goes out
                        // unchanged.
                        if (user != null) {
                            request = request.newBuilder().header("token", user.getToken()).build();
                        }
                        Response response = chain.proceed(request);
                        if (response.code() == 401) {
                            // The response is closed before throwing, since nothing else will read
                            // or release it.
                            response.close();
                            throw new ApiException(ApiErrorCode.ERROR_TOKEN_INVALID, "登录已失效，请重新登录");
                        }
                        return response;
                    }
                })
                .build();
        mApiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(BodyInterface.class);
    }

    public static synchronized ApiManager getInstance() {
        if (sInstance == null) {
            sInstance = new ApiManager();
        }
        return sInstance;
    }

    public BodyInterface getApiService() {
        return mApiService;
    }
}
