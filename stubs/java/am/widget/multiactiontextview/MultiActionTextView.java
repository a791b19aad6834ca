// Stand-in for MultiActionTextView (am.widget.multiactiontextview): a TextView whose text carries
// clickable coloured spans.
package am.widget.multiactiontextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Attaches each span at its stored range, clamped to the text length, and enables link clicks
 * without a highlight.
 */
public class MultiActionTextView extends TextView {
    public MultiActionTextView(Context context) {
        super(context);
    }

    public MultiActionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(CharSequence text, MultiActionClickableSpan... spans) {
        SpannableString ss = new SpannableString(text);
        for (MultiActionClickableSpan span : spans) {
            int start = Math.max(0, Math.min(span.mStart, ss.length())), end = Math.max(start, Math.min(span.mEnd, ss.length()));
            ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        setText(ss);
    }
}
