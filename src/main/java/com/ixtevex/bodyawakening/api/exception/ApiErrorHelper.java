/*
 * Turns a failed call's Throwable into user feedback. HttpException and IOException are toasted
 * with their message and logged. ApiException codes lead to a re-login, a fixed no-connection
 * toast or a toast of the exception's own message. Anything else is only logged. Toasts and the
 * login Intent use the application context from BodyApplication instead of a caller's Activity.
 */
package com.ixtevex.bodyawakening.api.exception;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixtevex.bodyawakening.BodyApplication;
import com.ixtevex.bodyawakening.event.LogoutEvent;
import com.ixtevex.bodyawakening.model.UserManager;
import com.ixtevex.bodyawakening.ui.activity.login.LoginActivity;
import com.ixtevex.bodyawakening.utils.LogUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class ApiErrorHelper {

    private static final String TAG = "ApiErrorHelper";


    public static void handleCommonError(Throwable throwable) {
        if (throwable instanceof HttpException || throwable instanceof IOException) {
            // Toast.makeText needs a thread with a Looper, so this path expects to be called on
            // the main thread.
            Toast.makeText(BodyApplication.context(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
            LogUtils.e(TAG, throwable.getMessage());
        } else if (throwable instanceof ApiException) {
            handleApiError(BodyApplication.context(), throwable);
        } else {
            // Any other Throwable is logged without user feedback.
            LogUtils.e(TAG, throwable.getMessage());
        }
    }


    /**
     * Only reached after handleCommonError's instanceof ApiException check, so this cast cannot
     * fail.
     */
    private static void handleApiError(Context context, final Throwable throwable) {
        ApiException apiException = ((ApiException) throwable);
        switch (apiException.getErrorCode()) {
            case ApiErrorCode.ERROR_TOKEN_INVALID:
                reLogin();
                break;
            case ApiErrorCode.ERROR_NO_INTERNET:
                Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(context, apiException.getMessage(), Toast.LENGTH_SHORT).show();
                break;
        }
    }



    /**
     * Every open BaseTopActivity finishes on LogoutEvent, and the stored login user is then set to
     * null. Then LoginActivity opens in a new task, so the coach can log in again.
     */
    private static void reLogin() {
        EventBus.getDefault().post(new LogoutEvent());
        UserManager.getInstance().setLoginUser(null);
        // 回到登录页
        BodyApplication.context().startActivity(new Intent(BodyApplication.context(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

}
