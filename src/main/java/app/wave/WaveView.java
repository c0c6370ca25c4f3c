/*
 * Draws white drops falling from the top centre. A DropSpawner thread adds drops to the shared
 * drops list, while onDraw moves, clamps, removes and paints them and then invalidates itself, so
 * the view redraws continuously. invalidate sets the dirty flag and each draw clears it as it
 * starts; the spawner reads it to hold off new drops.
 */
package app.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.Random;

public class WaveView extends View {
    public int width;
    /**
     * Copy-on-write because the spawner thread adds drops while the UI thread removes and updates
     * them.
     */
    public final List<WaveView.Drop> drops = new CopyOnWriteArrayList<>();
    public Thread thread;
    public final Random random = new Random();
    public boolean started = false;
    public boolean dirty = false;

    public WaveView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.dirty = false;
        this.width = this.getWidth();
        int height = this.getHeight();
        // The spawner thread is started on the first draw after it was last stopped.
        if (!this.started) {
            this.started = true;
            this.thread = new Thread(new DropSpawner(this));
            this.thread.start();
        }

        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);//背景颜色
        float wh = (float) this.width;
        float hh = (float) height;
        canvas.drawRect(0.0F, 0.0F, wh, hh, paint);
        paint.reset();
        paint.setColor(Color.WHITE);//水滴颜色
        paint.setAlpha(200);//水滴透明度
        // Iterates a snapshot, so removals made inside the loop do not disturb the iteration.
        List<Drop> dropCopy = new ArrayList<>(this.drops);
        for (WaveView.Drop drop : dropCopy) {
            if (drop == null) {
                continue;
            }
            // 落出底部的水滴移除
            if (drop.posY + drop.speed > hh) {
                // A drop is removed one step early: on a 600 px view, a drop at posY 595 with
                // speed 6 goes now instead of being drawn past the edge.
                this.drops.remove(drop);
                continue;
            }
            int index = this.drops.indexOf(drop);
            float x = drop.posX + drop.drift;
            // posX plus drift is clamped into [radius, width - radius]; for example, with width
            // 300 and radius 10, an x of 295 becomes 290.
            if (x <= (float) drop.radius) {
                x = (float) drop.radius;
            } else if (x >= (float) (this.width - drop.radius)) {
                x = (float) (this.width - drop.radius);
            }
            drop.posX = x;
            drop.posY += drop.speed;
            this.drops.set(index, drop);
            canvas.drawCircle(drop.posX, drop.posY, (float) drop.radius, paint);
        }
        // Invalidating from onDraw schedules the next frame, and the override below also sets
        // dirty.
        this.invalidate();
    }

    /** Stops the spawner; a later draw starts a new one. */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.thread != null) {
            this.thread.interrupt();
        }
        this.started = false;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // dirty stays true until the next onDraw starts.
        this.dirty = true;
    }

    /**
     * One falling drop: each draw adds speed to posY and drift to posX.
     */
    public static class Drop {
        public int radius;
        public float speed;
        public float drift;
        public float posX;
        public float posY;
    }
}
