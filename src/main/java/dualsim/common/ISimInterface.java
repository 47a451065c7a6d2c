package dualsim.common;

import android.content.Context;
import java.util.ArrayList;

/**
 * The dual-SIM facts the SDK offers the host: which slots hold cards, their IMSI and ICCID, the data slot, and
 * whether the adapter for this phone was fetched.
 */
public interface ISimInterface {
    boolean isPermLocationWarning();

    boolean isPermInstalledPackagesWarning();

    int checkSpecialPermission(Context context, int permission);

    boolean isDualSimAdapter();

    boolean isDualSimCards();

    boolean isSingleSimCard();

    ArrayList<Integer> getAvailableSimSlotsList(Context context);

    boolean isAdapterFetchSuccessAfterStartup();

    String getSlotIMSI(int slotId, Context context);

    String getSlotIccId(int slotId, Context context);

    String getSingleIccId(Context context);

    void clearSingleIccid();

    int getActiveDataTrafficSimSlot(Context context);

    boolean fetchSoluAndSave();

    boolean fetchSoluAndSaveSafely();

    boolean reFetchAdapterIfNeed(boolean isNeedFetchSdkPhoneNumSolu);
}
