/*
 * Glide transformation that rounds a picture's corners, converting the radius from dp to px for
 * the given context.
 */
package app.ui.system;

import android.content.Context;

import app.ads.AppUtils;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Crops a picture to rounded corners of the given radius in dp.
 */
public class CircleCropTransform extends RoundedCornersTransformation {
    /** The width of the border drawn around a picture, in px. */
    public static float borderWidth = 0f;

    public CircleCropTransform(Context context, int radiusDp) {
        // The second argument is the margin, 0, so the rounding starts at the picture's edge.
        super(AppUtils.dp2px(context, radiusDp), 0);
    }
}
