/*
 * Implements six callback interfaces in one class with no fields, so calls share no state and each
 * method stands alone. invoke and closeDatabase cast their argument and delegate to it, so an
 * argument of another type throws ClassCastException. The remaining methods rebuild
 * track-selection parameters from a Bundle, assemble a heartbeat controller from a component
 * container, turn a database-open timeout into an exception, and read a wrapped binder from a
 * parcel.
 */
package app.ads2;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

public final class DbComponentFactory implements app.callbacks2.EventStore.Operation, app.util.ValueConsumer, app.callbacks3.BundleConvertible.Creator, app.tasks.TaskContinuation, app.util.TaskListeners.TaskListener, app.components.ComponentFactory {
    @Override
    public app.callbacks3.BundleConvertible fromBundle(Bundle bundle) {
        app.trackselection.TrackSelector.Parameters defaults = app.trackselection.TrackSelector.Parameters.DEFAULT;
        app.trackselection.TrackSelector.Parameters.Builder builder = new app.trackselection.TrackSelector.Parameters.Builder(bundle);
        return new app.trackselection.TrackSelector.Parameters(builder);
    }

    @Override
    public void invoke(Object obj) {
        ((app.events.EventDispatcher.Listener) obj).onEvent();
    }

    @Override
    public Object apply(Object obj) {
        app.encoding.Encoding dbType = app.callbacks2.EventStore.DEFAULT_ENCODING;
        // Every call throws; obj is cast to Throwable and becomes the StoreException's cause.
        throw new app.persistence.StoreException("Timed out while trying to open db.", (Throwable) obj);
    }

    @Override
    public void closeDatabase(Object obj) {
        ((app.playback.Session) obj).close();
    }

    @Override
    public Object createComponent(app.components.ComponentContainer container) {
        // The container supplies the context, the app instance's persistence key, every registered
        // HeartBeatConsumer, and a provider for the user-agent publisher.
        return new app.heartbeat.HeartBeatController(container.get(Context.class), container.get(app.core.AppInstance.class).getPersistenceKey(), container.setOf(app.heartbeat.HeartBeatConsumer.class), container.getProvider(app.platform.UserAgentPublisher.class));
    }

    /**
     * Keeps none of its arguments, so the object it builds behaves the same as one from the
     * no-argument constructor.
     */
    public DbComponentFactory(app.playback.Session.Config c, int v, int a) {
    }

    public DbComponentFactory() {
    }

    @Override
    public Object getStatusCode(app.tasks.Task taskSource) {
        Object state = messaging.internal.SharedState.INSTANCE;
        // Returns 403 for any task without looking at it.
        return 403;
    }

    public static app.dynamic.WrappedObject readFromParcel(final Parcel parcel) {
        app.dynamic.WrappedObject result = app.dynamic.WrappedObject.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so the caller hands over ownership and must not use it
        // after this returns.
        parcel.recycle();
        return result;
    }
}
