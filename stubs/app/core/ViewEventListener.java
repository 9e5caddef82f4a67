// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.core;

import android.view.View;

public interface ViewEventListener {
    void reportClick();

    void reportImpression();

    void onViewClicked(View view);
}
