/*
 * One object serves two callbacks through two untyped fields. As a task listener it calls
 * onPlayerReleased and ignores the fields. As a completion listener it treats them as an
 * IntentHandler and an Intent and hands the intent to finishIntent.
 */
package app.playback;

import android.content.Intent;

import app.messaging.IntentHandler;
import app.tasks.CompletionListener;
import app.tasks.PendingTask;

public final class IntentDispatchAction implements app.util.TaskListeners.TaskListener, CompletionListener {
    public final Object first;
    public final Object second;

    public IntentDispatchAction(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onPlayerReleased();
    }

    @Override
    public final void onComplete(PendingTask task) {
        // These casts throw ClassCastException unless the object was built with an IntentHandler
        // first and an Intent second.
        IntentHandler target = (IntentHandler) this.first;
        Intent intent = (Intent) this.second;
        target.finishIntent(intent);
    }
}
