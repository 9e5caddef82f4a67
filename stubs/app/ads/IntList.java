// Placeholder for an internal of the protocol-buffers runtime, under the name the app's code uses.
package app.ads;

public interface IntList {
}
