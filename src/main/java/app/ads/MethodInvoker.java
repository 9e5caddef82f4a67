/*
 * Callable that resolves a method by class and method name through the registry, stores it in the
 * method field before the subclass's invoke runs, and times the call. Reflection errors are
 * swallowed, so call always returns null and a failed call is never reported.
 */
package app.ads;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public abstract class MethodInvoker implements Callable {
    public final ReflectionRegistry registry;
    public final String className;
    public final String methodName;
    public final InvocationExtras extras;
    public final int startId;
    public final int endId;
    public Method method;

    public MethodInvoker(ReflectionRegistry registry, String className, String methodName,
        InvocationExtras extras, int startId, int endId) {
        this.registry = registry;
        this.className = className;
        this.methodName = methodName;
        this.extras = extras;
        this.startId = startId;
        this.endId = endId;
    }

    public abstract void invoke() throws IllegalAccessException, InvocationTargetException;

    public void runTimed() {
        try {
            long startTime = System.nanoTime();
            this.method = this.registry.findMethod(this.className, this.methodName);
            // An unresolved method ends the run silently, with no invoke and no report.
            if (this.method == null) {
                return;
            }

            this.invoke();
            TimingReporter reporter = this.registry.reporter;
            // Integer.MIN_VALUE in startId turns reporting off, and the measured time includes the
            // method lookup; for example, 2,500,000 ns is reported as 2500.
            if (reporter != null && this.startId != Integer.MIN_VALUE) {
                long duration = System.nanoTime() - startTime;
                // Duration is reported in microseconds.
                reporter.report(this.endId, this.startId, duration / 1000L, (String)null, (String)null);
            }
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }

    }

    public Object call() {
        this.runTimed();
        return null;
    }
}
