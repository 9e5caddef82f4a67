/*
 * Receives intent deliveries over a bind, runs each intent as an IntentTask on the bound service's
 * executor, and links the task's completion source to a DeliveryCompleteListener for the request.
 */
package messaging.internal;

import android.content.Intent;
import android.os.Binder;
import android.util.Log;

import app.completion.DeliveryCompleteListener;

public final class IntentBinder extends Binder {
    public final BindStrategy strategy;

    public final void handleIntent(IntentDelivery.Delivery request) {
        // Only the app's own uid may deliver; any other caller gets SecurityException before any
        // logging or work.
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            throw new SecurityException("Binding only allowed within app");
        }
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "service received new intent via bind strategy");
        }
        BindStrategy svcStrategy = strategy;
        Intent intent = request.intent;
        // The cast holds because the constructor only accepts a ServiceBindStrategy.
        ServiceBindStrategy ssbs = (ServiceBindStrategy) svcStrategy;
        MessagingService ms = ssbs.service;
        ms.getClass();
        s7.j_2 tcs = new s7.j_2();
        ms.executor.execute(new IntentTask(ms, intent, tcs));
        tcs.a.b(new CompletionHandler(1), new DeliveryCompleteListener(request));
    }

    public IntentBinder(ServiceBindStrategy strategy) {
        this.strategy = strategy;
    }

    public interface BindStrategy {
    }
}
