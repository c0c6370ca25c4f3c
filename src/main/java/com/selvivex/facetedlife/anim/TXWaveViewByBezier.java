/*
 * A custom View that fills the area under a repeating wave made of quadratic Bezier segments and
 * scrolls it sideways. onSizeChanged sets waveCount from the view width. startWaveAnimation runs a
 * looping ValueAnimator from 0 to waveLength and registers a WaveUpdateListener built with this
 * view. onDraw rebuilds wavePath on each frame from offsetX, waveCount, amplitude and waveType.
 * Detaching the view cancels the animator.
 */
package com.selvivex.facetedlife.anim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.wave.WaveUpdateListener;

public class TXWaveViewByBezier  extends View {
    /**
     * 初始化画笔
     */
    public Paint paint;
    /**
     * 颜色值
     */
    public int waveColor = 0x5587CEFA;

    // 0正弦曲线，1贝塞尔曲线
    public int waveType = 1;

    /**
     * 振幅， 指波峰离波行线中心的距离
     */
    public int amplitude = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10,
            getResources().getDisplayMetrics());
    /**
     * 波的长度
     */
    public int waveLength = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 300, getResources()
                    .getDisplayMetrics());
    /**
     * 波的偏移量
     */
    public int offsetX;
    /**
     * 波的数目
     */
    public int waveCount;
    /**
     * View的宽
     */
    public int width;
    /**
     * 初始化波的路径
     */
    public Path wavePath = new Path();
    /**
     * 波的动画
     */
    public ValueAnimator animator;

    public TXWaveViewByBezier(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(waveColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
    }

    public void startWaveAnimation() {
        // A second start replaces the running animator instead of adding another.
        if (animator != null) {
            animator.cancel();
        }
        // The animator runs through exactly one wavelength, so each repeat is seamless because the
        // wave is periodic. Changing waveLength later does not alter the range of an animator that
        // is already running.
        animator = ValueAnimator.ofInt(0, waveLength);
        animator.setDuration(2000);
        animator.setStartDelay(300);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new WaveUpdateListener(this));
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here ends the infinite repeat once the view leaves the window.
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * 画波
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (0 == waveType) {
            // 为第一个波的开始设置初始值(-waveLength)
            wavePath.reset();
            // The path starts one wavelength left of the view at baseline y = amplitude, so the
            // left edge stays covered for any offsetX from 0 to waveLength.
            wavePath.moveTo(-waveLength + offsetX, amplitude);
            // 绘制贝塞尔曲线
            for (int i = 0; i < waveCount; i++) {
                // Each pass adds one full wavelength as two half-waves. A quadratic segment
                // reaches halfway between its baseline and its control point. With amplitude 30,
                // control -30 gives a crest at y = 0 and control 90 gives a trough at y = 60.
                wavePath.quadTo((-3 * waveLength / 4) + offsetX
                        + waveLength * i, -amplitude, (-waveLength / 2)
                        + offsetX + waveLength * i, amplitude);
                wavePath.quadTo((-waveLength / 4) + offsetX + waveLength * i,
                        amplitude * 3, offsetX + waveLength * i, amplitude);
            }
            // Going down to the bottom-right corner, then to the bottom-left, then closing makes
            // the region below the wave a filled shape.
            wavePath.lineTo(getWidth(), getHeight());
            wavePath.lineTo(0, getHeight());
            wavePath.close();
            canvas.drawPath(wavePath, paint);

        } else if (1 == waveType) {
            // 为第一个波的开始设置初始值(-waveLength)
            wavePath.reset();
            wavePath.moveTo(-waveLength + offsetX, amplitude);
            // 绘制贝塞尔曲线
            for (int i = 0; i < waveCount; i++) {
                // Type 1 is type 0 mirrored: the trough half comes first and the crest half
                // second.
                wavePath.quadTo((-3 * waveLength / 4) + offsetX
                        + waveLength * i, amplitude * 3,
                        (-waveLength / 2) + offsetX + waveLength * i, amplitude);
                wavePath.quadTo((-waveLength / 4) + offsetX + waveLength * i,
                        -amplitude, offsetX + waveLength * i, amplitude);
            }
            wavePath.lineTo(getWidth(), getHeight());
            wavePath.lineTo(0, getHeight());
            wavePath.close();
            canvas.drawPath(wavePath, paint);
        }
    }

    /**
     * 确定View大小，根据当前View的宽度计算要画的波的数目
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        // width / waveLength is integer division. For example, width 1080 and waveLength 900 give
        // 1 + 1.5 = 2.5, which rounds to 3. The last segment then ends at offsetX + 1800, past the
        // right edge.
        waveCount = (int) Math.round(width / waveLength + 1.5);
    }

    /**
     * 设置波的类型
     */
    public void setWaveType(int waveType) {
        // Takes effect on the next onDraw. Values other than 0 and 1 match neither branch, so
        // nothing is drawn.
        this.waveType = waveType;
    }
}
