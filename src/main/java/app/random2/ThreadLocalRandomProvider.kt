package app.random2

import app.random.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Supplies the calling thread's ThreadLocalRandom instead of creating a new Random.
 */
class ThreadLocalRandomProvider : RandomProvider() {
    override fun newRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
