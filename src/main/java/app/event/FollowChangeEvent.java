package app.event;

/**
 * Posted on the event bus when whom the current identity follows, or the current identity itself,
 * changed.
 */
public class FollowChangeEvent {
}
