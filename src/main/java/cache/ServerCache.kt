package cache

import io.tools.models.api.TargetModel

/** The targets last loaded, all their servers, and the target the user chose. */
object ServerCache {
    val targets = ArrayList<TargetModel>()
    val servers = ArrayList<String>()

    /** null lets the app pick the target. */
    var chosenTarget: TargetModel? = null
}
