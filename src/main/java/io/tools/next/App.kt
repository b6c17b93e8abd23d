package io.tools.next

import analytics.AnalyticsHolder
import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import network.ApiClient

/** The app's start: analytics, and the API address from the api_url setting. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        ApiClient.baseUrl = getString(R.string.api_url)
    }
}
