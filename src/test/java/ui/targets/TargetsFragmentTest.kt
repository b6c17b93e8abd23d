/*
 * Runs the targets screen against a local TargetsServer and checks loading, retry, choosing and
 * release of the screen. Each test gets its own server on a free port and its own launched
 * activity, and points ApiClient at that server before opening the screen.
 */
package ui.targets

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cache.ServerCache
import databinding.TargetsBinding
import io.tools.next.R
import io.tools.next.launch
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.TargetsServer
import java.nio.file.Path

@RunWith(RobolectricTestRunner::class)
class TargetsFragmentTest {

    /**
     * Port 0 lets the system pick a free port; url reads that port back.
     */
    private val server = TargetsServer.start(0, Path.of("stubs/targets.json"))
    private val url = "http://localhost:${server.address.port}/"
    private val activity = launch() as AppCompatActivity
    private val names = listOf("Germany", "Japan", "United States")

    @After
    fun stop() = server.stop(0)

    private fun waitFor(condition: () -> Boolean) {
        // Polls every 20 ms for up to 10 s, idling the main looper each pass so work posted there
        // runs. On timeout it returns, and the asserts that follow fail instead.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(getMainLooper()).idle()
        }
    }

    /** Opens the targets screen from the main screen and waits until its load ends. */
    private fun open(baseUrl: String = url): TargetsBinding {
        // Setting baseUrl drops ApiClient's cached service, so the next request uses this address.
        ApiClient.baseUrl = baseUrl
        activity.findViewById<View>(R.id.targets)!!.performClick()
        // Runs the pending fragment transaction so the fragment exists.
        shadowOf(getMainLooper()).idle()
        val binding = (activity.supportFragmentManager.fragments.single() as TargetsFragment).binding
        // Loading ends either with the spinner hidden or with the retry layout shown.
        waitFor { binding.loading.visibility != View.VISIBLE || binding.retryLayout.visibility == View.VISIBLE }
        return binding
    }

    private fun assertClosed() {
        shadowOf(getMainLooper()).idle()
        assertEquals(0, activity.supportFragmentManager.fragments.size)
    }

    private fun assertRetryShown(binding: TargetsBinding) {
        assertEquals(activity.getString(R.string.failed_try_again), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, binding.retryLayout.visibility)
    }

    @Test
    fun openingLoadsTheTargets() {
        val binding = open()
        // Rows appear in the order the server sent them; servers holds each target's addresses,
        // joined in target order.
        assertEquals(names, (0 until 3).map { (binding.recycler.getChildAt(it) as TextView).text })
        assertEquals(names, ServerCache.targets.map { it.name })
        assertEquals(listOf("de1.vpn.local", "de2.vpn.local", "jp1.vpn.local", "us1.vpn.local", "us2.vpn.local"), ServerCache.servers)
        assertEquals(View.INVISIBLE, binding.loading.visibility)
        assertEquals(View.VISIBLE, binding.content.visibility)
    }

    @Test
    fun httpErrorShowsRetryWhichLoadsOnce() {
        // No server context serves /missing/targets, so the request fails with 404.
        val binding = open("${url}missing/")
        assertRetryShown(binding)
        ApiClient.baseUrl = url
        binding.retryBtn.performClick()
        waitFor { binding.content.visibility == View.VISIBLE }
        // Three items, the targets of one load.
        assertEquals(3, binding.recycler.adapter!!.itemCount)
    }

    @Test
    fun serverDownShowsRetry() {
        // Stopping the server first makes the connection fail, rather than return an error status.
        server.stop(0)
        assertRetryShown(open())
    }

    @Test
    fun choosingAutoChoosingAndClosingLeaveTheScreen() {
        // Row 1 is Japan; the adapter stores it in ServerCache before popping the screen.
        open().recycler.getChildAt(1).performClick()
        assertClosed()
        assertEquals("Japan", ServerCache.chosenTarget!!.name)
        open().autoChoose.performClick()
        assertClosed()
        assertNull(ServerCache.chosenTarget)
        open().close.performClick()
        assertClosed()
    }

    @Test
    fun adShowsAndLeavingReleasesTheScreen() {
        val binding = open()
        assertEquals("Ad: TARGETS", (binding.adParent.getChildAt(0) as TextView).text)
        binding.close.performClick()
        assertClosed()
        // Leaving the screen must empty adParent and detach the recycler's adapter.
        assertEquals(0, binding.adParent.childCount)
        assertNull(binding.recycler.adapter)
    }
}
