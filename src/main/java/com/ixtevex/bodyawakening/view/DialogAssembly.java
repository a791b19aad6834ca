/*
 * Builds and shows the app's popup dialogs: bottom sheets for picking a cached willingness level
 * or course type, choosing from a string list or a payment method, or reading a restriction
 * notice, plus a centered send-notice dialog. Each static method inflates its own layout and shows
 * it through an AlertDialog. It then restyles the live window and wires click handlers that close
 * the dialog themselves. Choices leave through the caller's listener, a launched activity, or a
 * WeChat share; the share path fetches share data over the network, loads its image with Glide and
 * only then closes the dialog. Calls share no state apart from the ACache entries they read.
 */
package com.ixtevex.bodyawakening.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.BottomDialogAdapter;
import com.ixtevex.bodyawakening.adapter.CurriculumTypeAdapter;
import com.ixtevex.bodyawakening.adapter.WillingnessLevelAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.CurriculumTypeModel;
import com.ixtevex.bodyawakening.model.RoleModel;
import com.ixtevex.bodyawakening.model.ShareModel;
import com.ixtevex.bodyawakening.model.WillingnessLevelModel;
import com.ixtevex.bodyawakening.ui.activity.EdidCourseTypeActivity;
import com.ixtevex.bodyawakening.ui.activity.EditWillingnessLevelActivity;
import com.ixtevex.bodyawakening.ui.activity.PayActivity;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.utils.ShareUtil;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

/**
 * 弹窗.组装类
 */

public class DialogAssembly {

