package app.viewmodel

/**
 * A [CreationExtras] implementation that is mutable.
 *
 * @param initialExtras initial extras to put inside these [CreationExtras]
 */
class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.EmptyCreationExtras
) : CreationExtras() {

    init {
        // Entries are copied once, so later changes to either object do not reach the other.
        map.putAll(initialExtras.map)
    }

    override operator fun <T> get(key: Key2<T>): T? {
        // An absent key or a value of the wrong type yields null instead of throwing.
        return map[key] as? T
    }

    /**
     * Set the value for the given key
     *
     * @param key the key
     * @param t the value
     */
    operator fun <T> set(key: Key2<T>, t: T) {
        map[key] = t
    }
}
