package collections

import lang.ValuePair

object MapBuilders {

    /** A map of each pair's first value to its second, in the pairs' order. */
    @JvmStatic
    fun toMap(pairs: List<ValuePair>): Map<Any?, Any?> = pairs.associate { it.first to it.second }
}
