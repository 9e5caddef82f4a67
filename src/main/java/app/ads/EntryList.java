/*
 * Mutable holder pairing a growable list of items with one timestamp.
 */
package app.ads;

import java.util.ArrayList;

public final class EntryList
{
    public final ArrayList items;
    public long timestamp;
    
    public EntryList() {
        this.items = new ArrayList();
    }
}
