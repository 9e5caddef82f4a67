// Placeholder for an internal of the protocol-buffers runtime, under the name the app's code uses.
package app.ads;

public final class TableSchema implements ProtoSchema {
    public static final int[] emptyOffsets = new int[0];

    public static ProtoSchema create(RawLayout layout, ListFieldOps listOps, UnknownFieldsHandler unknownFields, ProtoOperations extensions, MapFieldOps mapOps) {
        return new TableSchema();
    }
}
