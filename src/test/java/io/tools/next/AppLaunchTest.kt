/*
 * Launches the app the way the manifest says and checks that App.onCreate ran before the first
 * screen.
 */
package io.tools.next

import analytics.AnalyticsHolder
import android.app.Activity
import network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Starts the launcher activity that the manifest names, as Android does. */
fun launch(): Activity {
    val context = RuntimeEnvironment.getApplication()
    // Robolectric answers from the merged manifest; !! fails the test if no launcher activity is
    // declared.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    // setup() takes the activity through create, start and resume to a visible window.
    return Robolectric.buildActivity(type, intent).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class AppLaunchTest {

    @Test
    fun launcherActivityStartsTheApp() {
        assertEquals(MainActivity::class.java, launch().javaClass)
        assertNotNull(AnalyticsHolder.firebaseAnalytics)
        // This is the api_url value; StartApp's server listens on this port.
        assertEquals("http://localhost:8080/", ApiClient.baseUrl)
    }
}
