/* Stand-in for androidx.viewbinding, which is not served here: a binding gives its root view. */
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}
