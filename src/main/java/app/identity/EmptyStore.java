/*
 * Declares a public class with no members, so it carries no state and no behaviour.
 */
package app.identity;

public class EmptyStore {
}
