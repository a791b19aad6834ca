// 替身 (stand-in) for the library Android-PickerView (com.bigkoo.pickerview), written from how this app calls it.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/** 底部弹出的选择面板：顶栏 (默认 取消/确定，或 setLayoutRes 的自定义布局) + 一排滚轮 */
public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final LinearLayout mWheelsLayout;
    protected View mClickView;
    private final Dialog mDialog;

    /**
     * The picker always shows as a Dialog pinned to the bottom of the window. The library instead
     * adds its view to the activity's decor view by default, and uses a Dialog only in dialog
     * mode.
     */
    public BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        LinearLayout root = new LinearLayout(pickerOptions.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (pickerOptions.layoutRes != 0) {
            View bar = LayoutInflater.from(pickerOptions.context).inflate(pickerOptions.layoutRes, root, false);
            root.addView(bar);
            if (pickerOptions.customListener != null) {
                pickerOptions.customListener.customLayout(bar);
            }
        } else {
            // The default top bar here has only the two buttons, with fixed labels and no centred
            // title. The library's default bar also has a title, and its button texts can be
            // changed through the builder.
            LinearLayout bar = new LinearLayout(pickerOptions.context);
            bar.addView(barButton("取消", Gravity.START | Gravity.CENTER_VERTICAL));
            bar.addView(barButton("确定", Gravity.END | Gravity.CENTER_VERTICAL));
            root.addView(bar);
        }
        mWheelsLayout = new LinearLayout(pickerOptions.context);
        root.addView(mWheelsLayout);
        mDialog = new Dialog(pickerOptions.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView barButton(final String text, int gravity) {
        TextView button = new TextView(mPickerOptions.context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#057dff"));
        button.setGravity(gravity);
        int pad = (int) (16 * mPickerOptions.context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("确定".equals(text)) {
                    mClickView = v;
                    returnData();
                }
                dismiss();
            }
        });
        return button;
    }

    protected Wheel addWheel(Wheel.OnPickListener listener) {
        Wheel wheel = new Wheel(mPickerOptions.context, listener);
        wheel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mWheelsLayout.addView(wheel);
        return wheel;
    }

    /** 把当前选中的值交给监听 */
    public abstract void returnData();

    public void show() {
        if (!(mPickerOptions.context instanceof Activity) || !((Activity) mPickerOptions.context).isFinishing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
