/*
 * Forwards a packet to the host through the proxy's channel instead of answering it in this
 * process. sendRequest submits a task to the proxy's executor that packs the packet and this
 * listener's cia string into a Bundle of request type 101, and it returns null at once. provide
 * returns null unless a patch redirector takes the call.
 */
package talvarix.internal;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ResponseListener implements PacketSender
{
    public final String cia;
    public final SharkProcessProxy proxy;

    public ResponseListener(final SharkProcessProxy proxy, final String cia) {
        this.proxy = proxy;
        this.cia = cia;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39057, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, proxy, cia);
        }
    }

    /**
     * The caller never gets a synchronous result: the Bundle is built and sent later on the
     * executor thread, and null is returned right after submission.
     */
    @Override
    public final Triple2<Long, Integer, JceStruct> sendRequest(final int serverSeqNo, final long packetHeaderId, final int command, final byte[] data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39057, (short) 3);
        if (redirector != null) {
            return (Triple2) redirector.redirect((short) 3, this, Integer.valueOf(serverSeqNo), Long.valueOf(packetHeaderId),
                    Integer.valueOf(command), data);
        }
        // The anonymous task captures the final parameters and reads the cia field, so the data
        // array's contents are read when doWork runs, not when sendRequest is called.
        this.proxy.executor.submit(new CountedTask() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39056, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ResponseListener.this, Integer.valueOf(serverSeqNo), Integer.valueOf(command),
                            Long.valueOf(packetHeaderId), data);
                }
            }

            @Override
            public final void doWork() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39056, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                final Bundle bundle = new Bundle();
                bundle.putString("s.cia", cia);
                // Type 101 marks a forwarded packet; s.sn, s.cm, s.phid and s.phd carry the server
                // sequence, command, header id and raw bytes.
                bundle.putInt("s.rt", 101);
                bundle.putInt("s.sn", serverSeqNo);
                bundle.putInt("s.cm", command);
                bundle.putLong("s.phid", packetHeaderId);
                bundle.putByteArray("s.phd", data);
                ResponseListener.this.proxy.channel.send(bundle);
            }
        });
        return null;
    }

    /**
     * Without a redirector this always returns null, so PendingResponseTask, which skips null
     * results, queues no reply when handed this object as its provider.
     */
    @Override
    public final Triple2<Long, Integer, JceStruct> provide(final long packetHeaderId, final int command, final JceStruct jceStruct) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39057, (short) 2);
        if (redirector != null) {
            return (Triple2) redirector.redirect((short) 2, new Object[]{this, Long.valueOf(packetHeaderId), Integer.valueOf(command), jceStruct});
        }
        return null;
    }
}
