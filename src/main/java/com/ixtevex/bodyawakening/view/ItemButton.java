/*
 * A centered 14sp text row on a white background whose text color comes from an XML attribute. Its
 * measured size is fixed whatever the parent allows.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.utils.OSUtil;

public class ItemButton extends AppCompatTextView {

    int colorIndex;

    public ItemButton(Context context) {
        this(context, null);
    }

    public ItemButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemButton, 0, 0);
        // Attribute index 0: 0 gives red, 1 gives blue, 2 gives green, and any other value falls
        // back to blue.
        colorIndex = typedArray.getInt(0, 0);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setTextSize(14);
        switch (colorIndex) {
            case 0:
                setTextColor(getResources().getColor(R.color.red));
                break;
            case 1:
                setTextColor(getResources().getColor(R.color.public_blue));
                break;
            case 2:
                setTextColor(getResources().getColor(R.color.green));
                break;
            default:
                setTextColor(getResources().getColor(R.color.public_blue));
                break;
        }
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call still lays out the text. The size set next then replaces the result and
        // ignores the parent's MeasureSpec limits.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //宽度为屏幕宽度，高度为45dp
        setMeasuredDimension((int) (OSUtil.getScreenWidth()), (int) (OSUtil.dpToPixel(45)));
    }

}
