// Placeholder for an internal of the protocol-buffers runtime, under the name the app's code uses.
package app.ads;

public class MessageBuilder {
    public boolean built;
    public Object instance;

    public void copyOnWrite() {
    }

    public void copyInstance() {
    }

    public Object build() {
        built = true;
        return instance;
    }
}
