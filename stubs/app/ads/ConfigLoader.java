// Placeholder for an internal of the mobile ads library, under the name the first-commit code uses.
package app.ads;

public final class ConfigLoader {
    public ConfigLoader(BackgroundExecutor executor, Object requestConfig, Object versionInfo, Object appSettings) {
    }
}
