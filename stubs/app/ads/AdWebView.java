// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.content.Context;

public class AdWebView {
    public Configuration configuration = new Configuration();
    public LoadInfo loadInfo = new LoadInfo();
    public Overlay overlay;
    public Context context;

    public Configuration getAdConfiguration() {
        return configuration;
    }

    public LoadInfo getLoadInfo() {
        return loadInfo;
    }

    public Context getContext() {
        return context;
    }

    public Overlay getOverlay() {
        return overlay;
    }

    public static final class Configuration {
        public boolean reportViaService;
        public boolean offlineCapable;
    }

    public static final class LoadInfo {
        public String requestId;
    }

    public static final class Overlay {
        public Object target;

        public void setTarget(Object target) {
            this.target = target;
        }
    }
}
