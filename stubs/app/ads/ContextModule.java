// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public class ContextModule implements InstanceFactory {
    public InstanceProvider contextProvider;
    public InstanceProvider stateProvider;

    @Override
    public Object get() {
        return null;
    }
}
