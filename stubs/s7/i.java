// Placeholder for an internal of the messaging library, under the name the app's code uses.
package s7;

import java.util.concurrent.Executor;

public class i {
    public Object result;

    public Object j(Class exceptionType) {
        return result;
    }

    public i b(Executor executor, d_2 listener) {
        executor.execute(() -> listener.o(this));
        return this;
    }
}
