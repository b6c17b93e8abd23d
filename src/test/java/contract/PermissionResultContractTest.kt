/*
 * Checks that PermissionResultContract turns a result Intent into permission names mapped to
 * whether each was granted.
 */
package contract

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PermissionResultContractTest {

    /**
     * Uses the extra keys of androidx's multiple-permissions request contract.
     */
    private fun result(grants: IntArray) = Intent()
        .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", arrayOf("a", "b"))
        .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", grants)

    @Test
    fun resultBecomesAMapOfGrants() {
        val contract = PermissionResultContract()
        // -1 is RESULT_OK, and grants of 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED;
        // toList() also checks the order.
        assertEquals(listOf("a" to true, "b" to false), contract.parseResult(-1, result(intArrayOf(0, -1))).toList())
        // A grants array shorter than the permissions yields entries only for the paired
        // permissions.
        assertEquals(mapOf("a" to true), contract.parseResult(-1, result(intArrayOf(0))))
        assertEquals(emptyMap<Any, Any>(), contract.parseResult(0, result(intArrayOf(0, 0))))
        assertEquals(emptyMap<Any, Any>(), contract.parseResult(-1, null))
    }
}
