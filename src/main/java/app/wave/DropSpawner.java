package app.wave;

/**
 * Endless loop on its own thread that adds drops to wave.drops, until the thread is interrupted.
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
            // Radius 1 to 29; a zero is drawn again.
            do {
                radius = wav.random.nextInt(30);
            } while (radius == 0);

            drop.radius = radius;

            float speed;
            // Speed in [1, 5) pixels per frame.
            do {
                speed = wav.random.nextFloat() * 5.0F;
            } while (speed < 1.0F);

            drop.speed = speed;
            // Every drop starts at the top edge, horizontally centred.
            drop.posX = (float) (wav.width / 2);
            drop.posY = 0F;

            float drift;
            // Drift is nonzero and in [-0.5, 0.5); it is doubled to [-1, 1) below.
            do {
                drift = wav.random.nextFloat() - 0.5F;
            } while (drift == 0.0F);

            drop.drift = drift * 2.0F;
            wav.drops.add(drop);
        } while (true);
    }

    public DropSpawner(WaveView wave) {
        this.wave = wave;
    }
}
