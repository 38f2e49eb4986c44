package obrenor;

/**
 * The screen that shows the splash, handed to the main service's splash hooks.
 */
public interface SplashHost {
}
