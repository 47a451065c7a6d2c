package dualsim.common;

/**
 * The host app's side of IPhoneInfoBridge: it answers getInfo and hears onCalledOnThread.
 */
public abstract class PhoneInfoBridge extends IPhoneInfoBridge.Stub {
    public abstract Object getInfo(String key);

    public abstract void onCalledOnThread(int what, String info);

    @Override
    public Object onGetInfo(String key) {
        return getInfo(key);
    }

    @Override
    public void onCalledOnThreadInner(int what, String info) {
        onCalledOnThread(what, info);
    }
}
