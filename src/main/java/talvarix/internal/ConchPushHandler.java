/*
 * Joins the per-SIM bookkeeping of the inherited ListenerRegistry to push registration on an
 * IOuterSharkInterface. addListener records the caller with the superclass and, the first time a
 * SIM is seen, registers one IConchPushListener for it. onQuery drops and unregisters that
 * listener once the inherited hasListeners reports none left for the SIM. Incoming push bytes are
 * decoded into a DataPack and queued through the inherited enqueue, while SIM changes and reports
 * go straight to the shark interface.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.IOuterSharkInterface;

import java.util.HashMap;
import java.util.Map;

// 海螺push管理
public final class ConchPushHandler extends ListenerRegistry {
    /**
     * One shark listener per SIM id; it is a plain HashMap, so each access in this class is inside
     * synchronized (listeners).
     */
    public Map<Integer, IOuterSharkInterface.IConchPushListener> listeners;
    public IOuterSharkInterface sharkInterface;

    public ConchPushHandler(IOuterSharkInterface sharkInterface) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38906, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, sharkInterface);
            return;
        }
        listeners = new HashMap<>();
        this.sharkInterface = sharkInterface;
    }

    @Override
    public final void onSimChange(int simId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38906, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, simId);
            return;
        }
        // A SIM change only asks the shark interface to pull again for that SIM; registered
        // listeners are left as they are.
        sharkInterface.pullConch(simId);
    }

    @Override
    public final void onQuery(int simId, BaseCommandHandler option) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38906, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, simId, option);
            return;
        }
        super.onQuery(simId, option);
        // hasListeners is checked after super.onQuery has run; the shark-side listener is removed
        // only when none remain for the SIM.
        if (hasListeners(simId)) return;
        synchronized (listeners) {
            listeners.remove(Integer.valueOf(simId));
            sharkInterface.unregisterSharkPush(simId);
        }
    }

    @Override
    public final void onReport(long reportId, long querySeq, int simId, int opt, int flow, int appId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38906, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, Long.valueOf(reportId), Long.valueOf(querySeq), Integer.valueOf(simId),
                    Integer.valueOf(opt), Integer.valueOf(flow), Integer.valueOf(appId));
            return;
        }
        sharkInterface.reportConchResult(reportId, querySeq, simId, opt, flow, appId);
    }

    @Override
    public final void addListener(int simId, BaseCommandHandler pushOption) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38906, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, simId, pushOption);
            return;
        }
        super.addListener(simId, pushOption);
        synchronized (listeners) {
            // The SIM already has a shark listener, so only the superclass registration above
            // takes effect; each SIM keeps one push registration.
            if (listeners.containsKey(simId)) return;
            IOuterSharkInterface.IConchPushListener listener = new IOuterSharkInterface.IConchPushListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38905, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, ConchPushHandler.this);
                    }
                }

                @Override
                public final void onRecvPush(int simId, long target, long reportId, byte[] pushData) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38905, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, Integer.valueOf(simId), Long.valueOf(target),
                                Long.valueOf(reportId), pushData);
                        return;
                    }
                    // A payload that decodes to null is dropped; otherwise target and reportId
                    // travel with the decoded pack into the inherited queue.
                    DataPack pack = ProtoCodec.decode(pushData, new DataPack());
                    if (pack == null) return;
                    ConchPushHandler.this.enqueue(simId, new ConchItemWrapper(target, reportId, pack));
                }
            };
            // Stored before registering so that a later onQuery can find it and unregister the
            // SIM.
            listeners.put(simId, listener);
            sharkInterface.registerConchPush(simId, listener);
        }
    }
}
