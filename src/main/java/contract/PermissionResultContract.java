package contract;

import android.content.Intent;

import androidx.fragment.app.s;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Turns a permission request result into a map from each permission name to whether it was
 * granted.
 */
public final class PermissionResultContract extends s
{
    @Override
    public final Object s(Intent intent, int i) {
        // Any result code other than -1 (RESULT_OK), or a missing intent, yields an empty map.
        if (i != -1) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra != null && stringArrayExtra != null) {
            ArrayList grants = new ArrayList(intArrayExtra.length);
            for (int grantResult : intArrayExtra) {
                // A grant result of 0 (PERMISSION_GRANTED) maps to true, and anything else maps to
                // false.
                grants.add(Boolean.valueOf(grantResult == 0));
            }
            ArrayList permissions = new ArrayList();
            for (String str : stringArrayExtra) {
                if (str != null) {
                    permissions.add(str);
                }
            }
            Iterator permissionIterator = permissions.iterator();
            Iterator grantIterator = grants.iterator();
            ArrayList pairs = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(permissions, 10), CollectionsKt.collectionSizeOrDefault(grants, 10)));
            // Names and results are paired by position, and pairing stops at the shorter list, so
            // any extra entries are dropped.
            while (permissionIterator.hasNext() && grantIterator.hasNext()) {
                Object permission = permissionIterator.next();
                pairs.add(new Pair(permission, grantIterator.next()));
            }
            return MapsKt.toMap(pairs);
        }
        return MapsKt.emptyMap();
    }
}
