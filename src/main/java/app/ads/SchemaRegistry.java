/*
 * Builds and caches one protobuf schema per message class. A lookup checks the cache, rejects
 * classes outside the lite or generated hierarchies, reads the class's layout, and builds either a
 * set-format schema or a table schema wired with lite or full helpers for lists, unknown fields,
 * extensions and maps. The cache is a ConcurrentHashMap, so two threads may both build a schema
 * for one class, but both get the first one stored.
 */
package app.ads;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public final SchemaInfoSource factory = new SchemaInfoSource();
    public final ConcurrentHashMap cache = new ConcurrentHashMap<>();

    public SchemaRegistry() {
    }

    public final ProtoSchema getSchema(Class messageType) {
        if (messageType == null) {
            throw new NullPointerException("messageType");
        }
        // Fast path: a cached schema is returned without checking the class again.
        ProtoSchema schema = (ProtoSchema) this.cache.get(messageType);
        if (schema != null) {
            return schema;
        }
        SchemaInfoSource infoSource = this.factory;
        // Lite classes always pass; other classes must extend the generated class, and when that
        // class is null the check is skipped.
        if (!LiteMessage.class.isAssignableFrom(messageType)) {
            Class<?> generatedClass = SchemaSupport.generatedMessageClass;
            if (generatedClass != null && !generatedClass.isAssignableFrom(messageType)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
        }
        MessageLayout layout = infoSource.infoFactory.infoFor(messageType);
        // Set-format schemas take only an unknown-field handler, extension operations and the
        // default instance; the full branch needs the full runtime to be loaded.
        if (layout.isSetFormat()) {
            if (LiteMessage.class.isAssignableFrom(messageType)) {
                schema = new SetFormatSchema(SchemaSupport.liteUnknownFields, ProtoOperationsRegistry.lite, layout.getDefaultInstance());
            } else {
                ProtoOperations fullOperations = ProtoOperationsRegistry.full;
                if (fullOperations == null) {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
                schema = new SetFormatSchema(SchemaSupport.fullUnknownFields, fullOperations, layout.getDefaultInstance());
            }
        } else {
            ListFieldOps listOps;
            UnknownFieldsHandler unknownFields;
            ProtoOperations extensionOps;
            MapFieldOps mapOps;
            if (LiteMessage.class.isAssignableFrom(messageType)) {
                boolean useExtensions = false;
                // Only syntax 1 gets extension operations; any other value leaves them null.
                if (layout.getSyntax() == 1) {
                    useExtensions = true;
                }
                if (useExtensions) {
                    int instanceMode = InstanceFactories.mode;
                    listOps = ListFieldOps.lite;
                    unknownFields = SchemaSupport.liteUnknownFields;
                    extensionOps = ProtoOperationsRegistry.lite;
                } else {
                    int instanceMode = InstanceFactories.mode;
                    listOps = ListFieldOps.lite;
                    unknownFields = SchemaSupport.liteUnknownFields;
                    extensionOps = null;
                }
                mapOps = MapFieldOpsRegistry.lite;
            } else {
                boolean useFullExtensions = false;
                if (layout.getSyntax() == 1) {
                    useFullExtensions = true;
                }
                if (useFullExtensions) {
                    int instanceMode = InstanceFactories.mode;
                    listOps = ListFieldOps.full;
                    unknownFields = SchemaSupport.fullUnknownFields;
                    extensionOps = ProtoOperationsRegistry.full;
                    if (extensionOps == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                } else {
                    // Full messages outside syntax 1 use the fallback unknown-field handler
                    // instead of the full one and need no full runtime.
                    listOps = ListFieldOps.full;
                    unknownFields = SchemaSupport.fallbackUnknownFields;
                    extensionOps = null;
                }
                mapOps = MapFieldOpsRegistry.full;
            }
            int[] emptyOffsets = TableSchema.emptyOffsets;
            if (!(layout instanceof RawLayout)) {
                // Structured layouts are not supported here; this path always fails.
                StructuredLayout structured = (StructuredLayout) layout;
                throw null;
            }
            schema = TableSchema.create((RawLayout) layout, listOps, unknownFields, extensionOps, mapOps);
        }
        // If another thread stored a schema first, that one is returned and the schema built here
        // is dropped, so callers share a single instance.
        ProtoSchema existing = (ProtoSchema) this.cache.putIfAbsent(messageType, schema);
        return existing == null ? schema : existing;
    }
}
