/*
 * Retrofit service whose responses arrive as RxJava Observables: a GET returning a captcha image
 * model, and a form-encoded POST sending a phone number to request a login SMS code.
 */
package com.ixtevex.bodyawakening.api.remote;

import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.ImageVerVerificationCodeModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface Api {

    /**
     * 获取图形验证码
     */
    @GET("sms_code/captcha")
    Observable<ImageVerVerificationCodeModel> getImageVerificationCode();

    /**
     * 获取验证码
     */
    @POST("sms_code/login")
    @FormUrlEncoded
    Observable<BaseResult> getVerificationCode(@Field("phone") String phone);


}
