// Placeholder for an internal of the protocol-buffers runtime, under the name the first-commit code uses.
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
