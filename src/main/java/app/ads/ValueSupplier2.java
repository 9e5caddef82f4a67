/*
 * Factory that takes a value from the wrapped binding, casts it to ModuleValue, passes it to
 * Checks.verify, then returns it.
 */
package app.ads;

import util.Checks;

public final class ValueSupplier2 implements ValueFactory {
    public final ValueSource provider;

    public ValueSupplier2(ValueBinding binding) {
        this.provider = binding;
    }

    @Override // app.ads.ValueFactory, app.ads.ValueSource
    public final Object get() {
        ModuleValue value = (ModuleValue) this.provider.get();
        Checks.verify(value);
        return value;
    }
}
