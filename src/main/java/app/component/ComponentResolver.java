/*
 * Returns a generated component as the requested type. A component is cast directly; a manager's
 * generatedComponent() is resolved again, so nested managers unwrap recursively.
 */
package app.component;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Resolves components, accepting either a component or a holder of one
 */
public final class ComponentResolver {
    public static <T> T resolveComponent(final Object o, final Class<T> clazz) {
        if (o instanceof GeneratedComponent) {
            // clazz.cast throws ClassCastException when the component is not a T.
            return clazz.cast(o);
        }
        if (o instanceof GeneratedComponentManager) {
            return resolveComponent(((GeneratedComponentManager<?>)o).generatedComponent(), clazz);
        }
        // A null o also reaches this line, but o.getClass() throws NullPointerException before the
        // message is formatted.
        throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s", o.getClass(), GeneratedComponent.class, GeneratedComponentManager.class));
    }
}
