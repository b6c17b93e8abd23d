package ui.targets

import adnetwork.AdNetwork

/** Shows a loaded ad in the targets screen's adParent. */
internal class AdLoadedAction(private val fragment: TargetsFragment) : (AdNetwork.Ad) -> Unit {
    override fun invoke(ad: AdNetwork.Ad) {
        fragment.binding.adParent.apply {
            removeAllViews()
            addView(ad.createView(context))
        }
    }
}
