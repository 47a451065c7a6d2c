package dualsim.common;

import android.os.Handler;

/**
 * King card change listeners for a shell host, which takes each change as a Message.
 */
public interface IKingCardShelInterface {
    void registerShellOnChangeListener(Handler.Callback listener);

    void unRegisterShellOnChangeListener(Handler.Callback listener);
}
