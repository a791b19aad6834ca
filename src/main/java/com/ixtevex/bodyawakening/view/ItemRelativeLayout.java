/*
 * A settings-style row with a left label and one right-hand control, configured from XML
 * attributes. The right side is an EditText with an arrow when isShowRightArrow is set, otherwise
 * an EditText aligned to the parent edge, and isShowRightSwitch hides both in favour of a switch.
 * isShowRightArrow also decides which of the two EditTexts the text, hint, color and getter
 * methods act on. Unless isEditRightText is set, the row takes every touch so its children cannot
 * be edited or toggled.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.utils.OSUtil;

public class ItemRelativeLayout extends RelativeLayout {
    TextView  mTvLeftText;
    EditText  mEtAlignParentText;
    ImageView mIvArrow;
    EditText  mEtRightText;
    Switch    mSwitchRight;
    View      mViewLine;
    LinearLayout mLlContent;

    String leftText;

    String rightText;
    String rightHintText;
    int    leftTextColor;
    int    rightTextColor;
    int    leftTextSize;
    int    rightTextSize;
    int    rightHintTextColor;
    int    backgroundColor;
    boolean isEditRightText;
    boolean isShowRightArrow;
    boolean isShowRightSwitch;
    boolean isShowLine;
    int     inputType;
    int     rightTextWidth;
    int     rightTextWidthType;
    OnItemOnClickListener mOnItemOnClickListener;


    public ItemRelativeLayout(Context context) {
        this(context, null);
    }

    public ItemRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index. Text sizes default to 15sp converted to pixels, and they
        // are later applied in pixel units so they are not scaled twice.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemRelativeLayout, 0, 0);
        leftText = typedArray.getString(6);
        rightText = typedArray.getString(11);
        rightHintText = typedArray.getString(9);
        leftTextColor = typedArray.getColor(7, getResources().getColor(R.color.black_03));
        rightTextColor = typedArray.getColor(12, getResources().getColor(R.color.black_A2));
        leftTextSize = typedArray.getDimensionPixelSize(8, OSUtil.spToPixel(15));
        rightTextSize = typedArray.getDimensionPixelSize(13, OSUtil.spToPixel(15));
        rightHintTextColor = typedArray.getColor(10, getResources().getColor(R.color.comment_date));
        backgroundColor = typedArray.getColor(0, Color.parseColor("#ffffff"));
        isEditRightText = typedArray.getBoolean(2, false);
        isShowRightArrow = typedArray.getBoolean(4, false);
        isShowRightSwitch = typedArray.getBoolean(5, false);
        isShowLine = typedArray.getBoolean(3, true);
        // -1 means "not set": the layout's own input type and widths are left unchanged.
        inputType = typedArray.getInt(1, -1);
        rightTextWidth = typedArray.getDimensionPixelSize(14, -1);

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_relativelayout, this);
        ButterKnife.bind(this);
        mTvLeftText.setTextColor(leftTextColor);
        mTvLeftText.setText(leftText);
        mTvLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        // Arrow mode fills the right EditText; otherwise the text, hint, colors and size go to the
        // aligned EditText.
        if (isShowRightArrow) {
            mEtRightText.setVisibility(VISIBLE);
            mEtAlignParentText.setVisibility(GONE);
            mIvArrow.setVisibility(VISIBLE);
            mSwitchRight.setVisibility(GONE);
            mEtRightText.setHint(rightHintText);
            mEtRightText.setText(rightText);
            mEtRightText.setTextColor(rightTextColor);
            mEtRightText.setHintTextColor(rightHintTextColor);
            mEtRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        } else {
            mEtAlignParentText.setVisibility(VISIBLE);
            mEtRightText.setVisibility(GONE);
            mIvArrow.setVisibility(GONE);
            mSwitchRight.setVisibility(GONE);
            mEtAlignParentText.setText(rightText);
            mEtAlignParentText.setHint(rightHintText);
            mEtAlignParentText.setTextColor(rightTextColor);
            mEtAlignParentText.setHintTextColor(rightHintTextColor);
            mEtAlignParentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }
        // Runs after the branch above, so a switch overrides either text mode. The getters still
        // read the hidden EditText in that case.
        if (isShowRightSwitch) {
            mEtRightText.setVisibility(GONE);
            mEtAlignParentText.setVisibility(GONE);
            mIvArrow.setVisibility(GONE);
            mSwitchRight.setVisibility(VISIBLE);
        }
        // The divider is shown by default; this step can only hide it.
        if (!isShowLine) {
            mViewLine.setVisibility(GONE);
        }
        mLlContent.setBackgroundColor(backgroundColor);
        mEtAlignParentText.setBackgroundColor(backgroundColor);
        mEtRightText.setBackgroundColor(backgroundColor);
        // 0 allows digits only, and 1 allows signed decimals. Other values keep the layout's input
        // type.
        if (inputType==0){
            mEtAlignParentText.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEtRightText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType == 1) {
            mEtAlignParentText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEtRightText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // A pixel width, when set, replaces the layout width of both EditTexts, so switching modes
        // keeps the same size.
        if (rightTextWidth != -1) {
            ViewGroup.LayoutParams alignParentTextParams = mEtAlignParentText.getLayoutParams();
            alignParentTextParams.width = rightTextWidth;
            mEtAlignParentText.setLayoutParams(alignParentTextParams);
            ViewGroup.LayoutParams rightTextParams = mEtRightText.getLayoutParams();
            rightTextParams.width = rightTextWidth;
            mEtRightText.setLayoutParams(rightTextParams);
        }
        // On focus, the cursor is placed after a 500 ms delay at length minus one: "abc" puts it
        // at 2, just before the last character, and empty text puts it at 0.
        mEtRightText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    final int finalPosition;
                    if (!TextUtils.isEmpty(mEtRightText.getText().toString())) {
                        finalPosition = mEtRightText.getText().toString().length() - 1;
                    } else {
                        finalPosition = 0;
                    }
                    // The Handler is created on the thread running the focus callback, which is
                    // the UI thread, so the selection runs there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEtRightText.setSelection(finalPosition);
                        }
                    }, 500);
                }
            }
        });
        // Same as above, but the cursor goes to the full length after 300 ms: "abc" puts it at 3,
        // after the last character.
        mEtAlignParentText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    final int finalPosition;
                    if (!TextUtils.isEmpty(mEtAlignParentText.getText().toString())) {
                        finalPosition = mEtAlignParentText.getText().toString().length();
                    } else {
                        finalPosition = 0;
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEtAlignParentText.setSelection(finalPosition);
                        }
                    }, 300);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true sends every touch to this layout, so the EditTexts and the switch receive
        // none.
        if (!isEditRightText) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setLeftText(String leftText) {
        mTvLeftText.setText(leftText);
    }

    public void setRightText(String rightText) {
        setRightText(rightText, "notHint");
    }

    /**
     * "notHint" marks the one-argument call, which always sets the text. Otherwise a value equal
     * to hintText becomes the hint: ("None", "None") sets hint "None", while ("5", "None") sets
     * text "5". A null hintText, or a null rightText with a real hint, throws
     * NullPointerException.
     */
    public void setRightText(String rightText, String hintText) {
        if (!hintText.equals("notHint") && rightText.equals(hintText)) {
            if (isShowRightArrow)
                mEtRightText.setHint(rightText);
            else
                mEtAlignParentText.setHint(rightText);
        } else {
            if (isShowRightArrow)
                mEtRightText.setText(rightText);
            else
                mEtAlignParentText.setText(rightText);
        }

    }

    public TextView getTvLeftText() {
        return mTvLeftText;
    }

    /**
     * Only swaps the field reference; the inflated label stays in the layout, and later calls use
     * the new view.
     */
    public void setTvLeftText(TextView textView) {
        mTvLeftText = textView;
    }


    /**
     * Paints the inner content and both EditTexts rather than this layout's own background.
     */
    @Override
    public void setBackgroundColor(int color) {
        mLlContent.setBackgroundColor(color);

        mEtAlignParentText.setBackgroundColor(color);

        mEtRightText.setBackgroundColor(color);

    }

    public void setRightTextColor(int color){
        if (isShowRightArrow)
            mEtRightText.setTextColor(color);
        else
            mEtAlignParentText.setTextColor(color);
    }

    public String getRightText() {
        return getRightText("");
    }

    /**
     * Returns "" whenever this row is not VISIBLE, checking only this view and not its parents.
     * The text is trimmed, and empty text is replaced by a non-empty hintText: "  " with hint "0"
     * returns "0".
     */
    public String getRightText(String hintText) {
        if (getVisibility()!=VISIBLE){
            return "";
        }
        String text;
        if (isShowRightArrow) {
            text = mEtRightText.getText().toString().trim();
        } else {
            text = mEtAlignParentText.getText().toString().trim();
        }
        if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(hintText)) {
            return hintText;
        }
        return text;
    }

    /**
     * Returns the EditText that matches the arrow mode, even when switch mode hides it.
     */
    public EditText getRightEdittext(){
        if (isShowRightArrow)
            return mEtRightText;
        else
            return mEtAlignParentText;
    }

    /**
     * Only swaps the reference; the focus listener set in init stays on the old view.
     */
    public void setEtRightText(EditText etRightText) {
        mEtRightText = etRightText;
    }


    public Switch getSwitchRight() {
        return mSwitchRight;
    }

    public void setSwitchChecked(boolean checked) {
        mSwitchRight.setChecked(checked);

    }

    public ImageView getIvArrow() {
        return mIvArrow;
    }

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        mOnItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener{
        void onClick(View view);
    }
}
