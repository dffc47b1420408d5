package app.component;

import app.di.ApplicationComponentProvider;
import app.di.Component;

/**
 * Resolves components, accepting either a component or a holder of one
 */
public final class ComponentResolver {
    /**
     * Holders are unwrapped recursively until a Component is found. clazz.cast throws if that
     * component is not a clazz.
     */
    public static <T> T resolveComponent(final Object o, final Class<T> clazz) {
        if (o instanceof Component) {
            return clazz.cast(o);
        }
        if (o instanceof ApplicationComponentProvider) {
            return resolveComponent(((ApplicationComponentProvider)o).getComponent(), clazz);
        }
        throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s", o.getClass(), Component.class, ApplicationComponentProvider.class));
    }
}
