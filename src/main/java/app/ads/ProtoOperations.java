/*
 * Abstract operations a schema applies to message extension fields and instances; SchemaRegistry
 * takes a lite or full implementation from ProtoOperationsRegistry and hands it to the schemas it
 * builds.
 */
package app.ads;

public abstract class ProtoOperations {
    
    public abstract ExtensionFields toMutable(Object message);
    
    public abstract ExtensionFields toImmutable(final Object message);
    
    public abstract ExtensionReader newFieldReader(final ExtensionLookup lookup, final ProtoMessage defaultMessage, final int fieldNumber);
    
    public abstract Object newInstance();
    
    public abstract void setInstance(final Object instance);
    
    public abstract void beginRead();
    
    public abstract void endRead();
    
    public abstract boolean hasField(final ProtoMessage message);
}
