/*
 * Stand-in for the Dongtu sticker SDK (not served): the view of a gif sticker.
 */
package com.dongtu.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DTImageView extends AppCompatImageView {
    public DTImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
