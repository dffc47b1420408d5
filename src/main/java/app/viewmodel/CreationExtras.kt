package app.viewmodel

/**
 * Extra information passed to a ViewModel factory when a ViewModel is created, looked up by [Key2].
 */
abstract class CreationExtras {
    /**
     * Storage that MutableCreationExtras copies from. EmptyCreationExtras ignores it in get and
     * always answers null.
     */
    internal val map: MutableMap<Key2<*>, Any?> = mutableMapOf()

    /**
     * Get the value associated to the key
     *
     * @param key the key
     */
    abstract operator fun <T> get(key: Key2<T>): T?

    /**
     * Base key for the [CreationExtras]
     */
    interface Key2<T>

    /**
     * Empty [CreationExtras]; returns `null` for every key.
     */
    object EmptyCreationExtras : CreationExtras() {
        override fun <T> get(key: Key2<T>): T? = null
    }
}
