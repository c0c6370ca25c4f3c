/*
 * Stacks card views in a RelativeLayout and lets the user drag the top card, the first entry of
 * cardList, to swipe it off either side, tap it, or let it spring back. addView records each card
 * in cardList, puts it beneath the earlier children and offsets it by its index so the deck looks
 * stepped. The touch listener moves the top card and sets the swipedLeft, swipedRight and clicked
 * flags. On release, swipeCard or animateCard runs a 200 ms animation whose end handler removes a
 * swiped card, may ask LoadMoreListener for more cards, reports the action and clears the flags.
 * Touch is ignored while an animation runs.
 */
package com.selvivex.facetedlife.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import app.ads.AppUtils;

import com.selvivex.moreface.R;

import app.ui.holder.CardAnimationListener;
import lib.dialog.Tips;

import java.util.ArrayList;

public class CardGroupView extends RelativeLayout {


    // 加载卡片数
    public int loadSize = 2;
    /**
     * 是否处于加载更多添加卡片的过程中
     */
    public boolean addAtFront = false;

    /**
     * Bounds of the top card, saved on ACTION_DOWN and again by swipeCard; the spring-back
     * animates to them and move() offsets are measured from cardLeft.
     */
    public int cardRight;// 卡片右边界
    public int cardLeft;
    public int cardBottom;
    public int cardTop;

    /**
     * Cards in stacking order: index 0 is the top card, the only one that reacts to touch and the
     * one removed by a swipe.
     */
    public ArrayList<View> cardList = new ArrayList<View>();

    public double bottomRatio = 0.01; // 底部margin在屏幕高度中所占比例
    public double leftRatio = 0.1;// 左边margin在屏幕宽度中所占比例，如0.1*屏幕宽度
    public double rightRatio = 0.1;// 右边比例
    /**
     * Screen width and half the screen height are taken in the constructor and used as each card's
     * layout width and height.
     */
    public int screenWidth;
    public int cardHeight;
    public Context context;
    // 事件类型
    public static enum EnumAction {
        LEFT, RIGHT, ONCLICK, OTHER
    }

    public LeftRightListener leftRightListener;
    public MoveListener moveListener;
    public LoadMoreListener loadMoreListener;

    public ArrayList<View> getmCardList() {
        return cardList;
    }

    /**
     * lastX and lastY hold the previous raw touch point, so each ACTION_MOVE shifts the card by
     * the change since the last event; downX and downY keep the press point for the click test on
     * release.
     */
    public int lastY = 0;
    public int lastX = 0;
    public int downY=0;
    public int downX=0;

    public boolean swipedLeft = false;// 最上面的卡片左滑
    public boolean swipedRight = false;// 最上面的卡片右滑
    public boolean clicked = false;
    public boolean touchEnabled = true;

    public void setLeftOrRightListener(LeftRightListener leftRightListener) {
        this.leftRightListener = leftRightListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public CardGroupView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        cardHeight =   screenHeight / 2;
    }

    @Override
    public void addView(View child) {
        // Both branches append to the end of cardList, so list order is insertion order; only the
        // later layout step differs.
        if(addAtFront){
            cardList.add(cardList==null?0:cardList.size(),child);
        }else{
            cardList.add(child);
        }
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(screenWidth, cardHeight);
        layoutParams.addRule(CENTER_VERTICAL, TRUE);
        // Child index 0 puts each new card beneath the views added before it, so cardList.get(0)
        // is drawn on top.
        addView(child, 0, layoutParams);
        child.setOnTouchListener(touchListener);
        // 加载更多时添加的卡片稍后统一布局
        if(!addAtFront)layoutCard(child,cardList.size() - 1);
    }

    public void setLoadSize(int loadSize){
        this.loadSize = loadSize;
    }

