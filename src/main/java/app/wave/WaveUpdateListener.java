/*
 * Drives a bezier wave's horizontal shift: each animation frame copies the animator's value into
 * offsetX and redraws. The value must be an Integer, as ValueAnimator.ofInt produces, or the cast
 * fails.
 */
package app.wave;

import android.animation.ValueAnimator;

import com.selvivex.facetedlife.anim.TXWaveViewByBezier;

public class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TXWaveViewByBezier wave;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        wave.offsetX = (int) animation.getAnimatedValue();
        wave.invalidate();
    }

    public WaveUpdateListener(TXWaveViewByBezier wave) {
        this.wave = wave;
    }
}
