/*
 * Sets its click listeners in onCreate; its only state is the share dialog, which is made lazily.
 */
package io.tools.next

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.share.ShareDialog
import ui.targets.TargetsFragment
import utils.ViewUtils

/** The launcher screen: opens the targets screen over itself, and shows the share dialog. */
class MainActivity : AppCompatActivity() {

    /**
     * Made on the first share click and reused after, so repeated clicks show the same dialog.
     */
    private val shareDialog by lazy { ShareDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ViewUtils.onClick(findViewById<View>(R.id.targets)!!) {
            // Added over android.R.id.content and onto the back stack, so CloseAction's
            // popBackStack or Back removes it.
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, TargetsFragment())
                .addToBackStack(null)
                .commit()
        }
        ViewUtils.onClick(findViewById<View>(R.id.share)!!) { shareDialog.show() }
    }
}
