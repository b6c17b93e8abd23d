package collections

object CollectionSizes {

    /** The size of a collection, or the default for any other Iterable. */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default
}
