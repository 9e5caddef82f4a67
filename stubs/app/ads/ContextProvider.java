// Placeholder for an internal of the mobile ads library, under the name the first-commit code uses.
package app.ads;

import android.content.Context;

public interface ContextProvider extends Dependency {
    Context provideContext();
}
