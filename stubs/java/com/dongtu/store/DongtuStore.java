/*
 * Stand-in for the Dongtu sticker SDK (not served): loads a gif sticker by its url into a view of
 * the given size.
 */
package com.dongtu.store;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dongtu.sdk.widget.DTImageView;

public class DongtuStore {
    public static void loadImageInto(DTImageView view, String url, String id, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
        Glide.with(view.getContext()).asGif().load(url).into(view);
    }
}
