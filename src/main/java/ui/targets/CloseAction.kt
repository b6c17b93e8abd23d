package ui.targets

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Closes the targets screen that holds the clicked view. */
internal object CloseAction : (View) -> Unit {
    override fun invoke(view: View) {
        FragmentManager.findFragment<Fragment>(view).parentFragmentManager.popBackStack()
    }
}
