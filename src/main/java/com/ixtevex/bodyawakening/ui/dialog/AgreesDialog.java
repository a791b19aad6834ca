/*
 * Shows a consent dialog whose text lists the app's permission uses and turns two bracketed titles
 * into links to web pages. onCreate sizes the window, then initView attaches the two clickable
 * spans to the shared static text and wires the two buttons. Tapping a span opens
 * WebLoadingActivity with a URL and title. Declining finishes the hosting Activity, and accepting
 * records consent through UserManager.
 */
package com.ixtevex.bodyawakening.ui.dialog;

import am.widget.multiactiontextview.MultiActionClickableSpan;
import am.widget.multiactiontextview.MultiActionTextView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.UserManager;
import com.ixtevex.bodyawakening.ui.activity.WebLoadingActivity;
import com.ixtevex.bodyawakening.utils.OSUtil;

/**
 * <pre>
 *     desc   : 使用协议对话框
 * </pre>
 */
public class AgreesDialog extends Dialog{

    /**
     * Each constructor stores the context in mContext, which initView uses for colours and intents
     * and which the decline button casts to Activity, so callers must pass an Activity.
     */
    public AgreesDialog(Context context) {
        super(context);
        mContext = context;

    }

    public AgreesDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected AgreesDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    private Context mContext;

    /**
     * Built once in the static block and shared by every instance; the span offsets in initView
     * index into this exact string.
     */
    private static String agreementText;

    static {
        StringBuilder sb = new StringBuilder();
        sb.append("为保护您的合法权益，请您充分阅读并理解")
                .append("《用户协议》《隐私政策》。")
                .append("\n1. 为了您能够正常使用我们的产品和服务，我们需要申请获取存储访问和读取权限，以便将应用的缓存数据保存到您的设备。")
                .append("\n2. 为了让您能够上传自己的健身图片，编辑个人展示，我们需要申请获取相机的权限。")
                .append("\n3. 我们会申请获取您的手机设备识别码和通话状态权限，用于用户统计分析、安全验证与保护以及信息推送。")
                .append("\n4. 当您在APP内拨打您的会员电话时，我们会向您申请获取拨打电话的权限。")
                .append("\n5. 您可以通过您的移动设备权限设置随时关闭上述权限。关闭非服务所必须的权限不会影响您使用身材觉醒私教助手的基本功能。")
                .append("\n");
        agreementText = sb.toString();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_agress);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_center_dialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
       // Width is the screen width minus 100dp; for example, on a 1080-pixel screen where 100dp is
       // 300 pixels, the dialog is 780 pixels wide.
       p.width = (int) OSUtil.getScreenWidth() - (int) OSUtil.dpToPixel(100);
        dialogWindow.setAttributes(p);
        // Outside taps do not dismiss the dialog, so the user normally leaves it through one of
        // the two buttons.
        setCanceledOnTouchOutside(false);

        initView();


    }

    private void initView() {
        MultiActionTextView textView = findViewById(R.id.agrees_content);

        int color = ContextCompat.getColor(mContext,R.color.href_color);
        // 《用户协议》《隐私政策》在文本中的位置
        MultiActionClickableSpan userSpan = new MultiActionClickableSpan(19, 25, color, false, false, null);
        // The opening sentence is 19 characters long, so the first six-character title spans 19 to
        // 25 and the second spans 25 to 31. Changing that sentence or either title means
        // recomputing both offsets.
        MultiActionClickableSpan policySpan = new MultiActionClickableSpan(25,31, color , false, false, null);

        userSpan.setOnTextClickedListener(new MultiActionClickableSpan.OnTextClickedListener() {
            @Override
            public void onTextClicked(View v, MultiActionClickableSpan span) {

                // The extras WebViewUrl and WebViewTitle carry the page address and the screen
                // title to the launched activity.
                Intent intent = new Intent(mContext, WebLoadingActivity.class);
                intent.putExtra("WebViewUrl","https://www.provider.example/third/protocol/agreement/app/bodyawakens");
                intent.putExtra("WebViewTitle", "用户协议");
                ActivityUtils.startActivity(intent);
            }
        });

        policySpan.setOnTextClickedListener(new MultiActionClickableSpan.OnTextClickedListener() {
            @Override
            public void onTextClicked(View v, MultiActionClickableSpan span) {
                Intent intent = new Intent(mContext, WebLoadingActivity.class);
                intent.putExtra("WebViewUrl","https://www.provider.example/third/protocol/privacy/app/bodyawakens");
                intent.putExtra("WebViewTitle", "隐私政策");
                ActivityUtils.startActivity(intent);
            }
        });

        // The spans are applied together with the text, so their offsets are positions within
        // agreementText.
        textView.setText(agreementText,new MultiActionClickableSpan[]{userSpan, policySpan});

        findViewById(R.id.agrees_no_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the dialog and also ends the host Activity, so the user cannot
                // stay on that screen without agreeing.
                dismiss();

                ((Activity)mContext).finish();
            }
        });

        findViewById(R.id.agrees_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting only dismisses the dialog and records consent; nothing else on screen
                // changes here.
                dismiss();

                //同意使用协议
                UserManager.getInstance().setIsAgreeDialog();
            }
        });

    }
}
