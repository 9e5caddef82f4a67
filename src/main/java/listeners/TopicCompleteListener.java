package listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** The end of a notification topic (un)subscription: the screen has already changed its icon. */
public final class TopicCompleteListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
    }
}
