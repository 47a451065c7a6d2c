package dualsim.common;

import android.content.Context;

import java.util.Vector;

/**
 * The king card check: its last result, its listeners and the apply and activation pages.
 */
public interface IKingCardInterface {
    void registerOnChangeListener(OnChangeListener listener);

    void unRegisterOnChangeListener(OnChangeListener listener);

    String getGuid();

    Vector<OnChangeListener> getOnChangeListeners();

    OrderCheckResult getResult();

    IKcApplyInterface generateApplyInterface(Context context);

    IKcApplyViewer generateApplyViewer(Context context);

    IKcActivationInterface generateActivationInterface(Context context);

    IKcActivationViewer generateActivationView(Context context);

    interface OnChangeListener {
        void onChanged(OrderCheckResult result);

        void onNetworkChanged(OrderCheckResult result);
    }
}
