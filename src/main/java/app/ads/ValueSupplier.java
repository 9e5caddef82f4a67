/*
 * Factory whose get returns the source module's value field, read again at each call.
 */
package app.ads;

public final class ValueSupplier implements InstanceFactory {
  public final ValueModule source;

  public ValueSupplier(ValueModule source) {
    this.source = source;
  }

  @Override
  public final Object get() {
    return source.value;
  }
}
