package lang

object ResultValue {

    /** The Throwable of a value made by results.Failures, or null for any other value. */
    @JvmStatic
    fun exceptionOf(value: Any?): Throwable? = (value as? Result<*>)?.exceptionOrNull()
}
