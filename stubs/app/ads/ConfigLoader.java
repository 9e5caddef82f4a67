// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public final class ConfigLoader {
    public ConfigLoader(BackgroundExecutor executor, Object requestConfig, Object versionInfo, Object appSettings) {
    }
}
