/*
 * Stand-in for Firebase Analytics, which is not served here: an event and its params are written to
 * the log, and nothing is sent anywhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics
{
    public static FirebaseAnalytics getInstance(Context context)
    {
        return new FirebaseAnalytics();
    }

    /** Logs the event with its params. */
    public void logEvent(String event, Bundle params)
    {
        Log.i("FirebaseAnalytics", event + " " + params);
    }
}
