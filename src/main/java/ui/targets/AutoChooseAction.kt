package ui.targets

import android.view.View
import cache.ServerCache

/** Leaves the choice of target to the app, then closes the screen. */
internal object AutoChooseAction : (View) -> Unit {
    override fun invoke(view: View) {
        ServerCache.chosenTarget = null
        CloseAction(view)
    }
}
