/*
 * Draws a step dot whose color marks done or not done and whose size marks the current step.
 * selete changes the shared oval drawable, and onMeasure sizes the view from that same drawable,
 * so the two stay tied together.
 */
package com.module.qualitycredit_module;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.lib.DensityUtil;
import com.zc.hsxy.R;

/**
 * 步骤圆点：已完成为主色、未完成为灰色，当前步骤画得更大
 */
public class PointView extends View {

    /**
     * Serves both as the background and as the size source for onMeasure.
     */
    private GradientDrawable mDot = new GradientDrawable();

    public PointView(Context context) {
        super(context);
        mDot.setShape(GradientDrawable.OVAL);
        setBackground(mDot);
        // Starts as a small grey dot until the caller marks it.
        selete(false, false);
    }

    public void selete(boolean done, boolean current) {
        mDot.setColor(ContextCompat.getColor(getContext(), done ? R.color.color_main_tone : R.color.aeaeae));
        // The current dot is 16 dp across and the others 10 dp, converted to pixels for this
        // screen.
        int size = DensityUtil.dip2px(getContext(), current ? 16 : 10);
        mDot.setSize(size, size);
        // A new size changes the drawable's intrinsic size, so the view needs a new measure pass
        // and not only a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so the view always takes exactly the dot's size.
        setMeasuredDimension(mDot.getIntrinsicWidth(), mDot.getIntrinsicHeight());
    }
}
