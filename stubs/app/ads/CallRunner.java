// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import java.util.concurrent.Callable;

public final class CallRunner implements Callable<Object> {
    public final int kind;
    public final Object call;

    public CallRunner(int kind, Object call) {
        this.kind = kind;
        this.call = call;
    }

    @Override
    public Object call() {
        return null;
    }
}
