/*
 * Slides the tip view up by its own height while fading it out over 500 ms, then hides it through
 * HideOnAnimationEnd. As a Runnable it can be posted to run later.
 */
package app.ui.holder;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.selvivex.facetedlife.view.TipTextView;

import java.util.Objects;

public final class TipSlideOutTask implements Runnable {
   public final TipTextView tipView;

   public TipSlideOutTask(TipTextView tipView) {
      this.tipView = tipView;
   }

   // Slides the tip up while fading it out, then hides it.
   @Override
   public final void run() {
      TipTextView view = this.tipView;
      Objects.requireNonNull(view);
      // The distance is the view's current height, so the view must already be laid out; at height
      // 0 it only fades.
      TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, 0.0F, -view.getHeight());
      translate.setDuration(500L);
      translate.setFillAfter(true);
      AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
      alpha.setDuration(500L);
      // Passing true makes both animations share the set's interpolator.
      AnimationSet set = new AnimationSet(true);
      set.addAnimation(translate);
      set.addAnimation(alpha);
      view.startAnimation(set);
      set.setAnimationListener(new HideOnAnimationEnd(view));
   }
}
