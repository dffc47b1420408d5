/*
 * Kotlin one-argument function, shared through its static instance, that casts its argument to
 * String and returns StringMappings.map of it.
 */
package app.functions;

class StringMapper implements kotlin.jvm.functions.Function1 {
    public static final StringMapper instance;

    static {
        instance = new StringMapper();
    }

    public StringMapper() {
    }

    @Override
    public Object invoke(Object value) {
        return StringMappings.map(((String)value));
    }
}
