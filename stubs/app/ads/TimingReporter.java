// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public interface TimingReporter {
    void report(int endId, int startId, long durationUs, String first, String second);
}
