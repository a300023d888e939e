/*
 * Serves the base class's Random from an IndexedProvider built with 3, casting each get() result.
 */
package app.random

import app.support.IndexedProvider
import java.util.Random

class RandomSource : CursorChangeObserver() {
    val randomHolder = IndexedProvider(3)

    override fun getRandom(): Random = randomHolder.get() as Random
}
