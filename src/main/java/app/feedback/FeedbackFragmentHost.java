/*
 * Empty marker type for the screen that hosts the feedback fragments.
 */
package app.feedback;

public interface FeedbackFragmentHost {
}
