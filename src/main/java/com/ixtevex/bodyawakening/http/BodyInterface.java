package com.ixtevex.bodyawakening.http;

import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.ChatModel;
import com.ixtevex.bodyawakening.model.ChatNumberModel;
import com.ixtevex.bodyawakening.model.CoachInfoModel;
import com.ixtevex.bodyawakening.model.CourseDetailsMonthModel;
import com.ixtevex.bodyawakening.model.CurriculumModel;
import com.ixtevex.bodyawakening.model.HistoryDetailsModel;
import com.ixtevex.bodyawakening.model.ImageUploadModel;
import com.ixtevex.bodyawakening.model.ImageVerVerificationCodeModel;
import com.ixtevex.bodyawakening.model.LessonDetailsMonthModel;
import com.ixtevex.bodyawakening.model.LessonRecordDetailsModel;
import com.ixtevex.bodyawakening.model.LessonRecordModel;
import com.ixtevex.bodyawakening.model.MemberApplyModel;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.model.MessageModel;
import com.ixtevex.bodyawakening.model.MonthClassSituationModel;
import com.ixtevex.bodyawakening.model.PeripheryModel;
import com.ixtevex.bodyawakening.model.ProgramsModel;
import com.ixtevex.bodyawakening.model.RoleModel;
import com.ixtevex.bodyawakening.model.ShareModel;
import com.ixtevex.bodyawakening.model.StartModel;
import com.ixtevex.bodyawakening.model.UserInfoModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * 接口
 */

public interface BodyInterface {

    //开始图
    @GET("assets/splash/rand/{type}")
    Observable<BaseResult<StartModel>> getStartImage(@Path("type") String type);

    //检测版本
    @GET("coach/visible/{version}")
    Observable<BaseResult<StartModel>> postVersion(@Path("version") String version);

    //意见反馈
    @FormUrlEncoded
    @POST("feedback")
    Observable<BaseResult<ImageUploadModel>> postFeedback(@Field("phone") String phone, @Field("content") String content, @Field("screenshots[]") String[] screenshots);

    //文件上传
    @Multipart
    @POST("image/{type}")
    Observable<BaseResult<ImageUploadModel>> postImage(@Path("type") String type, @Part MultipartBody.Part multipartBody);

    //获取图形验证码
    @GET("sms_code/captcha")
    Observable<BaseResult<ImageVerVerificationCodeModel>> getImageVerificationCode();

    //获取手机验证码
    @FormUrlEncoded
    @POST("sms_code/login")
    Observable<BaseResult> getLoginVerificationCode(@Field("phone") String phone, @Field("captcha") String captcha, @Field("captcha_tag") String captcha_tag);

    //登录
    @FormUrlEncoded
    @POST("coach/login")
    Observable<BaseResult<UserInfoModel>> login(@Field("phone") String phone, @Field("sms_code") String sms_code);

    //获取个人信息
    @GET("coach")
    Observable<ResponseBody> getUserInfo();


    //修改头像
    @FormUrlEncoded
    @PUT("coach")
    Observable<BaseResult> changeHeadImage(@Field("avatar") String avatar);

    //修改私教信息
    @FormUrlEncoded
    @PUT("coach")
    Observable<BaseResult> changeCoach(@Field("id") String id,
                                       @Field("name") String name,
                                       @Field("gender") int gender,
                                       @Field("height") int height,
                                       @Field("weight") float weight,
                                       @Field("course_start_time") String course_start_time,
                                       @Field("course_end_time") String course_end_time,
                                       @Field("notify_before_course") int notify_before_course,
                                       @Field("course_time_publicly") int course_time_publicly,
                                       @Field("latitude") String latitude,
                                       @Field("longitude") String longitude);

    //分享简历
    @GET("share/coach/resume")
    Observable<BaseResult<ShareModel>> shareResume();

    //绑定手机时发送验证码
    @FormUrlEncoded
    @POST("sms_code/bind")
    Observable<BaseResult> getBindVerificationCode(@Field("phone") String phone);

