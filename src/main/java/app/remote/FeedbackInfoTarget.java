/*
 * Declares an empty interface; FeedbackSubmitObserver casts its target of this type to
 * FeedbackInfoCallback.
 */
package app.remote;

public interface FeedbackInfoTarget {
}
