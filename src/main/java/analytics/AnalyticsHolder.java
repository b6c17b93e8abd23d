package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's analytics, set at its start. */
public final class AnalyticsHolder
{
    public static FirebaseAnalytics firebaseAnalytics;
}
