/*
 * Clickable text span whose colours follow a pressed flag. LocalLinkMovementMethod sets the flag
 * on touch and invalidates the view, and updateDrawState then picks the pressed or normal text and
 * background colours. The display text and user id are stored through their setters.
 */
package com.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的名字：平时用普通颜色，按下时用按下的颜色和背景
 */
public class TouchableSpan extends ClickableSpan {

    private boolean mIsPressed;
    private int mNormalTextColor;
    private int mPressedTextColor;
    private int mPressedBackgroundColor;
    private String mPressString;// 名字
    private String mPressUserId;// 名字所属用户

    public TouchableSpan(Context context, int normalTextColor, int pressedTextColor, int pressedBackgroundColor) {
        mNormalTextColor = normalTextColor;
        mPressedTextColor = pressedTextColor;
        mPressedBackgroundColor = pressedBackgroundColor;
    }

    /**
     * This only changes drawing state; the view must be redrawn, as LocalLinkMovementMethod does
     * with invalidate, before the change shows.
     */
    public void setPressed(boolean isPressed) {
        mIsPressed = isPressed;
    }

    public void setPressString(String pressString) {
        mPressString = pressString;
    }

    public void setPressUserId(String pressUserId) {
        mPressUserId = pressUserId;
    }

    /**
     * 点击名字只由名字消费（ConsumeTextView 不再把它交给评论行）；应用里没有别人的个人页可打开
     */
    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the default link colour is replaced entirely by these colours.
        ds.setColor(mIsPressed ? mPressedTextColor : mNormalTextColor);
        // The background is transparent when not pressed, so only the pressed state paints a
        // highlight.
        ds.bgColor = mIsPressed ? mPressedBackgroundColor : Color.TRANSPARENT;
        // Underline is turned off, unlike the default ClickableSpan look.
        ds.setUnderlineText(false);
    }
}
