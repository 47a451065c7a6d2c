package talvarix.internal;

import android.text.TextUtils;

/**
 * Whether a stored record (RecordDao, table r_tb) can be used: it must name the process it runs in
 * (GourdItem.procIn, "servers" unless the server says otherwise). A row without one reads as missing
 * and is written again.
 */
public final class RecordChecker {

    private RecordChecker() {
    }

    public static boolean isValid(String procIn) {
        return !TextUtils.isEmpty(procIn);
    }
}
