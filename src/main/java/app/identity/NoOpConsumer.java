/*
 * Provides one shared RxJava Consumer, instance, whose accept ignores every value it is given.
 */
package app.identity;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer
        implements Consumer {

    public static final NoOpConsumer
            instance = new NoOpConsumer();

    @Override
    public final void accept(Object o) {

    }
}
