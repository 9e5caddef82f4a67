package listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** The end of an in-app review flow: the app goes on whatever the user did. */
public final class ReviewFlowListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
    }
}
