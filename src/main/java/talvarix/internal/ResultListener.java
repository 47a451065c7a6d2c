/*
 * Relays request results to the host process as Bundles through the proxy's channel. The
 * byte-array onResult submits a task to the proxy's executor. That task packs pid, request and
 * server sequence numbers, command, both return codes and the response bytes, tagged with this
 * listener's cia and request type 100. The JceStruct overload does nothing unless a patch
 * redirector handles it.
 */
package talvarix.internal;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ResultListener implements PushResultListener
{
    public final String cia;
    public final SharkProcessProxy proxy;

    public ResultListener(final SharkProcessProxy proxy, final String cia) {
        this.proxy = proxy;
        this.cia = cia;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39055, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, proxy, cia);
        }
    }

    /**
     * Without a redirector this overload has no effect, and the response struct is not forwarded
     * anywhere.
     */
    @Override
    public final void onResult(final int pid, final int packetSeqNo, final int seqNo, final JceStruct response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39055, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, Integer.valueOf(pid), Integer.valueOf(packetSeqNo), Integer.valueOf(seqNo), response);
        }
    }

    /**
     * Returns right after submitting; the Bundle is built and sent later on the executor, so the
     * caller cannot learn whether sending worked.
     */
    @Override
    public final void onResult(final int pid, final int requestSeqNo, final int serverSeqNo, final int command, final int retCode, final int dataRetCode, final byte[] data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39055, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, Integer.valueOf(pid), Integer.valueOf(requestSeqNo), Integer.valueOf(serverSeqNo),
                    Integer.valueOf(command), Integer.valueOf(retCode), Integer.valueOf(dataRetCode), data);
            return;
        }
        // The anonymous task captures the final parameters, so the data array is read when doWork
        // runs, and changes made to it in between are what get sent.
        this.proxy.executor.submit(new CountedTask() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39054, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ResultListener.this, Integer.valueOf(pid), Integer.valueOf(requestSeqNo),
                            Integer.valueOf(serverSeqNo), Integer.valueOf(command), Integer.valueOf(retCode),
                            Integer.valueOf(dataRetCode), data);
                }
            }

            @Override
            public final void doWork() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39054, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                final Bundle bundle = new Bundle();
                bundle.putString("s.cia", cia);
                // Type 100 marks a result, distinct from 101 for forwarded packets; s.rc and s.drc
                // carry retCode and dataRetCode separately, and s.rpd holds the response bytes.
                bundle.putInt("s.rt", 100);
                bundle.putInt("s.pid", pid);
                bundle.putInt("s.isn", requestSeqNo);
                bundle.putInt("s.sn", serverSeqNo);
                bundle.putInt("s.cm", command);
                bundle.putInt("s.rc", retCode);
                bundle.putInt("s.drc", dataRetCode);
                bundle.putByteArray("s.rpd", data);
                ResultListener.this.proxy.channel.send(bundle);
            }
        });
    }
}