    /***
     * 对卡片布局
     */
    public final void layoutCard(View view,int cardIndex) {
            // Each step down the stack adds one text_img dimension to the top, left and right
            // margins and takes it from the bottom margin; with text_img 8 px on a 1080 px wide
            // screen, index 2 gets leftMargin 108 + 16 = 124 and topMargin 16.
            RelativeLayout.LayoutParams layoutParams = new LayoutParams(view.getLayoutParams());
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.text_img)*cardIndex;
            layoutParams.bottomMargin = (int) (AppUtils.getDisplayMetrics(context).heightPixels * bottomRatio) - getResources().getDimensionPixelSize(R.dimen.text_img)*cardIndex;
            layoutParams.leftMargin = (int) (AppUtils.getDisplayMetrics(context).widthPixels * leftRatio)+getResources().getDimensionPixelSize(R.dimen.text_img)*cardIndex;
            layoutParams.rightMargin = (int) (AppUtils.getDisplayMetrics(context).widthPixels * rightRatio)+getResources().getDimensionPixelSize(R.dimen.text_img)*cardIndex;
            view.setLayoutParams(layoutParams);
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While an animation runs, every touch is consumed and nothing moves.
            if(!touchEnabled) return true;
            // 只处理第一个元素的移动
            if (!v.equals(cardList.get(0))){
                return true;
            }
            int action = event.getAction();
            int rawY = (int) event.getRawY();
            int rawX = (int) event.getRawX();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // The saved bounds are the rest position for the spring-back and the origin
                    // for move().
                    saveCardBounds(CardGroupView.this); // 按下去记录卡片的位置
                    downY = lastY  = rawY;
                    downX = lastX = rawX;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dy = rawY - lastY;
                    int dx = rawX - lastX;
                    // Positions the card directly by its edges; its LayoutParams stay unchanged.
                    cardList.get(0).layout(
                            cardList.get(0).getLeft() + dx,
                            cardList.get(0).getTop() + dy,
                            cardList.get(0).getRight() + dx,
                            cardList.get(0).getBottom() + dy);
                    // Reports horizontal displacement from the press position; saved left 108 and
                    // current left 300 give 192.
                    if(moveListener!=null)moveListener.move(cardList.get(0).getLeft()-cardLeft);
                    // center为中间位置，left大于center，向右滑动,right<center，向左滑动
                    swipedRight = cardList.get(0).getLeft() > AppUtils.getDisplayMetrics(context).widthPixels / 2;
                    swipedLeft = cardList.get(0).getRight() < AppUtils.getDisplayMetrics(context).widthPixels / 2;
                    lastY = rawY;
                    lastX = rawX;
                    break;
                case MotionEvent.ACTION_UP:
                    // Total travel since ACTION_DOWN; under 10 px on both axes counts as a click,
                    // which still runs the spring-back and is reported as ONCLICK when it ends.
                    int upY = Math.abs(rawY-downY);
                    int upX = Math.abs(rawX-downX);
                    if(moveListener!=null)moveListener.onTouchEnd();
                    // 点击事件
                    if(upX < 10 && upY < 10) {
                        clicked = true;
                    }
                    if (swipedLeft) { // 左滑
                        swipeCard(true);
                    } else if (swipedRight) {//右滑
                        swipeCard(false);
                    }  else { // 恢复
                        CardRect cardRectBack = new CardRect(cardLeft, cardTop,
                                cardRight, cardBottom);
                        // 得到最新的位置
                        CardRect cardRectStart = new CardRect(
                                cardList.get(0).getLeft(), cardList.get(0).getTop(), cardList.get(0).getRight(),
                                cardList.get(0).getBottom());
                        animateCard(cardRectStart, cardRectBack);
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * 通过动画把卡片从起始位置移到结束位置
     */
    public final void animateCard(final CardRect cardRectStart, CardRect cardRectEnd) {
        // CardEvaluator interpolates the four edges and CardAnimationListener receives each
        // update.
        ValueAnimator anim = ValueAnimator.ofObject(new CardEvaluator(), cardRectStart, cardRectEnd);
        anim.setDuration(200);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new CardAnimationListener(this));
        // No touch moves a card while it animates; the end turns touch on again.
        touchEnabled = false;
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                touchEnabled = true;
                // A plain spring-back with no flag set ends here with only touch turned back on.
                if(swipedRight|| swipedLeft|| clicked){
                    if(swipedRight || swipedLeft) {
                        // The last card is never removed: it goes back to its place, the flags are
                        // cleared, the message is shown and no action is reported.
                        if (cardList.size() <= 1) {
                            swipedRight = swipedLeft = clicked = false;
                            layoutCard(cardList.get(0), 0);
                            Tips.Builder builder = Tips.create(context);
                            builder.message = "没有更多卡片了……";
                            builder.show();
                            return;
                        }
                        // 删除第一个元素
                        if (cardList != null && cardList.size() != 0) {
                            // Removing the card from both the list and the layout makes the next
                            // card index 0.
                            removeView(cardList.remove(0));
                            // Cards added during onLoadMore are appended behind the stack, then
                            // every card is laid out again by its new index so the steps close up.
                            if(cardList.size() == loadSize){
                                if(loadMoreListener !=null) {
                                    addAtFront = true;
                                    loadMoreListener.onLoadMore();
                                    addAtFront = false;
                                    for (int i = 0; i < cardList.size(); i++) {
                                        layoutCard(cardList.get(i), i);
                                    }
                                }
                            }
                        }
                    }
                    // The view passed is cardList.get(0) at this point, which after a swipe is the
                    // new top card, not the removed one; the swipe flags take precedence over
                    // clicked.
                    if(leftRightListener !=null)leftRightListener.onCardAction(swipedLeft? CardGroupView.EnumAction.LEFT: swipedRight? CardGroupView.EnumAction.RIGHT
                            : clicked? CardGroupView.EnumAction.ONCLICK: CardGroupView.EnumAction.OTHER,cardList.get(0));
                    clicked = false;
                    swipedRight = swipedLeft = false;
                }
            }
        });
        anim.start();
    }
    /**
     * 做卡片从左向右或者从右向左滑出的动画
     * pull to left if true; pull to right if false
     */
    public final void swipeCard(boolean left) {
        CardRect cardRectEnd ;
        if (left) {
            swipedLeft = true;
            // getLayout overwrites the saved bounds with the card's current position, so the fling
            // keeps its current top and bottom and moves only sideways.
            getLayout();
            // The end rectangle's right edge is 0, so the card finishes wholly past the left
            // screen edge.
            cardRectEnd = new CardRect(-cardRight,
                    cardTop, 0, cardBottom);
        } else {
            swipedRight = true;
            getLayout();
            // Starts at the screen's right edge and keeps the card's width, so the card ends just
            // off screen on the right.
            cardRectEnd = new CardRect(
                    AppUtils.getDisplayMetrics(context).widthPixels,
                    cardTop,
                    AppUtils.getDisplayMetrics(context).widthPixels + (cardRight - cardLeft),
                    cardBottom);
        }
        // Needs at least one card; get(0) throws on an empty list.
        CardRect cardRectStart = new CardRect(
                cardList.get(0).getLeft(), cardList.get(0).getTop(), cardList.get(0).getRight(),
                cardList.get(0).getBottom());
        animateCard(cardRectStart, cardRectEnd);
    }

    private void getLayout() {
        cardLeft = cardList.get(0).getLeft();
        cardTop = cardList.get(0).getTop();
        cardRight = cardList.get(0).getRight();
        cardBottom = cardList.get(0).getBottom();
    }

    /**
     * Static entry point that records the top card's current bounds, the same as getLayout.
     */
    public static void saveCardBounds(CardGroupView view) {
        view.getLayout();
    }

    public class CardRect {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public CardRect(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    /**
     * An evaluator for CardRect which just uses the left/top/right/bottom
     * coordinates to compute an intermediate CardRect value at a given fraction
     * between the endpoints. int method for getting an int result, in this case
     * because Views require int precision.
     */
    public class CardEvaluator implements TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            CardRect start = (CardRect) startValue;
            CardRect end = (CardRect) endValue;
            // Each edge is interpolated linearly and truncated to int; left going from 100 to -500
            // at fraction 0.5 gives 100 + 0.5 × -600 = -200.
            int left = (int) (start.left + fraction * (end.left - start.left));
            int top = (int) (start.top + fraction * (end.top - start.top));
            int right = (int) (start.right + fraction * (end.right - start.right));
            int bottom = (int) (start.bottom + fraction * (end.bottom - start.bottom));
            return new CardRect(left, top, right, bottom);
        }
    }

    /**
     * Called once per finished swipe or click animation, with the action and the current top card.
     */
    public interface LeftRightListener {
        public void onCardAction(EnumAction action, View view);
    }

    /**
     * move gets the horizontal offset from the saved left edge on each ACTION_MOVE; onTouchEnd
     * fires on every ACTION_UP from the top card, before the swipe decision.
     */
    public interface MoveListener {
        public void onTouchEnd();
        public void move(int move);
    }

    /**
     * Called with addAtFront set; cards added through addView during the call get laid out after
     * it returns, while cards added later get the normal per-card layout.
     */
    public interface LoadMoreListener {
        public void onLoadMore();
    }

    public void setiOnMoveEvent(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

}
