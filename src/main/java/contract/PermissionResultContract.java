/*
 * Adapts the library's multiple-permission request into an ActivityResultContract. createIntent
 * delegates to RequestMultiplePermissions, and parseResult turns the returned intent extras into a
 * map from permission name to granted flag. A result code other than RESULT_OK, a missing intent
 * or a missing extra each give an empty map.
 */
package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class PermissionResultContract extends ActivityResultContract<String[], Map<String, Boolean>>
{
    @Override
    public Intent createIntent(Context context, String[] permissions) {
        return new ActivityResultContracts.RequestMultiplePermissions().createIntent(context, permissions);
    }

    @Override
    public final Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // Any result code other than RESULT_OK, or a missing intent, yields an empty map.
        if (resultCode != Activity.RESULT_OK) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        // These keys are the extras that the library's permission request writes into the result
        // intent.
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra != null && stringArrayExtra != null) {
            // The grant flags keep the order of the result array so that they line up with the
            // permission names.
            ArrayList grants = new ArrayList(intArrayExtra.length);
            for (int grantResult : intArrayExtra) {
                // PERMISSION_GRANTED maps to true, and anything else maps to false.
                grants.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
            }
            // Null permission names are dropped before pairing.
            ArrayList permissions = new ArrayList();
            for (String str : stringArrayExtra) {
                if (str != null) {
                    permissions.add(str);
                }
            }
            Iterator permissionIterator = permissions.iterator();
            Iterator grantIterator = grants.iterator();
            ArrayList pairs = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(permissions, 10), CollectionsKt.collectionSizeOrDefault(grants, 10)));
            // Pairing stops at the shorter list. For example, three names and two results produce
            // only two entries.
            while (permissionIterator.hasNext() && grantIterator.hasNext()) {
                Object permission = permissionIterator.next();
                pairs.add(new Pair(permission, grantIterator.next()));
            }
            // If a permission name appears twice, toMap keeps the value from the later pair.
            return MapsKt.toMap(pairs);
        }
        return MapsKt.emptyMap();
    }
}
