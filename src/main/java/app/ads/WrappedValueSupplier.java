/*
 * Factory whose get reads the holder's value at each call, casts it to AdComponent and checks it
 * with requireNonNull before returning it.
 */
package app.ads;

public final class WrappedValueSupplier implements InstanceFactory {
  public final ModuleHolder holder;

  public WrappedValueSupplier(ModuleHolder holder) {
    this.holder = holder;
  }

  @Override
  public final Object get() {
    AdComponent component = (AdComponent) holder.value;
    base.CommonUtils.requireNonNull(component);
    return component;
  }
}
