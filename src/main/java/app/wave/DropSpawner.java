package app.wave;

import java.util.Random;

/**
 * Endless loop on its own thread that adds drops to wave.drops. It has no exit condition.
 */
public final class DropSpawner implements Runnable {
    public final WaveView wave;

    @Override
    public final void run() {
        WaveView wav = this.wave;

        do {
            try {
                // A frame's wait while a redraw is pending, else a pause of 0, 300 or 600 ms
                // between drops; an interrupt ends the thread.
                Thread.sleep(wav.dirty ? 16L : (long) (wav.random.nextInt(3) * 300));
            } catch (InterruptedException e) {
                return;
            }
            // No drop is added while a redraw is pending.
            if (wav.dirty) continue;

            WaveView.Drop drop = new WaveView.Drop();
            int radius;
            Random x;
            // Radius 1 to 29; a zero is drawn again.
            for (x = wav.random; (radius = x.nextInt(30)) == 0; x = wav.random) {
            }

            drop.radius = radius;

            float speed;
            // Speed in [1, 5) pixels per frame.
            for (x = wav.random; (speed = x.nextFloat() * 5.0F) < 1.0F; x = wav.random) {
            }

            drop.speed = speed;
            // Every drop starts at the top edge, horizontally centred.
            drop.posX = (float) (wav.width / 2);
            drop.posY = (float) 0;

            float drift;
            // Drift is nonzero and in [-0.5, 0.5); it is doubled to [-1, 1) below.
            for (x = wav.random; (drift = x.nextFloat() - 0.5F) == 0.0F; x = wav.random) {
            }

            drop.drift = drift * 2.0F;
            wav.drops.add(drop);
        } while (true);
    }

    public DropSpawner(WaveView wave) {
        this.wave = wave;
    }
}
