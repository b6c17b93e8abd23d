/*
 * Binds each TargetModel to an item_target TextView. A row's click stores that target in
 * ServerCache and pops the targets screen, so the choice is read later from the cache.
 */
package ui.targets

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import cache.ServerCache
import io.tools.models.api.TargetModel
import io.tools.next.R
import utils.ViewUtils

/** Lists the targets by name; tapping one chooses it and closes the screen. */
internal class TargetsAdapter(
    private val context: Context,
    lifecycle: Lifecycle,
    private val targets: List<TargetModel>
) : RecyclerView.Adapter<TargetsAdapter.Holder>() {

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * The item_target layout's root must itself be a TextView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_target, parent, false) as TextView)

    override fun getItemCount() = targets.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val target = targets[position]
        holder.name.text = target.name
        ViewUtils.onClick(holder.name) {
            ServerCache.chosenTarget = target
            CloseAction(it)
        }
    }

    /**
     * Rebinds every row, so changes to the list the adapter was given reach the screen only after
     * this runs.
     */
    fun refresh() = notifyDataSetChanged()
}
