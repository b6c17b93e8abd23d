/*
 * Drives the share dialog through MainActivity's share button under Robolectric and checks what
 * reaches analytics, started intents, toasts and the clipboard. Analytics events are read back
 * from the log, where logEvent writes each one as its name followed by its Bundle.
 */
package app.share

import analytics.AnalyticsHolder
import android.app.Dialog
import android.content.ClipboardManager
import android.content.ContextWrapper
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import io.tools.next.R
import io.tools.next.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareDialogTest {

    /**
     * JUnit makes a new instance per test, so each test gets a freshly launched activity.
     */
    private val activity = launch()

    private fun show(): Dialog {
        activity.findViewById<View>(R.id.share)!!.performClick()
        // The activity keeps one lazy dialog, so repeated calls return the same instance.
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.click(id: Int) = findViewById<View>(id)!!.performClick()

    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun showLogsOnceAndShows() {
        show()
        // Showing twice must still log share_showed only once.
        val dialog = show()
        assertTrue(dialog.isShowing)
        assertEquals(listOf("share_showed Bundle[{}]"), events())
    }

    @Test
    fun shareButtonsOpenTheirAppOrAChooser() {
        val dialog = show()
        // mapOf keeps insertion order, and the expected event list below relies on that order.
        for ((id, pkg) in mapOf(R.id.share_telegram to "org.telegram.messenger", R.id.share_whatsapp to "com.whatsapp",
            R.id.share_instagram to "com.instagram.android", R.id.share_twitter to "com.twitter.android", R.id.share_more to null)) {
            dialog.click(id)
            val started = shadowOf(activity).nextStartedActivity
            // More starts a chooser; the send intent sits in its EXTRA_INTENT and carries no
            // package.
            val send = if (pkg != null) started else started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals("text/plain", send.type)
            assertEquals(pkg, send.`package`)
            assertEquals(activity.getString(R.string.share_msg) + "\n https://play.google.com/store/apps/details?id=io.tools.next",
                send.getStringExtra(Intent.EXTRA_TEXT))
        }
        // drop(1) skips the share_showed event from opening the dialog; the names follow
        // ShareApps' order.
        assertEquals(listOf("Telegram", "WhatsApp", "Instagram", "Twitter", "More").map { "share_clicked Bundle[{target=$it}]" },
            events().drop(1))
    }

    @Test
    fun failedShareToastsWhy() {
        val dialog = show()
        // Makes starting an intent that no activity resolves throw, since no share app is
        // installed on the test device.
        shadowOf(activity.application).checkActivities(true)
        dialog.click(R.id.share_whatsapp)
        assertEquals("WhatsApp app not found", ShadowToast.getTextOfLatestToast())
        // With analytics unset, the test expects the generic failed_try_again toast instead of an
        // app-specific one.
        AnalyticsHolder.firebaseAnalytics = null
        dialog.click(R.id.share_telegram)
        assertEquals(activity.getString(R.string.failed_try_again), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun copyPutsTheLinkOnTheClipboard() {
        val dialog = show()
        dialog.click(R.id.copyBtn)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals(dialog.findViewById<TextView>(R.id.linkTxt)!!.text, clipboard!!.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun closeAndDismissDismiss() {
        for (id in listOf(R.id.close, R.id.dismiss)) {
            // The same dialog is shown again on each pass after being dismissed.
            val dialog = show()
            dialog.click(id)
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun layoutLackingAViewThrowsNamingIt() {
        // Its inflater returns an empty ScrollView, so every child view the dialog looks up is
        // absent and its constructor must throw.
        val lacking = object : ContextWrapper(activity) {
            override fun getSystemService(name: String): Any? = if (name != LAYOUT_INFLATER_SERVICE) super.getSystemService(name)
            else object : LayoutInflater(this) {
                override fun cloneInContext(newContext: android.content.Context) = this
                override fun inflate(resource: Int, root: ViewGroup?, attachToRoot: Boolean): View = ScrollView(context)
            }
        }
        val error = runCatching { ShareDialog(lacking) }.exceptionOrNull()!!
        // The message names the missing view's full resource name.
        assertEquals("Missing required view with ID: io.tools.next:id/av", error.message)
    }
}
