/*
 * Hands the given text back unchanged as a CharSequence, null included.
 */
package com.common.widget.emoji;

/**
 * 表情文字转换；应用没有表情图片，文字原样返回
 */
public class EmojiUtils {

    public static CharSequence getEmojiCharSequence(String text) {
        return text;
    }
}
