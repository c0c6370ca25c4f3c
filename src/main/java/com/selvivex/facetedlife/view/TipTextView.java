/*
 * Shows a message by sliding this text view down from above its own position over 500 ms, then
 * hands it to TipSlideOutTask after 3 s. tipText is written only by setTipStr; showTip changes the
 * displayed text without storing it.
 */
package com.selvivex.facetedlife.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.holder.TipSlideOutTask;

/**
 * @desc 自定义从上向下的滑动显示
 */
public class TipTextView extends AppCompatTextView {

    /**
     * 提示文字
     */
    public String tipText;

    public TipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 从上面滑动到下面显示提示，3秒后交给TipSlideOutTask处理
     * @param tipStr showText
     */
    public void showTip(String tipStr) {
        setText(tipStr);
        setVisibility(VISIBLE);

        // Starts one view height above the final place; before the first layout getHeight() is 0,
        // so no slide is seen.
        TranslateAnimation translateAnimation=new TranslateAnimation(0, 0, -getHeight(), 0);// 第一个参数为开始的横坐标位置
        // 第二个参数为结束的横坐标位置
        // 第三个参数为开始的纵坐标位置
        // 第四个参数为结束的纵坐标位置
        translateAnimation.setDuration(500);
        // Keeps the end translation applied after the animation finishes.
        translateAnimation.setFillAfter(true);
        startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The Handler binds to the looper of the thread that runs this callback.
                new Handler().postDelayed(new TipSlideOutTask(TipTextView.this), 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public String getTipStr() {
        return tipText;
    }

    public void setTipStr(String tipStr) {
        tipText = tipStr;
        setText(tipStr);
    }

    public static final int defaultFlag = 0;
}
