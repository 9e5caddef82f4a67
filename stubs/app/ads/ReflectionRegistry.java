// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.content.Context;
import java.lang.reflect.Method;

public class ReflectionRegistry {
    public TimingReporter reporter;
    public Context context;

    public Method findMethod(String className, String methodName) {
        return null;
    }
}
