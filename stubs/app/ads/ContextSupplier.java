// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.content.Context;

public final class ContextSupplier {
    public final Context context;
    public final Object options;

    public ContextSupplier(Context context, Object options) {
        this.context = context;
        this.options = options;
    }
}
