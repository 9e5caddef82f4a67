// Placeholder for an internal of the Firebase components and transport libraries, under the name the app's code uses.
package app.components;

public interface ComponentFactory {
    Object createComponent(ComponentContainer container);
}