    //绑定手机
    @FormUrlEncoded
    @PATCH("coach/phone")
    Observable<BaseResult> changeMobile(@Field("bind_phone") String bind_phone, @Field("bind_sms_code") String bind_sms_code);

    //添加客户
    @FormUrlEncoded
    @POST("trainer")
    Observable<BaseResult<MemberModel.DataBean>> createMember(@Field("name") String name,
                                                              @Field("phone") String phone,
                                                              @Field("is_potential") int is_potential);

    //修改客户
    @FormUrlEncoded
    @PUT("trainer/{id}")
    Observable<BaseResult> changeMember(@Path("id") String id,
                                        @Field("name") String name,
                                        @Field("willingness_to_buy") int willingness_to_buy,
                                        @Field("intention_to_each_class_price") float intention_to_each_class_price,
                                        @Field("intentional_class_hours") int intentional_class_hours,
                                        @Field("free_class_hours") int free_class_hours,
                                        @Field("course_type") int course_type,
                                        @Field("birthday") String birthday,
                                        @Field("payday") int payday,
                                        @Field("phone") String phone,
                                        @Field("hobby") String hobby,
                                        @Field("family_and_relatives") String family_and_relatives,
                                        @Field("is_potential") int is_potential);
    //修改客户
    @FormUrlEncoded
    @PUT("trainer/{id}")
    Observable<BaseResult> changeMember(@Path("id") String id,
                                        @Field("name") String name,
                                        @Field("willingness_to_buy") int willingness_to_buy,
                                        @Field("intention_to_each_class_price") float intention_to_each_class_price,
                                        @Field("intentional_class_hours") int intentional_class_hours,
                                        @Field("free_class_hours") int free_class_hours,
                                        @Field("course_type") int course_type,
                                        @Field("birthday") String birthday,
                                        @Field("payday") int payday,
                                        @Field("phone") String phone,
                                        @Field("hobby") String hobby,
                                        @Field("family_and_relatives") String family_and_relatives,
                                        @Field("is_potential") int is_potential,
                                        @Field("gender") int gender,
                                        @Field("height") int height,
                                        @Field("weight") float weight,
                                        @Field("remaining_course_count") int remaining_course_count,
                                        @Field("comment") String comment);
    //修改客户
    @FormUrlEncoded
    @PUT("trainer/{id}")
    Observable<BaseResult> changeMember(@Path("id") String id,
                                        @Field("name") String name,
                                        @Field("name_remarks") String name_remarks,
                                        @Field("phone") String phone,
                                        @Field("gender") int gender,
                                        @Field("birthday") String birthday,
                                        @Field("payday") int payday,
                                        @Field("height") int height,
                                        @Field("weight") float weight,
                                        @Field("remaining_course_count") int remaining_course_count,
                                        @Field("comment") String comment,
                                        @Field("hobby") String hobby,
                                        @Field("family_and_relatives") String family_and_relatives,
                                        @Field("is_potential") int is_potential,
                                        @Field("willingness_to_buy") String willingness_to_buy);

    //意向会员转为正式会员
    @FormUrlEncoded
    @POST("trainer/set_formal")
    Observable<BaseResult> setFormal(@Field("id") String id,
                                     @Field("class_time") String class_time,
                                     @Field("each_class_price") float each_class_price,
                                     @Field("class_hours") int class_hours,
                                     @Field("free_class_hours") int free_class_hours,
                                     @Field("type") int type);

    //会员设为意向会员
    @FormUrlEncoded
    @POST("trainer/set_potential")
    Observable<BaseResult> setPotential(@Field("id") String id);

    //添加课程
    @FormUrlEncoded
    @POST("course")
    Observable<CurriculumModel> createCurriculum(@Field("type") String type,
                                                 @Field("date") String date,
                                                 @Field("start_time") String start_time,
                                                 @Field("end_time") String end_time,
                                                 @Field("weekdays[]") List<Integer> weekdays,
                                                 @Field("trainer_id") String trainer_id,
                                                 @Field("programs[]") List<Integer> programs,
                                                 @Field("android_program_options") String android_program_options,
                                                 @Field("event") String event,
                                                 @Field("comment") String comment,
                                                 @Field("comment_publicly") int comment_publicly,
                                                 @Field("course_type") String course_type,
                                                 @Field("buy_class_photo") String buy_class_photo,
                                                 @Field("buy_class_comment") String buy_class_comment,
                                                 @Field("buy_class_notified") String buy_class_notified);

