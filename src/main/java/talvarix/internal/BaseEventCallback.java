/*
 * Base callback whose four-argument result is ignored; subclasses implement only the five-argument
 * variant, which carries raw bytes.
 */
package talvarix.internal;

public abstract class BaseEventCallback implements ResultCallback2 {
    public BaseEventCallback() {
    }

    @Override
    public void onResult(int resultCode, int resultCode2, int serialNo, JceStruct resp) {
    }

    public abstract void onResult(int type, int errorCode, int eventcode, int version, byte[] jceData);
}
