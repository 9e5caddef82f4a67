// Placeholder for an internal of the in-app review library, under the name the app's code uses.
package review;

import android.os.IInterface;

public interface ReviewService extends IInterface {
}