    //修改一节课程
    @FormUrlEncoded
    @PUT("course/{id}")
    Observable<BaseResult> putCurriculum(@Path("id") String id,
                                         @Field("type") String type,
                                         @Field("date") String date,
                                         @Field("start_time") String start_time,
                                         @Field("end_time") String end_time);

    //删除证书
    @DELETE("coach/{id}/certificate")
    Observable<BaseResult> deleteCertificate(@Path("id") String id);

    //获取随机头像
    @GET("assets/avatar/rand")
    Observable<BaseResult<StartModel>> getRandHeadImage();

    //设置个人信息-顺序
    @FormUrlEncoded
    @PUT("coach")
    Observable<BaseResult> putCoach(@Field("name") String name,
                                    @Field("notify_before_course") int notify_before_course,
                                    @Field("course_time_publicly") int course_time_publicly);

    //修改地址信息
    @FormUrlEncoded
    @PUT("coach")
    Observable<BaseResult<CoachInfoModel>> putAddress(@Field("address") String address,
                                                      @Field("latitude") Double latitude,
                                                      @Field("longitude") Double longitude,
                                                      @Field("price") String price,
                                                      @Field("good_at") String good_at);

    //获取PT介绍文案
    @GET("share/trainer/{id}")
    Observable<BaseResult<ShareModel>> bindWechat(@Path("id") String id);

    //修改证书
    @FormUrlEncoded
    @POST("coach/certificate")
    Observable<BaseResult<CoachInfoModel>> postCertificate(@Field("certificate") String certificate,
                                                           @Field("certificate_photo") String certificate_photo);

    //修改自我介绍字
    @FormUrlEncoded
    @PUT("coach")
    Observable<BaseResult<CoachInfoModel>> putIntroduction(@Field("introduction") String introduction);

    //保存案例
    @FormUrlEncoded
    @POST("coach/case")
    Observable<BaseResult<CoachInfoModel>> saveCase(@Field("comment") String comment,
                                                    @Field("avatar") String avatar,
                                                    @Field("case_photo") String case_photo,
                                                    @Field("trainer_id") String trainer_id);

    //删除案例
    @DELETE("coach/{id}/case")
    Observable<BaseResult> deleteCase(@Path("id") String id);

    //设置个人信息-销课
    @FormUrlEncoded
    @PUT("coach")
    Observable<BaseResult> putCourseType(@Field("course_type") String course_type);

    //上传实时地址
    @FormUrlEncoded
    @PUT("coach")
    Observable<BaseResult> postAddress(@Field("id") String id,
                                       @Field("realtime_address") String realtime_address,
                                       @Field("realtime_latitude") String realtime_latitude,
                                       @Field("realtime_longitude") String realtime_longitude);

    //设置个人信息-购买意愿度
    @FormUrlEncoded
    @PUT("coach")
    Observable<BaseResult> putWillingnessLevel(@Field("purchase_willingness_level") String purchase_willingness_level);

    //查询会员详情
    @GET("trainer/{id}")
    Observable<ResponseBody> getMemberDetails(@Path("id") String id);

    //解绑微信
    @PUT("trainer/{id}/wechat_unbind")
    Observable<BaseResult> unbind(@Path("id") String id);


    //查询私教微信号（未决通讯录）
    @GET("coach/chat_number")
    Observable<BaseResult<ChatNumberModel>> getChatNumber();


    //查询私教各个会员的未读聊天（未读列表）
    @GET("coach/chats")
    Observable<BaseResult<PeripheryModel>> getCoachChats();

