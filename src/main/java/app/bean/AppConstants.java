package app.bean;

/**
 * Declares no fields or methods.
 */
public class AppConstants {
}
