/*
 * Copies the share dialog's link text to the system clipboard when clicked. It reads the dialog's
 * context and binding at click time, so it copies whatever linkTxt shows then.
 */
package app.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

/** Copies the link shown in the share dialog to the clipboard. */
final class CopyClickListener implements View.OnClickListener
{
    private final ShareDialog shareDialog;

    CopyClickListener(ShareDialog shareDialog)
    {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v)
    {
        ClipboardManager clipboard = (ClipboardManager) shareDialog.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", shareDialog.binding.linkTxt.getText()));
    }
}
