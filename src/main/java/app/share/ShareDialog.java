/*
 * Builds a share dialog from an inflated layout, checks that each expected child view exists, and
 * wires up its buttons. The close and dismiss buttons hide the dialog, the copy button gets a
 * CopyClickListener, and each app button calls share with a fixed target code. If any view is
 * missing, the constructor throws instead of leaving a half-wired dialog. share logs an analytics
 * event, then starts a plain-text SEND intent that is either pinned to one app's package or routed
 * through a chooser, and any failure becomes a toast. show logs a second event and displays the
 * dialog only if it is not already showing.
 */
package app.share;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import analytics.AnalyticsHolder;
import databinding.DialogShareBinding;
import io.tools.next.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lang.ResultValue;
import results.Failures;
import utils.ViewUtils;

public final class ShareDialog
{
    /**
     * share uses this context to read strings, get the package name, start the activity and show
     * failure toasts.
     */
    public final Context context;
    /**
     * The constructor creates this single Dialog, and the button listeners and show all act on it.
     */
    public Dialog dialog;

    /**
     * This is assigned only after every lookup succeeds, so a constructed ShareDialog always has a
     * binding.
     */
    public final DialogShareBinding binding;

    public ShareDialog(Context ctx)
    {
        this.context = ctx;
        this.dialog = new Dialog(ctx);

        // The layout is inflated with no parent and without attaching, so the window size is set
        // explicitly after setContentView.
        View root = LayoutInflater.from(ctx).inflate(R.layout.dialog_share, null, false);
        // id of the view that could not be found, reported after the block
        int missingId;
        // The lookups run in order and each one assigns missingId before its check. For example,
        // if copyBtn is absent, the block exits right after its check with missingId set to
        // R.id.copyBtn, and the later views are never looked up.
        bind:
        {
            // When a lookup's result is not stored, it only confirms that the view exists. The
            // binding keeps only the ten views passed to its constructor.
            missingId = R.id.av;
            if ((LottieAnimationView) ViewBindings.findChildViewById(root, R.id.av) == null)
                break bind;
            missingId = R.id.close;
            ImageView close = ViewBindings.findChildViewById(root, R.id.close);
            if (close == null)
                break bind;
            missingId = R.id.copyBtn;
            TextView copyBtn = ViewBindings.findChildViewById(root, R.id.copyBtn);
            if (copyBtn == null)
                break bind;
            missingId = R.id.desc;
            if ((TextView) ViewBindings.findChildViewById(root, R.id.desc) == null)
                break bind;
            missingId = R.id.dismiss;
            TextView dismiss = ViewBindings.findChildViewById(root, R.id.dismiss);
            if (dismiss == null)
                break bind;
            missingId = R.id.link_barrier;
            if ((Barrier) ViewBindings.findChildViewById(root, R.id.link_barrier) == null)
                break bind;
            missingId = R.id.link_divider;
            if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.link_divider) == null)
                break bind;
            missingId = R.id.link_section;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.link_section) == null)
                break bind;
            missingId = R.id.link_ttl;
            if ((TextView) ViewBindings.findChildViewById(root, R.id.link_ttl) == null)
                break bind;
            missingId = R.id.linkTxt;
            TextView linkTxt = ViewBindings.findChildViewById(root, R.id.linkTxt);
            if (linkTxt == null)
                break bind;
            missingId = R.id.shape;
            if ((ImageView) ViewBindings.findChildViewById(root, R.id.shape) == null)
                break bind;
            missingId = R.id.share_instagram;
            ImageView shareInstagram = ViewBindings.findChildViewById(root, R.id.share_instagram);
            if (shareInstagram == null)
                break bind;
            missingId = R.id.share_more;
            ImageView shareMore = ViewBindings.findChildViewById(root, R.id.share_more);
            if (shareMore == null)
                break bind;
            missingId = R.id.share_telegram;
            ImageView shareTelegram = ViewBindings.findChildViewById(root, R.id.share_telegram);
            if (shareTelegram == null)
                break bind;
            missingId = R.id.share_twitter;
            ImageView shareTwitter = ViewBindings.findChildViewById(root, R.id.share_twitter);
            if (shareTwitter == null)
                break bind;
            missingId = R.id.share_whatsapp;
            ImageView shareWhatsapp = ViewBindings.findChildViewById(root, R.id.share_whatsapp);
            if (shareWhatsapp == null)
                break bind;
            missingId = R.id.social_section;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.social_section) == null)
                break bind;
            // Unlike the other ids, the title id comes from the io.ovpn.R class.
            missingId = io.ovpn.R.id.title;
            if ((TextView) ViewBindings.findChildViewById(root, io.ovpn.R.id.title) == null)
                break bind;

            // The cast assumes the layout's root view is a ScrollView, and any other root type
            // throws ClassCastException here.
            ScrollView scrollView = (ScrollView) root;
            binding = new DialogShareBinding(scrollView, close, copyBtn, dismiss, linkTxt, shareInstagram, shareMore,
                    shareTelegram, shareTwitter, shareWhatsapp);
            this.dialog.setContentView(scrollView);
            Window window = this.dialog.getWindow();
            if (window != null)
            {
                // The dialog window spans the full width, and its height wraps the content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            /* Copy Button */
            copyBtn.setOnClickListener(new CopyClickListener(this));

            /* Close Button */
            ViewUtils.onClick(close, new Function1<View, Unit>()
            {
                @Override
                public final Unit invoke(View v)
                {
                    dialog.dismiss();
                    return Unit.INSTANCE;
                }
            });
            WindowManager.LayoutParams attr = this.dialog.getWindow().getAttributes();
            this.dialog.getWindow().setAttributes(attr);

            Window backgroundWindow = this.dialog.getWindow();
            if (backgroundWindow != null)
            {
                // The default window background is replaced with a transparent one, so only the
                // inflated layout's own backgrounds show.
                backgroundWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            this.dialog.setCancelable(true); //set it cancelable on back button pressed

            /* Dismiss Button */
            ViewUtils.onClick(dismiss, new Function1<View, Unit>()
            {
                @Override
                public final Unit invoke(View v)
                {
                    dialog.dismiss();
                    return Unit.INSTANCE;
                }
            });

            /* Telegram Button */
            ViewUtils.onClick(shareTelegram, new Function1<View, Unit>()
            {
                @Override
                public final Unit invoke(View v)
                {
                    // Target codes are 1 to 4 for the four app buttons and 5 for the More button,
                    // which share handles with a chooser instead of a fixed package.
                    share(ShareDialog.this, 1);
                    return Unit.INSTANCE;
                }
            });

            /* WhatsApp Button */
            ViewUtils.onClick(shareWhatsapp, new Function1<View, Unit>()
            {
                @Override
                public final Unit invoke(View v)
                {
                    share(ShareDialog.this, 2);
                    return Unit.INSTANCE;
                }
            });

            /* Twitter Button */
            ViewUtils.onClick(shareTwitter, new Function1<View, Unit>()
            {
                @Override
                public final Unit invoke(View v)
                {
                    share(ShareDialog.this, 4);
                    return Unit.INSTANCE;
                }
            });
            /* Instagram Button */
            ViewUtils.onClick(shareInstagram, new Function1<View, Unit>()
            {
                @Override
                public final Unit invoke(View v)
                {
                    share(ShareDialog.this, 3);
                    return Unit.INSTANCE;
                }
            });

            /* More Button */
            ViewUtils.onClick(shareMore, new Function1<View, Unit>()
            {
                @Override
                public final Unit invoke(View v)
                {
                    share(ShareDialog.this, 5);
                    return Unit.INSTANCE;
                }
            });
            // A normal finish returns here, so the throw below is reached only through a break
            // from the block.
            return;
        }
        // getResourceName gives the full resource name of the first missing id, which makes it
        // easy to find in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Logs a share_clicked event and sends a plain-text SEND intent to the pinned app, or through a
     * chooser for code 5, so a missing app ends in the "not found" toast. Any Throwable
     * inside the try, analytics included, is caught and ends in a toast rather than propagating.
     */
    public static final void share(ShareDialog shareDialog, int target)
    {
        Object result;
        try
        {
            Bundle bundle = new Bundle();
            // The event records the target's name under the "target" key, using the same
            // ShareApps.name lookup as the not-found toast.
            bundle.putString("target", ShareApps.name(target));
            // If AnalyticsHolder.firebaseAnalytics is still null, the NullPointerException is caught
            // and the user sees the generic failure toast.
            AnalyticsHolder.firebaseAnalytics.logEvent("share_clicked", bundle);
            Intent sharingIntent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK is needed when the context starting the activity is not an
            // Activity.
            sharingIntent.setFlags(sharingIntent.getFlags() + Intent.FLAG_ACTIVITY_NEW_TASK);
            sharingIntent.setAction("android.intent.action.SEND");
            // Pinning the package means that if the app is not installed, startActivity throws
            // ActivityNotFoundException, which leads to the "app not found" toast.
            if (target != 5)
                sharingIntent.setPackage(ShareApps.packageName(target));
            // The shared text is the resource message, a newline, and then a store link built from
            // this app's own package name.
            sharingIntent.putExtra("android.intent.extra.TEXT", shareDialog.context.getString(R.string.share_msg) + "\n https://play.google.com/store/apps/details?id=" + shareDialog.context.getPackageName());
            sharingIntent.setType("text/plain");
            // For code 5 the intent is wrapped in a chooser titled "Share With: " so the user
            // picks the receiving app.
            shareDialog.context.startActivity(target != 5 ? sharingIntent : Intent.createChooser(sharingIntent, "Share With: "));
            result = Unit.INSTANCE;
        }
        catch (Throwable th)
        {
            // Failures.create wraps the throwable, and ResultValue.exceptionOf below unwraps it
            // again.
            result = Failures.create(th);
        }
        // result holds Unit on success and a failure wrapper otherwise. A null exception
        // means the share went through.
        Throwable error = ResultValue.exceptionOf(result);
        if (error == null)
            return;
        // For example, if target 2's app is absent, the toast reads ShareApps.name(2) plus " app
        // not found". Any other failure, such as an analytics error, shows the failed_try_again
        // string.
        boolean appMissing = error instanceof ActivityNotFoundException;
        Context context = shareDialog.context;
        String message;
        if (appMissing)
        {
            message = ShareApps.name(target) + " app not found";
        }
        else
        {
            message = context.getString(R.string.failed_try_again);
        }
        ViewUtils.toast(context, message, false);
    }

    public final void show()
    {
        ViewUtils.log("Share Dialog Show request ----");
        // The early return avoids logging a second share_showed event and calling show again while
        // the dialog is visible.
        if (this.dialog.isShowing())
            return;
        Bundle bundle = new Bundle();
        AnalyticsHolder.firebaseAnalytics.logEvent("share_showed", bundle);
        this.dialog.show();
    }
}
