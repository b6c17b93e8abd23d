/*
 * Inflates the targets screen layout and looks up each required child view in a fixed order,
 * returning a TargetsBinding that holds them together with the root. The layout is always inflated
 * unattached and is added to the parent afterwards only when attachToParent is true. The variable
 * id always holds the ID being looked up, so when any lookup returns null the nested ifs fall
 * through to the end, and the thrown exception names that ID's resource.
 */
package ui.targets

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import io.tools.next.R
import databinding.TargetsBinding

internal object TargetsBindingInflater {

    /**
     * Returns a fully populated binding or throws NullPointerException naming the first required
     * view that was not found.
     */
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): TargetsBinding {
        // Passing parent supplies layout params, and attachToRoot false makes inflate return the
        // layout's own root rather than parent, which the lookups and the root cast below rely on.
        val view = inflater.inflate(
            R.layout.fragment_targets,
            parent,
            false
        )
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or the !! throws before any
            // lookup.
            parent!!.addView(view)
        }
        // id is reassigned before every lookup; for example, if the recycler lookup returns null,
        // id is still R.id.recycler when control reaches the throw.
        var id = R.id.adParent
        val adParent = view.findViewById<FrameLayout>(id)
        if (adParent != null) {
            id = R.id.auto_choose
            val autoChoose = view.findViewById<TextView>(id)
            if (autoChoose != null) {
                id = R.id.close
                val close = view.findViewById<ImageView>(id)
                if (close != null) {
                    // content, icon and title are resolved through io.ovpn.R while the other IDs
                    // come from io.tools.next.R, so each lookup succeeds only if the layout uses
                    // that exact ID.
                    id = io.ovpn.R.id.content
                    val content = view.findViewById<NestedScrollView>(id)
                    if (content != null) {
                        id = io.ovpn.R.id.icon
                        val icon = view.findViewById<ImageView>(id)
                        // icon and title must exist for the binding to be built, but neither is
                        // stored in it.
                        if (icon != null) {
                            id = R.id.loading
                            val loading = view.findViewById<LinearLayout>(id)
                            if (loading != null) {
                                id = R.id.recycler
                                val recycler = view.findViewById<RecyclerView>(id)
                                if (recycler != null) {
                                    id = R.id.retryBtn
                                    val retryBtn = view.findViewById<AppCompatButton>(id)
                                    if (retryBtn != null) {
                                        id = R.id.retryLayout
                                        val retryLayout = view.findViewById<LinearLayout>(id)
                                        if (retryLayout != null) {
                                            id = R.id.target_auto_card
                                            val targetAutoCard =
                                                view.findViewById<ConstraintLayout>(id)
                                            if (targetAutoCard != null) {
                                                id = io.ovpn.R.id.title
                                                val title = view.findViewById<TextView>(id)
                                                if (title != null) {
                                                    // The cast throws ClassCastException if the inflated
                                                    // root is not a ConstraintLayout.
                                                    return TargetsBinding(
                                                        root = view as ConstraintLayout,
                                                        adParent = adParent,
                                                        autoChoose = autoChoose,
                                                        close = close,
                                                        content = content,
                                                        loading = loading,
                                                        recycler = recycler,
                                                        retryBtn = retryBtn,
                                                        retryLayout = retryLayout
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; getResourceName turns the numeric ID into
        // its full package:type/name form for the message.
        val missingId =
            view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
