package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * A permission request: the intent asks for the given permissions, and the result is read by
 * s(intent, resultCode).
 */
public abstract class s extends ActivityResultContract<String[], Object>
{
    @Override
    public Intent createIntent(Context context, String[] permissions)
    {
        return new ActivityResultContracts.RequestMultiplePermissions().createIntent(context, permissions);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent)
    {
        return s(intent, resultCode);
    }

    public abstract Object s(Intent intent, int resultCode);
}
