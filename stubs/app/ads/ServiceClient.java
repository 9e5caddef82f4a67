// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.content.Context;
import android.content.ServiceConnection;
import android.util.Log;

public class ServiceClient {
    public Object boundService;
    public final Logger logger = new Logger();
    public Context context;
    public ServiceConnection connection;
    public boolean bound;

    public void finishTask() {
    }

    public static final class Logger {
        public void info(String message) {
            Log.i("ServiceClient", message);
        }
    }
}
