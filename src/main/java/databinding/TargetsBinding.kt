/*
 * Holds the targets screen's views as fields, so code reaches them without lookups by id; root
 * stays private and is reached only through the ViewBinding contract.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The views of the fragment_targets layout that the targets screen uses. */
class TargetsBinding(
    private val root: ConstraintLayout,
    val adParent: FrameLayout,
    val autoChoose: TextView,
    val close: ImageView,
    val content: NestedScrollView,
    val loading: LinearLayout,
    val recycler: RecyclerView,
    val retryBtn: AppCompatButton,
    val retryLayout: LinearLayout
) : ViewBinding {
    /**
     * Returns the ConstraintLayout that BindingFragment's onCreateView hands back as the
     * fragment's view.
     */
    override fun getRoot() = root
}
