/*
 * Answers any message by refreshing a tabs plugin's controller. The plugin is held only weakly, so
 * the adapter does not keep it alive.
 */
package app.ads;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakCallbackAdapter implements MessageHandler {
    public final WeakReference target;

    public WeakCallbackAdapter(TabsPlugin chromeCustomTabsPlugin) {
        this.target = new WeakReference(chromeCustomTabsPlugin);
    }

    @Override
    public final void handle(Object obj, Map map) {
        TabsPlugin chromeCustomTabsPlugin = (TabsPlugin)this.target.get();
        // Once the plugin has been collected, messages are dropped.
        if (chromeCustomTabsPlugin == null)
            return;
        chromeCustomTabsPlugin.controller.refresh();
    }
}
