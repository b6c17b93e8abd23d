/*
 * Runs on the UI thread with a finished targets response. On success it appends the targets to the
 * fragment's list, refreshes the adapter, rebuilds ServerCache from that list and shows the
 * content; otherwise it shows the error state.
 */
package ui.targets

import android.view.View
import io.tools.models.api.BaseBody
import io.tools.models.api.TargetsGSON
import retrofit2.Response
import cache.ServerCache
import ui.targets.TargetsFragment.Companion.showError

internal class TargetsLoadedAction(
    private val response: Response<BaseBody<TargetsGSON>>,
    private val fragment: TargetsFragment
) : () -> Unit {
    override fun invoke() {
        if (response.isSuccessful) {
            // The !! throws if the body, its data or its cats list is null, even on a successful
            // status.
            fragment.targets.addAll(response.body()?.data?.cats!!)
            fragment.adapter?.notifyDataSetChanged()
            // Rebuild the shared cache of targets and their servers
            ServerCache.servers.clear()
            ServerCache.targets.apply {
                clear()
                addAll(fragment.targets)
            }
            // map is used only for its side effect, appending each target's servers in list order.
            fragment.targets.map { target ->
                ServerCache.servers.addAll(target.servers)
            }
            runCatching {
                fragment.binding.loading.visibility = View.INVISIBLE
                fragment.binding.content.visibility = View.VISIBLE
            }
        } else {
            fragment.showError()
        }
    }
}
