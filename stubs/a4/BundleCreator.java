// Placeholder for an internal of the media player library, under the name the app's code uses.
package a4;

public final class BundleCreator {
}
