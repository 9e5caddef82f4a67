// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads2;

public abstract class AdLoaderCall {
    public abstract Object createAdLoader(ClientApi clientApi);

    public abstract Object createRemote();

    public abstract Object createLocalFallback();
}
