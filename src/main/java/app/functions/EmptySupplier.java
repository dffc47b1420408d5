/*
 * Kotlin no-argument function, shared through its static instance, that returns
 * RideInfoView.createDefault() on every call.
 */
package app.functions;

class EmptySupplier implements kotlin.jvm.functions.Function0 {
    public static final EmptySupplier instance;

    static {
        instance = new EmptySupplier();
    }

    public EmptySupplier() {
    }

    @Override
    public Object invoke() {
        return RideInfoView.createDefault();
    }
}
