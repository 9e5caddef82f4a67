// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads2;

public final class KindedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public KindedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
