/*
 * Builds a centred dialog from one inflated layout with an optional title, a message, two stacked
 * item rows and a cancel/confirm pair, each shown by the setter that configures it. Callers chain
 * the setters, which return this, and then call builder() to display the dialog. Every tap goes
 * through the single onClick, which dismisses the dialog before invoking the matching listener.
 */
package com.ixtevex.bodyawakening.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.utils.OSUtil;

public class CenterDialog extends Dialog implements View.OnClickListener {

    TextView tvTitle;
    TextView tvContent;
    TextView tvItemOne;
    TextView tvItemTwo;
    View viewOne;
    View viewTwo;
    View viewThree;
    TextView tvCancel;
    TextView tvConfirm;
    LinearLayout llCancelConfirm;

    OnDialogItemOneClickListener mOnDialogItemOneClickListener;
    OnDialogItemTwoClickListener mOnDialogItemTwoClickListener;
    OnDialogCancelClickListener mOnDialogCancelClickListener;
    OnDialogConfirmClickListener mOnDialogConfirmClickListener;

    public CenterDialog(@NonNull Context context) {
        super(context);

        // The layout is built in the constructor rather than in onCreate, so the chained setters
        // can reach the view fields before show() is called.
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_center_vertical_operation_btn, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvItemOne = view.findViewById(R.id.tv_item_one);
        tvItemTwo = view.findViewById(R.id.tv_item_two);
        viewOne = view.findViewById(R.id.view_one);
        viewTwo = view.findViewById(R.id.view_two);
        viewThree = view.findViewById(R.id.view_three);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        llCancelConfirm = view.findViewById(R.id.ll_cancel_confirm);

        tvItemOne.setOnClickListener(this);
        tvItemTwo.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        setContentView(view);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_center_dialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Width is the screen width minus 120dp; for example, on a 1080-pixel screen where 120dp
        // is 360 pixels, the dialog is 720 pixels wide.
        p.width = (int) OSUtil.getScreenWidth() - (int) OSUtil.dpToPixel(120);
        dialogWindow.setAttributes(p);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置标题
     */
    public CenterDialog setTitle(@NonNull String title) {
        // Java picks this overload only when a String is passed; a plain CharSequence goes to
        // Dialog's own setTitle. This version writes to the layout's title view, not the window
        // title.
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置内容
     *
     * @param content 内容
     */
    public CenterDialog setContent(@NonNull String content) {
        tvContent.setText(content);
        tvContent.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 显示对话框，需在所有设置函数之后调用
     */
    public void builder() {
        show();
    }

    /**
     * 设置第一个点击事件
     */
    public CenterDialog setOnDialogItemOneListener(@NonNull String title, OnDialogItemOneClickListener listener) {
        tvItemOne.setText(title);
        tvItemOne.setVisibility(View.VISIBLE);
        mOnDialogItemOneClickListener = listener;
        // Adding an item row also makes the title view visible, even if setTitle was never called,
        // so the title then shows whatever text the view already holds.
        tvTitle.setVisibility(View.VISIBLE);
        viewOne.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置第二个点击事件
     */
    public CenterDialog setOnDialogItemTwoListener(@NonNull String title, OnDialogItemTwoClickListener listener) {
        tvItemTwo.setText(title);
        tvItemTwo.setVisibility(View.VISIBLE);
        mOnDialogItemTwoClickListener = listener;
        tvTitle.setVisibility(View.VISIBLE);
        viewTwo.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置取消事件
     */
    public CenterDialog setOnCancelListener(OnDialogCancelClickListener listener) {
        // Passing an empty title tells the three-argument version to keep the button's current
        // text, and public_blue is the default colour.
        setOnCancelListener("",getContext().getResources().getColor(R.color.public_blue),listener);
        return this;
    }

    /**
     * 设置取消事件
     */
    public CenterDialog setOnCancelListener(@NonNull String title, OnDialogCancelClickListener listener) {
        setOnCancelListener(title,getContext().getResources().getColor(R.color.public_blue),listener);
        return this;
    }

    /**
     * 设置取消事件
     *
     * @param textColor 文字颜色
     */
    public CenterDialog setOnCancelListener(@NonNull String title,int textColor, OnDialogCancelClickListener listener) {
        // Only a non-empty title replaces the text. Cancel and confirm share llCancelConfirm and
        // viewThree, so configuring either one reveals the shared row and divider, whether or not
        // the other button was set.
        if (!title.equals("")){
            tvCancel.setText(title);
        }
        tvCancel.setTextColor(textColor);
        llCancelConfirm.setVisibility(View.VISIBLE);
        mOnDialogCancelClickListener = listener;
        viewThree.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置确定事件
     */
    public CenterDialog setOnConfirmListener(OnDialogConfirmClickListener listener) {
        setOnConfirmListener("",getContext().getResources().getColor(R.color.public_blue),listener);
        return this;
    }

    /**
     * 设置确定事件
     */
    public CenterDialog setOnConfirmListener(@NonNull String title, OnDialogConfirmClickListener listener) {
        setOnConfirmListener(title,getContext().getResources().getColor(R.color.public_blue),listener);
        return this;
    }

    /**
     * 设置确定事件
     *
     * @param textColor 文字颜色
     */
    public CenterDialog setOnConfirmListener(@NonNull String title, int textColor,OnDialogConfirmClickListener listener) {
        // Mirrors the cancel setter: an empty title keeps the current text, and the shared row and
        // divider are made visible.
        if (!title.equals("")){
            tvConfirm.setText(title);
        }
        tvConfirm.setTextColor(textColor);
        llCancelConfirm.setVisibility(View.VISIBLE);
        mOnDialogConfirmClickListener = listener;
        viewThree.setVisibility(View.VISIBLE);
        return this;
    }


    @Override
    public void onClick(View v) {
        // Each branch dismisses first, so the listener runs after this dialog has closed and can,
        // for instance, show another dialog in its place.
        switch (v.getId()) {
            case R.id.tv_item_one:
                dismiss();
                // The item listeners are called without a null check, so a visible item row needs
                // a non-null listener; cancel and confirm below tolerate null and then only
                // dismiss.
                mOnDialogItemOneClickListener.onItemClick(v);
                break;
            case R.id.tv_item_two:
                dismiss();
                mOnDialogItemTwoClickListener.onItemClick(v);
                break;
            case R.id.tv_cancel:
                dismiss();
                if (mOnDialogCancelClickListener != null){
                    mOnDialogCancelClickListener.onItemClick(v);
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if (mOnDialogConfirmClickListener != null){
                    mOnDialogConfirmClickListener.onItemClick(v);
                }
                break;
        }
    }

    /**
     * These interfaces have identical signatures but are distinct types, so each implementation is
     * tied to one setter's role; v is the tapped TextView.
     */
    public interface OnDialogItemOneClickListener {
        void onItemClick(View v);
    }

    public interface OnDialogItemTwoClickListener {
        void onItemClick(View v);
    }

    public interface OnDialogCancelClickListener {
        void onItemClick(View v);
    }

    public interface OnDialogConfirmClickListener {
        void onItemClick(View v);
    }

}
