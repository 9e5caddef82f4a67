// Placeholder for an internal of the protocol-buffers runtime, under the name the app's code uses.
package app.ads;

public final class SchemaSupport {
    public static final Class<?> generatedMessageClass = null;
    public static final UnknownFieldsHandler liteUnknownFields = new UnknownFieldsHandler();
    public static final UnknownFieldsHandler fullUnknownFields = new UnknownFieldsHandler();
    public static final UnknownFieldsHandler fallbackUnknownFields = new UnknownFieldsHandler();
}
