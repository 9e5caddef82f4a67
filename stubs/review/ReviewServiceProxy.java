// Placeholder for an internal of the in-app review library, under the name the app's code uses.
package review;

import android.os.IBinder;
import app.ads.RemoteProxy;

public final class ReviewServiceProxy extends RemoteProxy implements ReviewService {
    public ReviewServiceProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.inappreview.protocol.IInAppReviewService", 0);
    }
}
