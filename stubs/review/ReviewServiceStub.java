// Placeholder for an internal of the in-app review library, under the name the app's code uses.
package review;

public final class ReviewServiceStub {
    public static final int marker = 0;
}
