/*
 * Builds a PairMap from Pair entries. When keys are duplicated, the last pair's value wins.
 */
package app.export

import data.Pair
import data.PairMap

fun mapOf(vararg pairs: Pair): PairMap = PairMap(mutableMapOf(*pairs.map { it.key to it.value }.toTypedArray()))