    /**
     * 愿意程度
     *
     * @param itemClickListener 内部执行dismiss()
     */
    public static void willingnessLevelDialog(Context context, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        // The list is rebuilt from a JSON string stored under "WillingnessLevel" in ACache; the
        // anonymous TypeToken subclass keeps the generic element type, so Gson creates
        // WillingnessLevelModel objects rather than generic maps.
        ACache aCache = ACache.getInstance();
        String wl = aCache.getAsString("WillingnessLevel");
        Gson gson = new Gson();
        List<WillingnessLevelModel> list = gson.fromJson(wl, new TypeToken<List<WillingnessLevelModel>>() {
        }.getType());
        // With no parent, the XML root's layout attributes are not turned into layout params, so
        // the window settings below decide the sheet's size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_willingness_level, null, false);

        // show() comes first and the shown dialog's window is restyled afterwards; the transparent
        // background removes the default dialog frame so only the inflated layout's own background
        // is drawn.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottom_Dialog_style);
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with full width and wrapped height makes a sheet along the bottom edge;
        // with bottom gravity, y is measured up from that edge, so the sheet floats 20 dp above
        // it.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.y = (int) OSUtil.dpToPixel(20);
        // The edited params take effect only once they are written back with setAttributes.
        window.setAttributes(params);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        TextView tv_edit_willingness_level = view.findViewById(R.id.tv_edit_willingness_level);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_curriculum_type = view.findViewById(R.id.tv_curriculum_type);
        WillingnessLevelAdapter adapter = new WillingnessLevelAdapter(R.layout.itme_willingness_level);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Rows are separated by a 1 dp line in the gray_f2 color, converted from dp to pixels for
        // the current screen.
        recyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1), context.getResources().getColor(R.color.gray_f2)));
        recyclerView.setAdapter(adapter);

        // The layout is shared with curriculumTypeDialog, so each method shows its own edit link
        // and hides the other one.
        tv_edit_willingness_level.setVisibility(View.VISIBLE);
        tv_curriculum_type.setVisibility(View.GONE);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The caller's listener runs first, while the dialog is still showing, and
                // receives the dialog's adapter and the tapped position, so it can read the chosen
                // item; the dialog is dismissed right after, so the caller need not dismiss it.
                itemClickListener.onItemClick(adapter, view, position);
                dialog.dismiss();
            }
        });
        adapter.replaceData(list);

        tv_edit_willingness_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No FLAG_ACTIVITY_NEW_TASK is added, so starting an activity here expects the
                // passed context to be an Activity.
                Intent intent = new Intent(context, EditWillingnessLevelActivity.class);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 课程类型
     *
     * @param itemClickListener 内部执行dismiss()
     */
    public static void curriculumTypeDialog(Context context, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        // Follows the same steps as willingnessLevelDialog, but reads the "curriculumType" cache
        // entry into CurriculumTypeModel items and uses the course-type row layout.
        ACache aCache = ACache.getInstance();
        String wl = aCache.getAsString("curriculumType");
        Gson gson = new Gson();
        List<CurriculumTypeModel> list = gson.fromJson(wl, new TypeToken<List<CurriculumTypeModel>>() {
        }.getType());
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_willingness_level, null, false);

        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottom_Dialog_style);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.y = (int) OSUtil.dpToPixel(20);
        window.setAttributes(params);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        TextView tv_edit_willingness_level = view.findViewById(R.id.tv_edit_willingness_level);
        TextView tv_curriculum_type = view.findViewById(R.id.tv_curriculum_type);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        // The reverse of the willingness dialog: the course-type edit link is shown and the
        // willingness link is hidden.
        tv_edit_willingness_level.setVisibility(View.GONE);
        tv_curriculum_type.setVisibility(View.VISIBLE);
        CurriculumTypeAdapter adapter = new CurriculumTypeAdapter(R.layout.item_curriculum_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1), context.getResources().getColor(R.color.gray_f2)));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemClickListener.onItemClick(adapter, view, position);
                dialog.dismiss();
            }
        });
        adapter.replaceData(list);

        // Only the visible course-type link gets a handler; the hidden willingness link needs
        // none.
        tv_curriculum_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EdidCourseTypeActivity.class);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 操作限制提醒
     */
    public static void limitReminderDialog(Context context, int state) {
        // The state value picks the message: 0 and 1 show the restricted-operation line with a
        // warning icon, and any other value shows the renewal reminder with the remaining-days
        // row.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_induce, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottom_Dialog_style);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.y = (int) OSUtil.dpToPixel(20);
        window.setAttributes(params);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        TextView tv_restricted_operation = view.findViewById(R.id.tv_restricted_operation);
        TextView tv_lift_a_ban = view.findViewById(R.id.tv_lift_a_ban);
        LinearLayout ll_prompt_reminder = view.findViewById(R.id.ll_prompt_reminder);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_days = view.findViewById(R.id.tv_days);
        RoundTextView rtv_cancel = view.findViewById(R.id.rtv_cancel);
        // Example: state 0 uses black text, the yellow icon and the message limiting member
        // changes; state 1 adds course limits to the message and switches to red text and the red
        // icon.
        if (state == 0) {
            tv_restricted_operation.setVisibility(View.VISIBLE);
            ll_prompt_reminder.setVisibility(View.GONE);
            tv_content.setText("你已经被限制操作，禁止添加会员，禁止修改会员资料。支付使用费后，你将可以无限制的使用所有功能。");
            tv_restricted_operation.setTextColor(context.getResources().getColor(R.color.black));
            iv_image.setImageResource(R.mipmap.ic_warring_yellow);
        } else if (state == 1) {
            tv_restricted_operation.setVisibility(View.VISIBLE);
            ll_prompt_reminder.setVisibility(View.GONE);
            tv_content.setText("你已经被限制操作，禁止添加课程，禁止修改课程，禁止添加会员，禁止修改会员资料。支付使用费后，你将可以无限制的使用所有功能。");
            tv_restricted_operation.setTextColor(context.getResources().getColor(R.color.red));
            iv_image.setImageResource(R.mipmap.ic_warring_red);
        } else {
            // The day count comes from the RoleModel object cached in ACache; when nothing is
            // cached, tv_days keeps whatever its layout holds.
            RoleModel roleModel = (RoleModel) ACache.getInstance().getAsObject("RoleModel");
            if (roleModel != null) {
                // Appending an empty string hands setText text rather than a number, so a count
                // such as 7 shows as "7" instead of being looked up as a string resource id.
                tv_days.setText(roleModel.getOnScheduleDay() + "");
            }
            tv_restricted_operation.setVisibility(View.GONE);
            ll_prompt_reminder.setVisibility(View.VISIBLE);
            tv_content.setText("你的VIP会员服务即将到期，为避免服务受限，请尽快续费");
            iv_image.setImageResource(R.mipmap.ic_warring_yellow);
            // Only this branch replaces the pay button's text; in states 0 and 1 the layout's own
            // text stays.
            tv_lift_a_ban.setText("付费立刻延期");
        }
        rtv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // All three states lead to PayActivity from this same button, and the dialog closes after
        // the activity is started.
        tv_lift_a_ban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PayActivity.class));
                dialog.dismiss();
            }
        });
    }

    /**
     * 底部弹窗
     *
     * @param itemClickListener 内部执行dismiss()
     */
    public static void bottomDialog(Context context, String[] strs, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        // Shorthand call with an empty title, which keeps the title row hidden, and a text color
        // of 0 passed to the adapter as it is.
        bottomDialog(context, "", strs, 0, itemClickListener);
    }


    /**
     * 底部弹窗
     *
     * @param itemClickListener 内部执行dismiss()
     */
    public static void bottomDialog(Context context, String title, String[] strs, int color, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        // Arrays.asList wraps the array as a fixed-size list, and a null array throws here before
        // any dialog is shown; rows follow the array order, so for {"Camera", "Album"} tapping the
        // second row reports position 1.
        List<String> list = Arrays.asList(strs);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_select, null, false);

        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottom_Dialog_style);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.y = (int) OSUtil.dpToPixel(20);
        window.setAttributes(params);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        View titleDivider = view.findViewById(R.id.view);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        // The title and its divider start hidden and appear only for a non-empty title;
        // TextUtils.isEmpty treats null and "" alike, so both keep them hidden.
        tv_title.setVisibility(View.GONE);
        titleDivider.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);
        }
        BottomDialogAdapter adapter = new BottomDialogAdapter(R.layout.item_bottom_dialog);
        // The color is handed to the adapter unchanged; how 0 is treated is up to
        // BottomDialogAdapter.
        adapter.setTextColor(color);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerViewDivider divider = new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1), context.getResources().getColor(R.color.gray_f2));
        // Unlike the two list dialogs above, no divider is drawn after the last row.
        divider.setDrawLastDivider(false);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemClickListener.onItemClick(adapter, view, position);
                dialog.dismiss();
            }
        });
        adapter.replaceData(list);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 支付弹窗
     */
    public static void payDialog(Context context, String money, PayListener payListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottom_Dialog_style);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.y = (int) OSUtil.dpToPixel(20);
        window.setAttributes(params);
        RelativeLayout rl_ali_pay = view.findViewById(R.id.rl_ali_pay);
        TextView tv_monty = view.findViewById(R.id.tv_monty);
        RelativeLayout rl_wechat_pay = view.findViewById(R.id.rl_wechat_pay);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        // The amount string is shown exactly as passed in, with no formatting or parsing.
        tv_monty.setText(money);
        // Each payment row calls its listener method and then dismisses; the listener carries out
        // the payment itself, while cancel closes the dialog without calling either method.
        rl_ali_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payListener.aliPay();
                dialog.dismiss();
            }
        });

        rl_wechat_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payListener.wechatPay();
                dialog.dismiss();
            }
        });


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Callbacks for the two payment rows of payDialog, called from a click on the main thread just
     * before the dialog closes.
     */
    public interface PayListener {
        void aliPay();

        void wechatPay();
    }


    /**
     * 发送通知弹窗
     */
    public static void sendNoticeDialog(Activity context, String courseId, String memberId, OnSendNoticeDialogListener onSendNoticeDialogListener) {
        // Unlike the bottom sheets, this dialog is centered, has no window animation and ignores
        // taps outside it, so only its own controls, the back key or a finished share close it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_send_notice, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        RoundTextView rtv_send = view.findViewById(R.id.rtv_send);
        TextView tv_bind = view.findViewById(R.id.tv_bind);
        TextView tv_not_notice = view.findViewById(R.id.tv_not_notice);
        ImageView iv_dismiss = view.findViewById(R.id.iv_dismiss);
        HeadImageView head_image_view = view.findViewById(R.id.head_image_view);
        // The head image view is handed to the caller right after lookup so the caller can fill in
        // the avatar; the dialog itself sets no image.
        onSendNoticeDialogListener.setHeadImageView(head_image_view);
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Send and bind do not close the dialog at once: getShareCourse and getBindWechat dismiss
        // it only after the share data and its image arrive, so a request that yields nothing
        // leaves it open.
        rtv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareCourse(context, courseId, dialog);
            }
        });
        tv_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBindWechat(context, memberId, dialog);
            }
        });

        tv_not_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Every close path, whether the close icon, the not-notice link, the back key or the
        // dismiss after sharing, runs dialogDismiss once, so caller clean-up belongs there rather
        // than in each button.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onSendNoticeDialogListener.dialogDismiss();
            }
        });

    }

    /**
     * Caller hooks for sendNoticeDialog: setHeadImageView is called once while the dialog is
     * built, and dialogDismiss is called each time it closes.
     */
    public interface OnSendNoticeDialogListener {
        void dialogDismiss();

        void setHeadImageView(HeadImageView head_image_view);
    }


    /**
     * The request runs on the io scheduler and its result is handled on the main thread, where the
     * dialog and Glide must be used; an Activity is needed because Glide.with(activity) ties the
     * image load to that activity's lifecycle.
     */
    public static void getShareCourse(Activity activity, String courseId, Dialog dialog) {
        // The WeChat API handle is created before the request and captured by the callbacks; the
        // false argument turns off the SDK's signature check.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        ApiManager.getInstance().getApiService().shareCourse(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<ShareModel>>() {
                    @Override
                    public void onResult(BaseResult<ShareModel> result) {
                        // A result with null data is ignored: nothing is shared and the dialog
                        // stays open; only onResult is overridden, so failures go to whatever
                        // BaseObserver does with them.
                        if (result.data != null) {
                            ShareModel shareModel = result.data;
                            /** 调用分享SDK进行分享 */
                            Glide.with(activity).load(shareModel.getImgUrl()).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                    // The loaded image is converted to a bitmap and stored on the
                                    // model before sharing; WXSceneSession sends the share to a
                                    // chat session.
                                    shareModel.setBitmap(ShareUtil.drawableToBitmap(drawable));
                                    ShareUtil.share(api, shareModel, SendMessageToWX.Req.WXSceneSession);
                                    // The analytics event is logged only for course shares;
                                    // getBindWechat logs none.
                                    MobclickAgent.onEvent(activity, "acceptkcclick");
                                    // Dismissing last also fires the dismiss listener set in
                                    // sendNoticeDialog, so the caller's dialogDismiss runs after
                                    // the share has been sent.
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });

    }


    /**
     * Uses the same request, image and share steps as getShareCourse, but the share data comes
     * from bindWechat for the member id, and no analytics event is logged.
     */
    public static void getBindWechat(Activity activity, String memberId, Dialog dialog) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        ApiManager.getInstance().getApiService().bindWechat(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<ShareModel>>() {
                    @Override
                    public void onResult(BaseResult<ShareModel> result) {
                        // If the image never loads, onResourceReady is never called, so nothing is
                        // shared and the dialog stays open for another try.
                        if (result.data != null) {
                            ShareModel shareModel = result.data;
                            /** 调用分享SDK进行分享 */
                            Glide.with(activity).load(shareModel.getImgUrl()).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                    shareModel.setBitmap(ShareUtil.drawableToBitmap(drawable));
                                    ShareUtil.share(api, shareModel, SendMessageToWX.Req.WXSceneSession);
                                    dialog.dismiss();
                                }
                            });

                        }
                    }
                });
    }
}
