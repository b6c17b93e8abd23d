package ads

import adnetwork.AdNetwork
import androidx.lifecycle.Lifecycle

object AdsHelper {

    /** Asks the ad network for the placement's ad and hands it to [onAdLoaded] while [lifecycle] lives. */
    fun load(placement: AdPlacement, lifecycle: Lifecycle, onAdLoaded: (AdNetwork.Ad) -> Unit) {
        AdNetwork.request(placement.name) { ad ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) onAdLoaded(ad)
        }
    }
}
