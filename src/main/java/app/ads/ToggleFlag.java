/*
 * Wraps a single AtomicBoolean named started, which begins false.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ToggleFlag {
    public final AtomicBoolean started = new AtomicBoolean(false);
}
