/*
 * Wraps a Runnable with an int priority so that sorting or a priority queue puts the highest
 * priority first.
 */
package app.ads;

import androidx.annotation.RequiresApi;

public class PrioritizedRunnable implements Runnable, Comparable {
    //优先级
    public int priority;
    //任务
    public Runnable task;

    public PrioritizedRunnable() {
    }

    public PrioritizedRunnable(int priority, Runnable task) {
        this.priority = priority;
        this.task = task;
    }

    @Override
    @RequiresApi(api = 19)
    public int compareTo(Object other) {
        // Throws ClassCastException when compared with anything other than a PrioritizedRunnable.
        int otherPriority = ((PrioritizedRunnable) other).priority;
        // Arguments are swapped to sort in descending order: with this at 5 and other at 2,
        // compare(2, 5) is negative, so this comes first.
        return Integer.compare(otherPriority,priority); // DESC
    }


    @Override
    public void run() {
        Runnable task = this.task;
        // A null task makes run a no-op.
        if (task != null) task.run();
    }
}
