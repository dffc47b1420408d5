/*
 * Kotlin one-argument function that casts its argument to Entry and passes it with the stored
 * owner to Combinators.callBound.
 */
package app.functions;

class BoundCallFunction implements kotlin.jvm.functions.Function1 {
    private final Combinators owner;

    public BoundCallFunction(Combinators owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        Combinators owner = this.owner;
        return Combinators.callBound(owner, ((Entry)value));
    }
}
