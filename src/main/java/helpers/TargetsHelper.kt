package helpers

import androidx.appcompat.app.AppCompatActivity

/** The targets screen's helper; marked cancelled when the screen goes. */
class TargetsHelper(activity: AppCompatActivity) {
    var cancelled = false
}
