/*
 * Shows a list of targets fetched from the server, moving between loading, content and retry
 * states by changing visibility. onViewCreated builds the adapter over the fragment's own targets
 * list, wires the click handlers, starts a load and requests an ad. loadTargets runs the request
 * in an AsyncJob and posts the response to TargetsLoadedAction on the UI thread, while request
 * errors go to showError. Because the adapter holds the same list instance, adding to targets and
 * notifying the adapter is enough to update the recycler.
 */
package ui.targets

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import io.tools.models.api.TargetModel
import io.tools.models.api.TargetsModelActions
import io.tools.next.R
import shared.helpers.AsyncJob
import utils.ViewUtils
import databinding.TargetsBinding
import base.BindingFragment
import network.ApiClient
import helpers.TargetsHelper
import ads.AdsHelper
import ads.AdPlacement

class TargetsFragment : BindingFragment<TargetsBinding>(
    TargetsBindingInflater::inflate
) {

    companion object {

        /**
         * Held in the companion, so one helper is shared by all instances; each onViewCreated
         * replaces it and onDestroy cancels and clears it.
         */
        private var helper: TargetsHelper? = null

        internal fun TargetsFragment.showError() {
            // Any exception thrown while toasting or switching views is caught and dropped.
            runCatching {
                context?.let {
                    ViewUtils.toast(it, getString(R.string.failed_try_again), false)
                }
                binding.loading.visibility = View.GONE
                binding.content.visibility = View.GONE
                binding.retryLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The same list instance is given to the adapter and filled by TargetsLoadedAction, so it must
     * be mutated in place, never reassigned.
     */
    internal var targets = ArrayList<TargetModel>()

    internal var adapter: TargetsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        helper = TargetsHelper(activity as AppCompatActivity)
        adapter = TargetsAdapter(
            context = requireContext(),
            lifecycle = lifecycle,
            targets = targets
        )
        adapter!!.refresh()
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@TargetsFragment.context)
            setHasFixedSize(true)
            adapter = this@TargetsFragment.adapter
        }
        loadTargets()
        ViewUtils.onClick(binding.autoChoose, AutoChooseAction)
        ViewUtils.onClick(binding.close, CloseAction)
        ViewUtils.onClick(binding.retryBtn) {
            // Clearing first keeps the success path's addAll from appending the new results after
            // the old ones.
            targets.clear()
            loadTargets()
        }
        AdsHelper.load(
            placement = AdPlacement.TARGETS,
            lifecycle = lifecycle,
            onAdLoaded = AdLoadedAction(fragment = this)
        )
    }

    private fun loadTargets() {
        // Switches to the loading state before the request starts, hiding any earlier retry
        // prompt.
        ViewUtils.runOnUi {
            binding.loading.visibility = View.VISIBLE
            binding.retryLayout.visibility = View.GONE
        }
        AsyncJob(
            lifecycle = lifecycle,
            requestsWork = {
                val response = ApiClient.service()
                    .getTargets(TargetsModelActions.list)
                    .execute()
                ViewUtils.runOnUi(
                    TargetsLoadedAction(
                        response = response,
                        fragment = this@TargetsFragment
                    )
                )
            }
        ).mError = {
            ViewUtils.runOnUi {
                // The error handler is assigned after the job is constructed and moves to the UI
                // thread before touching views.
                showError()
            }
        }
    }

    override fun onDestroy() {
        // Marks the shared helper cancelled and drops the reference before the base class finishes
        // teardown.
        helper?.cancelled = true
        helper = null
        binding.adParent.removeAllViews()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaches the adapter so the RecyclerView no longer references it once the view is gone.
        binding.recycler.adapter = null
        super.onDestroyView()
    }
}
