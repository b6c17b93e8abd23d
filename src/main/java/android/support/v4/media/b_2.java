package android.support.v4.media;

/** The apps that the share dialog targets, by target code; 5 (More) is any app. */
public final class b_2
{
    private static final String[] NAMES = {null, "Telegram", "WhatsApp", "Instagram", "Twitter", "More"};
    private static final String[] PACKAGES = {null, "org.telegram.messenger", "com.whatsapp",
            "com.instagram.android", "com.twitter.android", null};

    /** The app's name. */
    public static String d(int target)
    {
        return NAMES[target];
    }

    /** The app's package, or null for More. */
    public static String b(int target)
    {
        return PACKAGES[target];
    }
}
