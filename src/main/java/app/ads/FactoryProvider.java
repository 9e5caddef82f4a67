/*
 * Builds one of four kinds of object on each get call, chosen by kind, from two stored providers.
 * Kinds 0 to 2 come from the three-argument constructor; the two-argument constructor sets kind 3.
 * Any kind other than 0, 1 or 2 falls to the default branch, which reads only first and adds the
 * lightweight executor. Each call constructs a new object from fresh provider values.
 */
package app.ads;

import java.util.Set;

/**
 * Creates one of several dependencies, selected by kind.
 */
public final class FactoryProvider implements InstanceFactory {
    public final int kind;
    public final InstanceProvider first;
    public final Object second;

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // Kind 0 casts first to RequestEnvironmentProvider and calls provide rather than
                // get; second is read through get.
                return new EnvironmentPinger(((RequestEnvironmentProvider) first).provide(), (UrlPinger) ((InstanceProvider)second).get());
            case 1:
                return new EventBridge((EventSource) first.get(), (EventSink) ((InstanceProvider)second).get());
            case 2:
                return new ListenerSetDispatcher((Set) ((SetProvider)first).get(),
                  (DispatchTarget) ((InstanceProvider)second).get());
            default:
                return new AsyncEventDispatcher((EventTarget) first.get(),
                  AdExecutors.lightweight);
        }
    }

    public FactoryProvider(LazyInstance first, InstanceProvider second) {
        this.kind = 3;
        this.second = first;
        // The InstanceProvider argument is stored in first, the field that the default branch
        // calls get on.
        this.first = second;
    }

    public FactoryProvider(InstanceProvider first, InstanceProvider second, int f_kind) {
        this.kind = f_kind;
        this.first = first;
        this.second = second;
    }
}