    //查询私教和某个会员的聊天内容（聊天列表）
    @GET("coach/{id}/chat")
    Observable<BaseResult<List<ChatModel>>> getChats(@Path("id") String id);

    //发送聊天信息
    @POST("coach/chat")
    @FormUrlEncoded
    Observable<BaseResult> postChat(@Field("websiteuser_id") String websiteuser_id,
                                    @Field("content") String content);

    //获取头像上传记录
    @GET("coach/avatar_history")
    Observable<ResponseBody> getAvatarHistory();

    //获取头像上传记录详情
    @GET("coach/{id}/avatar_history")
    Observable<BaseResult<HistoryDetailsModel>> getAvatarHistoryDetails(@Path("id") String id);


    //获取订单列表
    @GET("coach/buy_classe_info")
    Observable<ResponseBody> getSellingLessonsList();

    //获取订单列表详情
    @GET("coach/{month}/{btype}/buy_classe_info")
    Observable<BaseResult<LessonDetailsMonthModel>> getSellingLessonsDetail(@Path("month") String month, @Path("btype") String btype);

    //获取课程记录详情
    @GET("coach/{month}/course_info")
    Observable<BaseResult<CourseDetailsMonthModel>> getCourseDetails(@Path("month") String month);

    //获取购买课时记录详情
    @GET("trainer/{id}/buy_class")
    Observable<BaseResult<LessonRecordDetailsModel>> getLessonRecordDetails(@Path("id") String id);

    //修改购买课时记录详情
    @PUT("trainer/{id}/buy_class")
    @FormUrlEncoded
    Observable<BaseResult> putLessonRecordDetails(@Path("id") String id,
                                                  @Field("trainer_id") String trainer_id,
                                                  @Field("class_time") String class_time,
                                                  @Field("each_class_price") float each_class_price,
                                                  @Field("class_hours") int class_hours,
                                                  @Field("free_class_hours") int free_class_hours,
                                                  @Field("is_initial") int is_initial,
                                                  @Field("course_type") int course_type,
                                                  @Field("comment") String comment);

    //添加购买课时记录
    @POST("trainer/buy_class")
    @FormUrlEncoded
    Observable<BaseResult> addLessonRecordDetails(@Field("trainer_id") String trainer_id,
                                                  @Field("class_time") String class_time,
                                                  @Field("each_class_price") float each_class_price,
                                                  @Field("class_hours") int class_hours,
                                                  @Field("free_class_hours") int free_class_hours,
                                                  @Field("is_initial") int is_initial,
                                                  @Field("course_type") int course_type,
                                                  @Field("comment") String comment);

    //删除购买课时记录
    @DELETE("trainer/{id}/buy_class")
    Observable<BaseResult> deleteLessonRecordDetails(@Path("id") String id);

    //获取课程记录列表
    @GET("trainer/{id}/buy_class_all")
    Observable<BaseResult<List<LessonRecordModel>>> getLessonRecord(@Path("id") String id);

    //获取参与的会员未决
    @GET("coach/{interactive_type}/interactive")
    Observable<ResponseBody> getMemberImportantList(@Path("interactive_type") String interactive_type);

    //获取参与的会员未决
    @GET("coach/{interactive_type}/interactive")
    Observable<BaseResult<List<MessageModel>>> getMessageList(@Path("interactive_type") String interactive_type);

    //筛选课程
    @GET("programs")
    Observable<BaseResult<List<ProgramsModel>>> getPrograms();

    //根据时间返回一周的课程
    @GET("course/{date}/weekly")
    Observable<CurriculumModel> getWeeklyCourses(@Path("date") String date);

    //获取本月上课情况
    @GET("coach/month_class_situation")
    Observable<BaseResult<MonthClassSituationModel>> getMonthClassSituation();

    //获取会员列表
    @GET("trainers/{path}")
    Observable<ResponseBody> getMemberList(@Path("path") String path);

    //获取会员某月的课程列表
    @GET("trainer/{id}/{month}")
    Observable<ResponseBody> getCourseList(@Path("id") String id, @Path("month") String month);

