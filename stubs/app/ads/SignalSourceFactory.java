// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import java.util.Set;

public interface SignalSourceFactory extends InstanceFactory {
    @Override
    Set get();
}
