// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.os.IInterface;

public interface CustomTemplateAd extends IInterface {
}
