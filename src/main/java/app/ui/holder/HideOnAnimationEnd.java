/*
 * Hides the tip view with GONE once the animation finishes, which also drops it from layout.
 * Repeat and start events are ignored.
 */
package app.ui.holder;

import android.view.View;
import android.view.animation.Animation;

import com.selvivex.facetedlife.view.TipTextView;

public class HideOnAnimationEnd implements Animation.AnimationListener {
   public final TipTextView view;

   public HideOnAnimationEnd(TipTextView view) {
      this.view = view;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      this.view.setVisibility(View.GONE);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }
}
