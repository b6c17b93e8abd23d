package utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast

object ViewUtils {

    /** Runs the action with the clicked view on each click. */
    @JvmStatic
    fun onClick(view: View, action: (View) -> Any?) = view.setOnClickListener { action(it) }

    @JvmStatic
    fun log(message: String) {
        Log.d("ViewUtils", message)
    }

    /** Posts the action to the main thread. */
    @JvmStatic
    fun runOnUi(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post { action() }
    }

    @JvmStatic
    fun toast(context: Context, message: String, long: Boolean) =
        Toast.makeText(context, message, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}
