package databinding

import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

/** The views of the dialog_share layout that the share dialog keeps. */
class DialogShareBinding(
    @JvmField val root: ScrollView,
    @JvmField val close: ImageView,
    @JvmField val copyBtn: TextView,
    @JvmField val dismiss: TextView,
    @JvmField val linkTxt: TextView,
    @JvmField val shareInstagram: ImageView,
    @JvmField val shareMore: ImageView,
    @JvmField val shareTelegram: ImageView,
    @JvmField val shareTwitter: ImageView,
    @JvmField val shareWhatsapp: ImageView
)
