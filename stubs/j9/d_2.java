// Placeholder for an internal of the messaging library, under the name the app's code uses.
package j9;

import java.util.function.Supplier;

public final class d_2 {
    public final Supplier<ca.a_2> g = ca.a_2::new;

    public void a() {
    }
}
