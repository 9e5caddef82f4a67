// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public interface SettingsProvider extends Dependency {
    Settings provideSettings();

    final class Settings {
        public Object options;
    }
}
