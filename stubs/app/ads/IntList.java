// Placeholder for an internal of the protocol-buffers runtime, under the name the first-commit code uses.
package app.ads;

public interface IntList {
}