    //获取意向未决列表
    @GET("trainer_applies")
    Observable<BaseResult<List<MemberApplyModel>>> getMemberApply();

    //通过意向会员
    @PUT("trainer_apply/{id}/approve")
    Observable<BaseResult<List<MemberApplyModel>>> passApply(@Path("id") String id);

    //拒绝意向会员
    @PUT("trainer_apply/{id}/reject")
    Observable<BaseResult> rejectApply(@Path("id") String id);

    //意向转正
    @PUT("trainer_apply/{id}/approve")
    Observable<BaseResult> approveApply(@Path("id") String id);

    //查询等级列表
    @GET("config")
    Observable<BaseResult<RoleModel.ConfigModel>> getConfig();

    //创建订单
    @POST("coach/order")
    @FormUrlEncoded
    Observable<ResponseBody> getOrderInfo(@Field("payType") String payType, @Field("payMethod") String payMethod);

    //完成课程
    @PUT("course/{id}/complete")
    Observable<BaseResult> completeCourse(@Path("id") String id);

    //评论
    @POST("course/{id}/comment")
    @FormUrlEncoded
    Observable<BaseResult> comment(@Path("id") String id, @Field("comment") String comment,@Field("photo_src") String photo_src);

    //点赞
    @POST("course/{id}/like")
    Observable<BaseResult> like(@Path("id") String id);

    //注册个人分享
    @GET("share/invite/{date}")
    Observable<BaseResult<ShareModel>> share(@Path("date") String date);

    //注册课程分享
    @GET("share/course/{id}")
    Observable<BaseResult<ShareModel>> shareCourse(@Path("id") String id);

    //取消本次课程
    @DELETE("course/{id}/current")
    Observable<BaseResult> deleteThisSectionCourse(@Path("id") String id);

    //取消之后的课程
    @DELETE("course/{id}/remaining")
    Observable<BaseResult> deleteMultipleCourse(@Path("id") String id);

    //删除单次课程
    @DELETE("course/{id}")
    Observable<BaseResult> deleteCourse(@Path("id") String id);

    //删除会员
    @DELETE("trainer/{id}")
    Observable<BaseResult> deleteMember(@Path("id") String id);

    //修改之后的课程
    @FormUrlEncoded
    @PUT("course/{id}")
    Observable<BaseResult> putMultipleCurriculum(@Path("id") String id,
                                                 @Field("type") String type,
                                                 @Field("date") String date,
                                                 @Field("start_time") String start_time,
                                                 @Field("end_time") String end_time,
                                                 @Field("weekdays[]") List<Integer> weekdays,
                                                 @Field("trainer_id") String trainer_id,
                                                 @Field("programs[]") List<Integer> programs,
                                                 @Field("android_program_options") String android_program_options,
                                                 @Field("event") String event,
                                                 @Field("comment") String comment,
                                                 @Field("comment_publicly") int comment_publicly,
                                                 @Field("course_type") String course_type,
                                                 @Field("buy_class_photo") String buy_class_photo,
                                                 @Field("buy_class_comment") String buy_class_comment,
                                                 @Field("buy_class_notified") String buy_class_notified);

    //修改本次的课程
    @FormUrlEncoded
    @PUT("course/{id}/current")
    Observable<BaseResult> putCurriculum(@Path("id") String id,
                                         @Field("type") String type,
                                         @Field("date") String date,
                                         @Field("start_time") String start_time,
                                         @Field("end_time") String end_time,
                                         @Field("weekdays[]") List<Integer> weekdays,
                                         @Field("trainer_id") String trainer_id,
                                         @Field("programs[]") List<Integer> programs,
                                         @Field("android_program_options") String android_program_options,
                                         @Field("event") String event,
                                         @Field("comment") String comment,
                                         @Field("comment_publicly") int comment_publicly,
                                         @Field("course_type") String course_type,
                                         @Field("buy_class_photo") String buy_class_photo,
                                         @Field("buy_class_comment") String buy_class_comment,
                                         @Field("buy_class_notified") String buy_class_notified);
}
