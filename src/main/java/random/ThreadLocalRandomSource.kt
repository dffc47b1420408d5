/*
 * Supplies random numbers from the calling thread's ThreadLocalRandom, calling current() each time
 * instead of keeping a generator in a field.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import randombase.PlatformRandomBase

internal class ThreadLocalRandomSource : PlatformRandomBase() {

    /**
     * until is exclusive; from not below until makes ThreadLocalRandom throw
     * IllegalArgumentException.
     */
    override fun nextIntInRange(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLongInRange(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun getRandom(): Random = ThreadLocalRandom.current()
}
