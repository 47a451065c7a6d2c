/*
 * Declares the network session that TalvaRixManager2 hands out. Requests carry an int uri and an
 * embed id, report through callbacks and return a weak reference to a ResponseHolder. Alongside
 * these sit raw data sends, Bundle exchange, a listener, per-uri codec options, release and a
 * token.
 */
package talvarix.internal;

import android.os.Bundle;

import java.lang.ref.WeakReference;

public interface KcSession {
    public abstract WeakReference<ResponseHolder> sendRequest(int uri,
            byte[] body, int embedId, BaseEventCallback callback);

    public abstract WeakReference<ResponseHolder> openChannel(int uri,
            JceStruct body, JceStruct ret, int embedId,
            ResultCallback2 callback);

    /**
     * Behaves as openChannel with an added timeout value.
     */
    public abstract WeakReference<ResponseHolder> openChannelWithTimeout(int uri,
            JceStruct body, JceStruct ret, int embedId,
            ResultCallback2 callback, long timeout);

    public abstract void bindChannel(JceStruct body, ResultProvider lbs);

    public abstract ResultProvider getChannel(int uri);

    public abstract void setListener(ResultCallback callback);

    public abstract void setOption(int type, int uri, AbstractPacketCodec codec);

    public abstract void sendData(int uri, long stamp, int qos, byte[] data);

    public abstract void sendBundle(Bundle b);

    public abstract void receiveBundle(Bundle b);

    public abstract void release();

    public abstract String getToken();
}
