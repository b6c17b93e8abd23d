/*
 * Stand-in for the ad network, which is not rebuilt here: no ad service is reached, and every
 * request is answered on the main thread with a placeholder ad, a labelled solid block.
 */
package adnetwork

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

object AdNetwork {

    class Ad(private val placement: String) {
        fun createView(context: Context): View = TextView(context).apply {
            text = "Ad: $placement"
            setBackgroundColor(0xFFFFE082.toInt())
            setTextColor(0xFF212121.toInt())
            setPadding(24, 24, 24, 24)
        }
    }

    fun request(placement: String, onLoaded: (Ad) -> Unit) {
        Handler(Looper.getMainLooper()).post { onLoaded(Ad(placement)) }
    }
}
