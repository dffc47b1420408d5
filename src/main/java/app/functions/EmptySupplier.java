package app.functions;

/**
 * Returns RideInfoView.createDefault() on each call and holds no state.
 */
class EmptySupplier implements f7.a_2 {
    public static final EmptySupplier instance;

    static {
        instance = new EmptySupplier();
    }

    public EmptySupplier() {
    }

    @Override
    public Object c() {
        return RideInfoView.createDefault();
    }
}
