package androidx.appcompat.widget;

import android.view.View;

public final class o_2
{
    /** The view under root with that id, or null. */
    public static View b(View root, int id)
    {
        return root.findViewById(id);
    }
}
