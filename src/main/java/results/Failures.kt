package results

object Failures {

    /** A failure value holding the error, read back by lang.ResultValue. */
    @JvmStatic
    fun create(error: Throwable): Any = Result.failure<Unit>(error)
}
