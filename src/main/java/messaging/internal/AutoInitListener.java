/*
 * Decides, under the lock of state, whether to call e() on the enclosing FirebaseMessaging, and
 * calls it only when the resolved flag is true.
 */
package messaging.internal;

import com.google.firebase.messaging.FirebaseMessaging;

public final class AutoInitListener implements u9.b_2 {
    public final FirebaseMessaging.a_2 state;

    public AutoInitListener(FirebaseMessaging.a_2 state) {
        this.state = state;
    }

    @Override
    public final void a(u9.a_2 autoInitValue) {
        boolean enabled;
        FirebaseMessaging.a_2 state = this.state;
        synchronized (state) {
            state.a();
            Boolean val = state.c;
            // A non-null c decides alone; otherwise b is read from the value of app.g under that
            // object's own lock.
            if (val != null) {
                enabled = (boolean) val;
            } else {
                j9.d_2 app = state.this$0.a;
                app.a();
                ca.a_2 auto = app.g.get();
                synchronized (auto) {
                    enabled = auto.b;
                }
            }
        }
        // e() runs only after both locks are released.
        if (enabled) {
            FirebaseMessaging fm = state.this$0;
            com.google.firebase.messaging.a_2 unused = FirebaseMessaging.n;
            fm.e();
        }
    }
}
