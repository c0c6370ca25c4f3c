/*
 * Stand-in for the Dongtu sticker SDK (not served): shows a message's text or its sticker's text.
 */
package com.dongtu.store.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DTStoreMessageView extends AppCompatTextView {
    private int stickerSize;
    /** Size of an emoji in the text, relative to the text. */
    public float emojiSizeRatio = 1f;

    public DTStoreMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickerSize(int size) {
        stickerSize = size;
    }

    public void setUnicodeEmojiSpanSizeRatio(float ratio) {
        emojiSizeRatio = ratio;
    }

    public void showText(String text) {
        setText(text);
    }

    public void showSticker(String code) {
        setText(code);
        setMinHeight(stickerSize);
    }
}
