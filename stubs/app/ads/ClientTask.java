// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public abstract class ClientTask {
    public final TaskClientProxy clientProxy;

    public ClientTask(TaskClientProxy clientProxy) {
        this.clientProxy = clientProxy;
    }

    public abstract Object doInBackground(Object[] params);
}
