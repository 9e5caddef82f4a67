/*
 * Fetches two identifier values by reflectively calling a static method with the context and a
 * config flag, then writes both into a shared signal message. The superclass supplies the method,
 * registry and extras. The writes happen under the extras lock, and the message is copied first if
 * it has already been built.
 */
package app.ads;

import app.ads2.AdsConfig;

import java.lang.reflect.InvocationTargetException;

public final class IdInfoTask extends MethodInvoker {
	public IdInfoTask(final SignalRegistry registry, final SignalExtras extras, final int type) {
		super(registry, "vkfQoQl1Rxr7/uvSSRcOrQI31A6S/KAPW33nf5P0hYbuVy6BLjHzjUB4OEnneXoS", "SfaCE2ReDSQ3+KDKcvA6SSrX7nuWYsM/FN3ZFmlH0dA=", extras, type, 3);
	}

	@Override public final void invoke() throws IllegalAccessException, InvocationTargetException {
		// Unboxing throws NullPointerException if the flag lookup yields null.
		final boolean enabled = (Boolean) AdsConfig.instance.flags.get(ConfigFlags.ID_SIGNAL_OPTION);
		// The null receiver means the target method is static. LongPair turns its string result
		// into the first and second values.
		final var info = new LongPair((String) method.invoke(null, registry.context, enabled));
		// Holding the extras lock keeps both values written together.
		synchronized(extras) {
			// Copy the message before writing if it was already built
			if (extras.built) {
				extras.copyInstance();
				extras.built = false;
			}
			SignalMessage.setPrimaryValue((SignalMessage) extras.instance, info.first);
			if (extras.built) {
				extras.copyInstance();
				extras.built = false;
			}
			SignalMessage.setSecondaryValue((SignalMessage) extras.instance, info.second);
		}
	}

}
