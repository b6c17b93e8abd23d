package shared.helpers

import androidx.lifecycle.Lifecycle
import kotlin.concurrent.thread
import utils.ViewUtils

/**
 * Runs [requestsWork] off the main thread, unless [lifecycle] is destroyed first. It starts on the
 * main thread's next turn, so the caller sets [mError] before anything can fail.
 */
class AsyncJob(lifecycle: Lifecycle, requestsWork: () -> Unit) {

    /** Gets what requestsWork throws. */
    var mError: (Throwable) -> Unit = {}

    init {
        ViewUtils.runOnUi {
            if (lifecycle.currentState != Lifecycle.State.DESTROYED) thread {
                try {
                    requestsWork()
                } catch (error: Throwable) {
                    mError(error)
                }
            }
        }
    }
}
