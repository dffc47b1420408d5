package app.functions;

/**
 * Shared stateless instance that casts both arguments and delegates to Combinators.fold.
 */
class PairFolder implements f7.p_2 {
    public static final PairFolder instance;

    static {
        instance = new PairFolder();
    }

    public PairFolder() {
    }

    @Override
    public Object u(Object first, Object second) {
        return Combinators.fold(((Accumulator)first), ((Element)second));
    }
}
