/*
 * TextView whose touch result depends on whether a clickable span was hit, so a tap elsewhere
 * falls through to a parent such as a list row. It needs LocalLinkMovementMethod as its movement
 * method. On each event, that method finds the TouchableSpan under the finger and tracks press and
 * release to draw the pressed state and fire onClick. It then writes whether a span was hit into
 * mLinkHit, which onTouchEvent returns.
 */
package com.common.view;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 只消费落在 TouchableSpan 上的点击，其余点击交给父布局
 */
public class ConsumeTextView extends TextView {

    /**
     * LocalLinkMovementMethod sets this during super.onTouchEvent; it is package-private so that
     * the nested class can write it.
     */
    boolean mLinkHit;

    public ConsumeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // It is reset before each event so a hit from an earlier event is never returned, for
        // example when no movement method runs.
        mLinkHit = false;
        super.onTouchEvent(event);
        // The result of super is ignored. Returning false on ACTION_DOWN means this view gets no
        // further events of that gesture, so the parent handles the tap.
        return mLinkHit;
    }

    public static class LocalLinkMovementMethod extends LinkMovementMethod {

        /**
         * This is a lazily created singleton without locking, meant for main-thread use;
         * mPressedSpan is shared by every widget that uses it.
         */
        private static LocalLinkMovementMethod sInstance;
        private TouchableSpan mPressedSpan;

        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null) sInstance = new LocalLinkMovementMethod();
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            TouchableSpan span = getPressedSpan(widget, buffer, event);
            // On down, the span under the finger (possibly null) is remembered, and its text is
            // highlighted by selecting its range.
            if (action == MotionEvent.ACTION_DOWN) {
                mPressedSpan = span;
                if (span != null) {
                    span.setPressed(true);
                    Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span));
                }
            } else if (mPressedSpan != null) {
                // A click fires only if the finger is released over the same span it pressed. For
                // example, down on a name, a move off it, then up fires nothing, because the move
                // already cleared the press.
                if (action == MotionEvent.ACTION_UP && span == mPressedSpan) span.onClick(widget);
                // 抬起、取消或手指离开名字：取消按下
                if (action != MotionEvent.ACTION_MOVE || span != mPressedSpan) {
                    mPressedSpan.setPressed(false);
                    mPressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            }
            // The redraw lets updateDrawState pick up the changed pressed state.
            widget.invalidate();
            // The hit depends only on this event's position, so a move or up outside any span
            // reports false even in the middle of a gesture.
            boolean hit = span != null;
            if (widget instanceof ConsumeTextView) ((ConsumeTextView) widget).mLinkHit = hit;
            return hit;
        }

        private TouchableSpan getPressedSpan(TextView widget, Spannable buffer, MotionEvent event) {
            Layout layout = widget.getLayout();
            if (layout == null) return null;
            // The touch point is converted into layout coordinates by removing padding and adding
            // the scroll offsets.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = layout.getLineForVertical(y);
            // Touches left or right of the line's text hit nothing, rather than snapping to the
            // nearest character.
            if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null;
            int off = layout.getOffsetForHorizontal(line, x);
            // 取手指下的那个字
            if (off > layout.getLineStart(line) && x < layout.getPrimaryHorizontal(off)) off--;
            // Only the one character from off to off+1 is checked; if spans overlap there, the
            // first one returned is used.
            TouchableSpan[] spans = buffer.getSpans(off, off + 1, TouchableSpan.class);
            return spans.length > 0 ? spans[0] : null;
        }
    }
}
