/*
 * Builds a new ContextSupplier on each get() call from the context and the settings' options.
 */
package app.ads;

public final class ContextSupplierProvider implements InstanceFactory {
    public final Dependency settingsProvider;
    public final Dependency contextProvider;

    public ContextSupplierProvider(ContextProvider contextProvider, SettingsProvider settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // The fields are typed as Dependency, so they are cast back to the constructor's types,
        // and each call asks both providers afresh.
        return new ContextSupplier(((ContextProvider)this.contextProvider).provideContext(),
                ((SettingsProvider)this.settingsProvider).provideSettings().options);
    }
}
