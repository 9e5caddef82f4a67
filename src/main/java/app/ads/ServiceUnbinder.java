/*
 * Task step that, when a service is bound, unbinds its connection and resets the client's binding
 * fields, then calls finishTask in every case.
 */
package app.ads;

/**
 * Unbinds a {@link ServiceClient} from its service if it is connected.
 */
public final class ServiceUnbinder extends ServiceTask {

    public final ServiceClient service;

    public ServiceUnbinder(ServiceClient service) {
        super();
        this.service = service;
    }

    @Override
    public final void unbind() {
        if (service.boundService != null) {
            service.logger.info("Unbind from service.");
            service.context.unbindService(service.connection);
            // bound, boundService and connection are reset together, so the client no longer
            // reports or holds a connection.
            service.bound = false;
            service.boundService = null;
            service.connection = null;
        }
        // finishTask runs whether or not anything was unbound.
        service.finishTask();
    }
}
