/*
 * Kotlin two-argument function, shared through its static instance, that casts its arguments to
 * Accumulator and Element and returns Combinators.fold.
 */
package app.functions;

class PairFolder implements kotlin.jvm.functions.Function2 {
    public static final PairFolder instance;

    static {
        instance = new PairFolder();
    }

    public PairFolder() {
    }

    @Override
    public Object invoke(Object first, Object second) {
        return Combinators.fold(((Accumulator)first), ((Element)second));
    }
}
