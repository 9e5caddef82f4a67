// Placeholder for an internal of the protocol-buffers runtime, under the name the app's code uses.
package app.ads;

public class RawLayout implements MessageLayout {
    @Override
    public boolean isSetFormat() {
        return false;
    }

    @Override
    public Object getDefaultInstance() {
        return null;
    }

    @Override
    public int getSyntax() {
        return 1;
    }
}
