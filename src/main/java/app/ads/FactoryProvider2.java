/*
 * Creates a SignalCollector for kind 0, or a ConfigLoader for any other kind, from four stored
 * dependencies. Each dependency is cast to the type the chosen branch needs, so callers must pass
 * objects of matching types for their kind, or get throws a ClassCastException. Every get call
 * builds a new object and pulls fresh values from the providers.
 */
package app.ads;

import android.content.Context;

/**
 * Creates one of several dependencies, selected by kind.
 */
public final class FactoryProvider2 implements InstanceFactory {
    public final InstanceProvider first;
    public final InstanceProvider second;
    public final InstanceFactory third;
    public final InstanceFactory fourth;
    public final int kind;

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                {
                    LoaderState loaderState = (LoaderState) first.get();
                    TaskExecutor taskExecutor = (TaskExecutor) second.get();
                    // For kind 0, third must be a ContextModule; its context and state providers
                    // feed a new DeviceSignals on every call.
                    ContextModule module = (ContextModule) this.third;
                    DeviceSignals signals = new DeviceSignals((Context) module.contextProvider.get(),
                      (DeviceState) module.stateProvider.get());
                    return new SignalCollector(loaderState, taskExecutor,
                      ((SignalSourceFactory) this.fourth).get(), signals);
                }
            default:
                {
                    // The default branch uses the shared background executor and checks it with
                    // requireNonNull before use.
                    BackgroundExecutor executor = AdExecutors.background;
                    base.CommonUtils.requireNonNull(executor);
                    // second and third are cast to the config and version-info providers and read
                    // through provide; fourth is cast to the app-settings provider and read
                    // through get.
                    return new ConfigLoader(executor,
                      ((RequestConfigProvider) second).provide(),
                      ((VersionInfoProvider) this.third).provide(),
                      ((AppSettingsProvider) this.fourth).get());
                }
        }
    }

    public FactoryProvider2(InstanceProvider first, InstanceProvider second, InstanceFactory third, InstanceFactory fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

}
