// Stand-in for MultiActionTextView (am.widget.multiactiontextview): a coloured clickable range
// [start, end) of the text.
package am.widget.multiactiontextview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Paints its text in the given colour and underline setting and hands each click to the listener,
 * if one is set.
 */
public class MultiActionClickableSpan extends ClickableSpan {
    final int mStart, mEnd;
    private final int mColor;
    private final boolean mUnderline;
    private OnTextClickedListener mListener;

    public interface OnTextClickedListener {
        void onTextClicked(View view, MultiActionClickableSpan span);
    }

    /** interceptClick 在此无作用：点击只交给 listener */
    public MultiActionClickableSpan(int start, int end, int color, boolean underline, boolean interceptClick, OnTextClickedListener listener) {
        mStart = start;
        mEnd = end;
        mColor = color;
        mUnderline = underline;
        mListener = listener;
    }

    public void setOnTextClickedListener(OnTextClickedListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (mListener != null) mListener.onTextClicked(widget, this);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mColor);
        ds.setUnderlineText(mUnderline);
    }
}
