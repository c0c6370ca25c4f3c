/*
 * On each animation frame, turns off touch handling on the card group and lays out the first card
 * of its list at the animated rectangle. The animator must produce CardRect values, or the cast
 * fails.
 */
package app.ui.holder;

import android.animation.ValueAnimator;

import com.selvivex.facetedlife.view.CardGroupView;

public final class CardAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final CardGroupView cardGroup;

   public CardAnimationListener(CardGroupView cardGroup) {
      this.cardGroup = cardGroup;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      CardGroupView group = this.cardGroup;
      group.touchEnabled = false;
      CardGroupView.CardRect rect = (CardGroupView.CardRect) animator.getAnimatedValue();
      group.cardList.get(0).layout(rect.left, rect.top, rect.right, rect.bottom);
   }
}
