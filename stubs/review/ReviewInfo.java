package review;

/**
 * Stand-in for Play in-app review's review info.
 */
public abstract class ReviewInfo {
}
