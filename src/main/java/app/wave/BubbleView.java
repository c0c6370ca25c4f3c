/*
 * Animates white translucent bubbles. A background thread posts an invalidate about every 10 ms,
 * and each onDraw moves the bubbles (only on every fifth frame), fades and respawns them, and
 * draws them. The first draw reads the view size and seeds ten bubbles. A tap toggles paused,
 * which switches motion from random wandering to a spiral toward the centre, and reports the tap
 * to the listener. Bubble draws its phase and minDistance from the view's shared Random.
 */
package app.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

public class BubbleView extends View implements Runnable {
    public boolean started = false;//是否开始
    public int height;//视图高度
    public int width;//视图宽度
    public Shader shader;//颜色

    public BubbleView.OnBubbleClickListener clickListener;

    public boolean running = true;//是否正在运行
    public ArrayList<BubbleView.Bubble> bubbles = new ArrayList<>();//气泡集合
    public Random random = new Random();//随机数
    public boolean paused = false;//气泡是否向中心旋转聚拢
    public int frameCount = 0;//帧数

    public Thread thread;//线程
    public Paint paint = new Paint();

    public void setOnBubbleClickListener(BubbleView.OnBubbleClickListener listener) {
        this.clickListener = listener;
    }

    public BubbleView(Context context) {
        super(context);
        // Focusable so that onKeyDown receives key events.
        setFocusable(true);
        // The redraw thread starts with the view and posts an invalidate every 10 ms until running
        // is cleared or the thread is interrupted.
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The size is read on the first draw, after layout; random.nextInt needs a positive bound,
        // so width and height must be non-zero at that point.
        if (!started) {
            height = this.getHeight();
            width = this.getWidth();
            Rect mRect = new Rect(0, 0, width, height);
            int[] mColors = new int[]{Color.GREEN, Color.BLUE};//渐变颜色
            shader = new LinearGradient(0, 0, 0, height, mColors, null, Shader.TileMode.CLAMP);
            started = true;
            // Ten bubbles start at random points with radius 20 to 49 and a starting life (alpha)
            // of 40 to 99.
            for (int i = 0; i < 10; ++i) {
                bubbles.add(new BubbleView.Bubble(random.nextInt(width), random.nextInt(height), random.nextInt(30) + 20, random.nextInt(60) + 40));
            }
        }

        paint.reset();
        paint.setShader(shader);
        canvas.drawColor(Color.TRANSPARENT);
        // Positions change only on frames 0, 5, 10 and so on, while alpha updates and drawing
        // below run every frame.
        if (frameCount % 5 == 0) {
            for (BubbleView.Bubble bubble : bubbles) {
                if (paused) {
                    // On the first paused tick the bubble's position is converted to polar form
                    // around the centre. atan covers only the right half-plane, so pi is added
                    // when distanceX is not positive, turning the angle into the left half.
                    if (!bubble.hasStarted) {
                        float distanceX = bubble.position.posX - width / 2;
                        float distanceY = bubble.position.posY - height / 2;
                        bubble.distance = Math.sqrt(distanceY * distanceY + distanceX * distanceX);
                        bubble.angle = Math.atan(distanceY / distanceX);
                        if (!(distanceX > 0.0F)) {
                            bubble.angle += 3.141592653589793D;
                        }
                        bubble.hasStarted = true;
                    }
                    double angle = bubble.angle;
                    angle += 0.1D;
                    bubble.angle = angle;

                    // The inward step grows quadratically: growth goes 0.2, 0.3, 0.4 and so on, so
                    // distance drops by 0.04, then 0.09, then 0.16, and it never falls below
                    // minDistance (0 to 99 px).
                    bubble.radiusGrowth += 0.1D;
                    double distance = bubble.distance - bubble.radiusGrowth * bubble.radiusGrowth;
                    if (distance < bubble.minDistance) {
                        distance = bubble.minDistance;
                    }

                    bubble.distance = distance;
                    bubble.position.posY = (float) (height / 2) + (float) (Math.sin(bubble.angle) * bubble.distance);
                    bubble.position.posX = (float) (width / 2) + (float) (Math.cos(bubble.angle) * bubble.distance);
                } else {
                    // Leaving the spiral resets its state, so the next pause recomputes polar
                    // coordinates from wherever the bubble has wandered.
                    if (bubble.hasStarted) {
                        bubble.radiusGrowth = 0.1F;
                        bubble.hasStarted = false;
                    }
                    float x;
                    float newY;
                    float y;
                    // phase % 8 picks one of eight step directions: up, down, right, left and the
                    // four diagonals, each moving 0 to 3 px per axis.
                    switch (bubble.phase % 8) {
                        case 0:
                            x = bubble.position.posX;
                            bubble.position.posX = x;
                            bubble.position.posY -= (float) random.nextInt(4);
                            break;
                        case 1:
                            x = bubble.position.posX;
                            bubble.position.posX = x;
                            y = bubble.position.posY;
                            newY = y + (float) random.nextInt(4);
                            bubble.position.posY = newY;
                            break;
                        case 2:
                            x = bubble.position.posX + (float) random.nextInt(4);
                            bubble.position.posX = x;
                            y = bubble.position.posY;
                            bubble.position.posY = y;
                            break;
                        case 3:
                            x = bubble.position.posX - (float) random.nextInt(4);
                            bubble.position.posX = x;
                            y = bubble.position.posY;
                            bubble.position.posY = y;
                            break;
                        case 4:
                            x = bubble.position.posX - (float) random.nextInt(4);
                            bubble.position.posX = x;
                            y = bubble.position.posY - (float) random.nextInt(4);
                            bubble.position.posY = y;
                            break;
                        case 5:
                            x = bubble.position.posX + (float) random.nextInt(4);
                            bubble.position.posX = x;
                            y = bubble.position.posY - (float) random.nextInt(4);
                            bubble.position.posY = y;
                            break;
                        case 6:
                            x = bubble.position.posX + (float) random.nextInt(4);
                            bubble.position.posX = x;
                            y = bubble.position.posY;
                            newY = y + (float) random.nextInt(4);
                            bubble.position.posY = newY;
                            break;
                        case 7:
                            x = bubble.position.posX - (float) random.nextInt(4);
                            bubble.position.posX = x;
                            y = bubble.position.posY;
                            newY = y + (float) random.nextInt(4);
                            bubble.position.posY = newY;
                    }

                    // A bubble starts fading when it comes within its radius of any edge or enters
                    // the 200 by 200 px square around the centre; it keeps moving while it fades.
                    if (bubble.position.posX > (float) width - bubble.radius || bubble.position.posX < bubble.radius || bubble.position.posY > (float) height - bubble.radius || bubble.position.posY <= bubble.radius || bubble.position.posX > (float) (width / 2) - 100.0F && bubble.position.posX < (float) (width / 2) + 100.0F && bubble.position.posY > (float) (height / 2) - 100.0F && bubble.position.posY <= (float) (height / 2) + 100.0F) {
                        bubble.fading = true;
                    }
                }
            }
        }

        for (BubbleView.Bubble bubble : this.bubbles) {
            ++bubble.frame;
            // phase is rerolled when the bubble's frame count reaches a multiple of (phase + 8) *
            // 10; with phase 12, for example, the reroll comes at the next multiple of 200.
            if (bubble.frame % ((bubble.phase + 8) * 10) == 0) {
                bubble.phase = random.nextInt(100);
            }

            // life doubles as the paint alpha: fading lowers it by one per frame down to 0, and
            // the bubble then respawns at a random point with a new radius and maxAlpha.
            if (bubble.fading) {
                --bubble.life;
                if (bubble.life <= 0) {
                    bubble.fading = false;
                    bubble.position.posX = (float) random.nextInt(width);
                    bubble.position.posY = (float) random.nextInt(height);
                    bubble.radius = random.nextInt(30) + 20;
                    bubble.maxAlpha = random.nextInt(60) + 40;
                }
            } else if (bubble.life <= bubble.maxAlpha) {
                ++bubble.life;
            } else {
                bubble.maxAlpha = 0;
            }
            paint.reset();
            paint.setColor(Color.WHITE);//气泡颜色
            paint.setAlpha(bubble.life);
            canvas.drawCircle(bubble.position.posX, bubble.position.posY, bubble.radius, this.paint);
        }
        ++frameCount;
        super.onDraw(canvas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent evt) {
        if (keyCode == 3 || keyCode == 4) {
            // Clearing running ends the redraw loop after its current sleep.
            this.running = false;
        }

        return super.onKeyDown(keyCode, evt);
    }

    /** Stops the redraw thread; HostFragment.onStart starts a new one. */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each press toggles the mode, and the listener is told on every press whichever way
            // it toggled.
            paused = !paused;
            if (clickListener != null) {
                clickListener.onClick(this);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void run() {
        while (running) {
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                // The fragment stops the thread by interrupting it.
                return;
            }
            // postInvalidate, unlike invalidate, may be called off the UI thread, which is where
            // this loop runs.
            postInvalidate();
        }
    }

    /**
     * Per-bubble state: position, radius, life (used as alpha), and the fade and spiral flags;
     * maxAlpha is left at 0 by the constructor.
     */
    public class Bubble {
        public int phase;
        public int frame;
        public double distance;
        public double radiusGrowth;
        public double angle;
        public double minDistance;
        public int maxAlpha;
        public boolean hasStarted;
        public boolean fading;
        public float radius;
        public int life;
        public BubbleView.Point position;

        public Bubble(float posX, float posY, float radius, int life) {
            this.phase = random.nextInt(100);
            this.frame = 0;
            this.radiusGrowth = 0.1F;
            this.angle = 0.0D;
            this.hasStarted = false;
            this.fading = false;
            this.position = new BubbleView.Point(posX, posY);
            this.radius = radius;
            this.life = life;
            this.minDistance = random.nextInt(100);
        }
    }

    public class Point {
        public float posX;
        public float posY;

        public Point(float posX, float posY) {
            this.posX = posX;
            this.posY = posY;
        }
    }

    public interface OnBubbleClickListener {
        void onClick(View view);
    }
}
