package core;

/**
 * Base type of the ad classes.
 */
public abstract class AdBase {
}
