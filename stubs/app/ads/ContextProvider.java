// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.content.Context;

public interface ContextProvider extends Dependency {
    Context provideContext();
}
