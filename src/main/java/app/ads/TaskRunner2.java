/*
 * Callable whose kind selects the work done on one payload: kind 0 looks up a JSON config in a
 * config cache and pairs it with the cache's default config, and any other kind wraps a component
 * state's value in a ValueHolder.
 */
package app.ads;

import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import core.ComponentState;
import settings.ClientSettings;
import values.ValueHolder;

public final class TaskRunner2 implements Callable {
    public final int kind;
    public final Object payload;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (kind) {
            case 0:
                ConfigRequest request = (ConfigRequest) this.payload;
                ConfigCache cache = request.cache;
                String key = request.params.key;
                String groupKey = request.groupKey;
                JSONObject config = null;
                // The lookup runs only when its flag is on and both keys are present; otherwise
                // config stays null.
                if (((Boolean) ClientSettings.instance.flags.get(ConfigFlags.AD_UNIT_CONFIG_LOOKUP)).booleanValue() && key != null && groupKey != null) {
                    // The cache is loaded on first use.
                    if (!cache.loaded) {
                        cache.load();
                    }
                    Map<String, JSONObject> group = (Map<String, JSONObject>) cache.entries.get(groupKey);
                    if (group != null) {
                        JSONObject direct = group.get(key);
                        // Falls back to the resolved alias key when there is no direct entry.
                        config = (direct != null || (key = KeyResolver.resolveAlias(cache.aliasSource, key, groupKey)) == null) ? direct : group.get(key);
                    }
                }
                ConfigCache defaultsCache = request.cache;
                // Defaults are attached only when their flag is on; a result is returned even when
                // config is null.
                if (((Boolean) ClientSettings.instance.flags.get(ConfigFlags.DEFAULT_CONFIG_ENABLED)).booleanValue()) {
                    return new ConfigResult(config, defaultsCache.defaultConfig);
                }
                return new ConfigResult(config, null);
            default:
                // Every kind other than 0 lands here and needs the payload to be a ComponentState.
                return new ValueHolder(((ComponentState) this.payload).value);
        }
    }
    
    public TaskRunner2(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

}
