// Stand-in for Firebase Messaging's topic calls: there is no token server, so a subscription is
// kept here and its task completes at once.
package com.google.firebase.messaging;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.Set;
import java.util.TreeSet;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = new TreeSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return new Task<>(true, null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return new Task<>(true, null);
    }

    // Placeholders for the library's own internals, under the names its pieces in the first
    // commit (messaging/internal) touch: the app context, the app handle, the auto-init state and
    // the token refresh they start. Nothing in the app reaches them.
    public static com.google.firebase.messaging.a_2 n;
    public Context d;
    public j9.d_2 a = new j9.d_2();

    public void e() {
    }

    public final class a_2 {
        public final FirebaseMessaging this$0 = FirebaseMessaging.this;
        public Boolean c;

        public void a() {
        }
    }

    /** The topics this device is subscribed to. */
    public synchronized Set<String> getTopics() {
        return new TreeSet<>(topics);
    }
}
