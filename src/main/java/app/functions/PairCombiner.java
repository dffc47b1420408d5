/*
 * Kotlin two-argument function, shared through its static instance, that casts its arguments to
 * Accumulator and Element and returns Combinators.combine.
 */
package app.functions;

class PairCombiner implements kotlin.jvm.functions.Function2 {
    public static final PairCombiner instance;

    static {
        instance = new PairCombiner();
    }

    public PairCombiner() {
    }

    @Override
    public Object invoke(Object first, Object second) {
        return Combinators.combine(((Accumulator)first), ((Element)second));
    }
}
