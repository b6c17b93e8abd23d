package app.share;

/** The apps that the share dialog targets, by target code; 5 (More) is any app. */
public final class ShareApps
{
    private static final String[] NAMES = {null, "Telegram", "WhatsApp", "Instagram", "Twitter", "More"};
    private static final String[] PACKAGES = {null, "org.telegram.messenger", "com.whatsapp",
            "com.instagram.android", "com.twitter.android", null};

    /** The app's name. */
    public static String name(int target)
    {
        return NAMES[target];
    }

    /** The app's package, or null for More. */
    public static String packageName(int target)
    {
        return PACKAGES[target];
    }
}
