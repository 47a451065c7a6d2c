/*
 * Turns one incoming packet for a registered push command into a reply request queued on a
 * SharkProcessProxy. The pair holds the registration: its first element is the JceStruct template
 * that decodes the packet, and its second is the handler that builds the reply. doWork either
 * hands the raw bytes to an AbstractPacketCodec or decodes them and asks a ResultProvider. A
 * non-null result becomes a PushRequest appended to the proxy's pendingRequests under its lock.
 * Message 1 on the proxy's workHandler then moves the queue into a DispatchTask.
 */
package talvarix.internal;

import android.util.Pair;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class PendingResponseTask extends CountedTask
{
    public final long phid;
    public final byte[] data;
    public final Pair<JceStruct, ResultProvider> pair;
    public final int cmd;
    public final SharkProcessProxy proxy;
    public final int packetSeqNo;

    public PendingResponseTask(final SharkProcessProxy proxy, final Pair<JceStruct, ResultProvider> pair, final int packetSeqNo, final long phid, final int cmd, final byte[] data) {
        this.proxy = proxy;
        this.pair = pair;
        this.packetSeqNo = packetSeqNo;
        this.phid = phid;
        this.cmd = cmd;
        this.data = data;
        // When the patch center returns a redirector for this id, it also receives the constructor
        // arguments; the fields are already set either way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39058, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, proxy, pair, Integer.valueOf(packetSeqNo), Long.valueOf(phid), Integer.valueOf(cmd), data);
        }
    }

    @Override
    public final void doWork() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39058, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The handler type picks the path: a codec gets the undecoded bytes, and anything else is
        // cast to ResultProvider and gets a decoded struct.
        final Object o = this.pair.second;
        if (o instanceof AbstractPacketCodec) {
            final Triple2 encode = ((AbstractPacketCodec)o).encode(this.packetSeqNo, this.phid, this.cmd, this.data);
            // A null result from the codec means no reply is queued for this packet.
            if (encode != null) {
                final int next = this.proxy.idGenerator.next();
                final int packetSeqNo = this.packetSeqNo;
                final long phid = this.phid;
                final int command = (Integer) encode.second;
                final byte[] payload = (byte[]) encode.third;
                final SharkProcessProxy proxy = this.proxy;
                // The reply gets a fresh seqNo, connId -1, fixed flags, no response handler and
                // timeout -1, so DispatchTask falls back to its 605000 ms default. With no
                // handler, completeRequest later drops the entry without a callback.
                final SharkProcessProxy.PushRequest pushRequest = proxy.new PushRequest(next, packetSeqNo, phid, -1L, command, null, payload, null, 1073741824, null, -1L, 0L);
                synchronized (this.proxy.lock) {
                    this.proxy.pendingRequests.add(pushRequest);
                }
                // Posted after the lock is released; message 1 makes WorkHandler move every queued
                // request, not only this one, into a single DispatchTask.
                this.proxy.workHandler.sendEmptyMessage(1);
            }
        }
        else {
            final JceStruct jceStruct = JceCodec.decode(this.data, this.pair.first);
            final Triple2 provided = ((ResultProvider)o).provide(this.phid, this.cmd, jceStruct);
            if (provided != null) {
                final SharkProcessProxy proxy2 = this.proxy;
                // This reply carries a JceStruct as cmdInfo and no bytes, so DispatchTask encodes
                // cmdInfo with JceCodec when it sends.
                final SharkProcessProxy.PushRequest pushRequest2 = proxy2.new PushRequest(proxy2.idGenerator.next(), this.packetSeqNo, this.phid, -1L, (Integer) provided.second, (JceStruct) provided.third, null, null, 1073741824, null, -1L, 0L);
                synchronized (this.proxy.lock) {
                    this.proxy.pendingRequests.add(pushRequest2);
                }
                this.proxy.workHandler.sendEmptyMessage(1);
            }
        }
    }
}
