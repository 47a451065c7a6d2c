/*
 * Handles conch records that arrive in two ways. Pushed records come through create as command
 * 10010 carrying a RecordListHolder. Pulled records come as the response to command 11, sent by
 * onSimChange, which buildResponse decodes as a RecordBatch. In both paths each item of a group
 * goes to enqueue with its result code. A group with no items becomes a TimeStats from buildReport
 * with code 3, and these are sent back either as the push reply Triple or as command 13.
 * Separately, onReport adds ExtendedStats to reports under lock and calls flushReports. That posts
 * a task which drains reports into one ConchBatch sent as command 0x15.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.Triple;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives pushed conch records through create, requests them with onSimChange, and collects
 * per-record results in reports. Those results are later sent in batches by flushReports.
 */
public final class ConchManager extends ListenerRegistry implements TripleFactory
{
    /**
     * Pending per-record results, appended by onReport and drained by the task posted in
     * flushReports. Both touch it only while holding lock.
     */
    public List<ExtendedStats> reports;
    /**
     * A zero-length array used only as a monitor, guarding reports and, in buildResponse, the
     * enqueue calls.
     */
    public byte[]              lock;
    
    /**
     * Both fields are set before the push registration, so this instance is complete when it is
     * handed out as the factory. If no NetworkService is found, the manager never receives pushes.
     */
    public ConchManager() {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38904, (short) 1);
        if(redirect != null) {
            redirect.redirect((short) 1, this);
            return;
        }
        this.reports = new ArrayList<ExtendedStats>();
        this.lock = new byte[0];
        final NetworkService networkService = ServiceLocator2.get(NetworkService.class);
        if(networkService != null) {
            networkService.requestPush(new RecordListHolder(), this);
        }
    }
    
    /**
     * Static accessor used by the anonymous classes below to reach reports. Like the others, it
     * can be taken over by a redirector.
     */
    public static List accessReports(final ConchManager manager) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38904, (short) 8);
        if(redirect != null) {
            return (List) redirect.redirect((short) 8, manager);
        }
        return manager.reports;
    }
    
    public static ConchResult accessBuildResponse(final ConchManager manager, final int cmdId, final JceStruct jceStruct) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38904, (short) 9);
        if(redirect != null) {
            return (ConchResult) redirect.redirect((short) 9, manager, cmdId, jceStruct);
        }
        return manager.buildResponse(cmdId, jceStruct);
    }
    
    public static byte[] accessLock(final ConchManager manager) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38904, (short) 7);
        if(redirect != null) {
            return (byte[]) redirect.redirect((short) 7, manager);
        }
        return manager.lock;
    }
    
    /**
     * Sends nothing unless ConchPolicy.shouldRequest accepts the type or a NetworkService exists.
     * Otherwise it issues command 11 with a RecordBatch as the response template.
     */
    @Override
    public final void onSimChange(final int conchType) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38904, (short) 5);
        if(redirect != null) {
            redirect.redirect((short) 5, this, conchType);
            return;
        }
        if(!ConchPolicy.shouldRequest(conchType)) {
            return;
        }
        final ConchRequest conchRequest = new ConchRequest();
        conchRequest.type = conchType;
        final NetworkService networkService = ServiceLocator2.get(NetworkService.class);
        if(networkService == null) {
            return;
        }
        networkService.sendRequest(11, conchRequest, new RecordBatch(), 2, new ResponseCallback() {
            {
                // The instance initializer only gives a redirector the chance to see the
                // callback's creation. It has no local work.
                final IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38903, (short) 1);
                if(redirector1 != null) {
                    redirector1.redirect((short) 1, this, ConchManager.this);
                }
            }
            
            @Override
            public final void onResponse(final int cmdId, final int retCode, final int dataRetCode, final JceStruct response) {
                final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38903, (short) 2);
                if(redirector != null) {
                    redirector.redirect((short) 2, this, Integer.valueOf(cmdId), Integer.valueOf(retCode),
                                        Integer.valueOf(dataRetCode), response);
                    return;
                }
                try {
                    // buildResponse runs before retCode is checked. So even on a failed return
                    // code the timestamp is stored and any decoded items are enqueued, and only
                    // the command 13 reply is skipped.
                    final ConchResult conchResult = ConchManager.accessBuildResponse(ConchManager.this, cmdId, response);
                    if(retCode != 0) {
                        return;
                    }
                    if(conchResult != null) {
                        final ArrayList<TimeStats> stats = conchResult.stats;
                        // Command 13 is sent only when some group had no items, since only those
                        // add stats. For example, groups of 0 and 3 items give one stat and one
                        // send.
                        if(stats != null && stats.size() != 0) {
                            ServiceLocator2.get(NetworkService.class).sendRequest(13, conchResult, new IntValue(), 2, null);
                        }
                    }
                }
                catch (final Throwable t) {
                    AppLog.logError("ConchService", t.getMessage());
                }
            }
        });
    }
    
    /**
     * Returns a push reply only for command 10010 with at least one group. Any other command, a
     * null struct, or a null or empty group list returns null.
     */
    @Override
    public final Triple<Long, Integer, JceStruct> create(final long pushId, final int cmdId, final JceStruct jceStruct) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38904, (short) 2);
        if(redirect != null) {
            return (Triple) redirect.redirect((short) 2, new Object[] {this, pushId, cmdId,
                    jceStruct});
        }
        else {
            ConchResult conchResult = null;
            try {
                if(cmdId == 10010 && jceStruct != null) {
                    // A struct of another type under command 10010 throws ClassCastException here,
                    // which the catch turns into a null result.
                    final RecordListHolder recordListHolder = (RecordListHolder)jceStruct;
                    if(recordListHolder.groups != null && recordListHolder.groups.size() != 0) {
                        conchResult = new ConchResult();
                        conchResult.stats = new ArrayList<TimeStats>();
                        for(final RecordGroup recordGroup : recordListHolder.groups) {
                            // Example: groups A with no items and B with two items give one
                            // TimeStats for A, with code 3 and null data, and two enqueue calls
                            // for B.
                            if(recordGroup.items == null || recordGroup.items.size() == 0) {
                                final TimeStats buildReport = buildReport(recordGroup.startTime, recordGroup.endTime, null, 3);
                                conchResult.stats.add(buildReport);
                            }
                            else {
                                for(final DataPack dataPack : recordGroup.items) {
                                    final ConchItemWrapper conchItemWrapper = new ConchItemWrapper(
                                            recordGroup.startTime,
                                            recordGroup.endTime,
                                            dataPack);
                                    this.enqueue(dataPack.resultCode, conchItemWrapper);
                                }
                            }
                        }
                    }
                }
                // If every group has items, conchResult is still non-null with an empty stats
                // list, and a reply is returned.
                if(conchResult == null) {
                    return null;
                }
                // The Triple2 only carries the three values. They are copied into a dualsim Triple
                // for the interface's return type.
                final Triple2<Long, Integer, JceStruct> triple2 = new Triple2<>(pushId, cmdId, conchResult);
                return new Triple<>(triple2.first, triple2.second, triple2.third);
            }
            catch (final Throwable t) {
                // On any throwable, the log is flushed and no reply is given for this push.
                AppLog.flush();
                return null;
            }
        }
    }
    
    /**
     * Stores one ExtendedStats per call and triggers a flush, so reports leave in batches rather
     * than one by one.
     */
    @Override
    public final void onReport(final long startTime, final long endTime, final int flagE, final int flagD, final int flagF, final int flagG) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38904, (short) 3);
        if(redirect != null) {
            redirect.redirect((short) 3, new Object[] {this, startTime, endTime, flagE, flagD,
                    flagF, flagG});
        }
        else {
            final ExtendedStats extendedStats = new ExtendedStats();
            extendedStats.startTime = startTime;
            extendedStats.endTime = endTime;
            extendedStats.flagE = flagE;
            extendedStats.flagD = flagD;
            extendedStats.flagF = flagF;
            // flagF selects which field receives the value
            switch(flagF) {
                default:
                    extendedStats.flagG = flagG;
                    break;
                case 2:
                    extendedStats.flagH = flagG;
                    break;
                case 1:
                    extendedStats.flagC = flagG;
                    break;
            }
            synchronized(this.lock) {
                this.reports.add(extendedStats);
            }
            // Each call posts its own flush task. The first task to run drains every pending
            // report, and later ones find the list empty and send nothing.
            this.flushReports();
        }
    }
    
    /**
     * Used by the command 11 callback. It stores the current time under "sp_c_lpt" plus cmdId in
     * the default preference store, so command 11 writes "sp_c_lpt11". A failure there is ignored
     * and decoding still proceeds.
     */
    public final ConchResult buildResponse(final int cmdId, final JceStruct jceStruct) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38904, (short) 6);
        if(redirect != null) {
            return (ConchResult) redirect.redirect((short) 6, this, cmdId, jceStruct);
        }
        else {
            try {
                ServiceLocator2.get(PrefStoreService.class).getDefaultStore().putLong(
                        "sp_c_lpt" + cmdId,
                        System.currentTimeMillis());
            }
            catch (final Throwable t) {}
            try {
                if(jceStruct != null) {
                    // A struct that is not a RecordBatch throws here. The catch prints the trace
                    // and null is returned.
                    final RecordBatch recordBatch = (RecordBatch)jceStruct;
                    if(recordBatch.groups != null && recordBatch.groups.size() != 0) {
                        final ConchResult conchResult = new ConchResult();
                        conchResult.stats = new ArrayList<TimeStats>();
                        for(final RecordGroup recordGroup : recordBatch.groups) {
                            if(recordGroup.items == null || recordGroup.items.size() == 0) {
                                conchResult.stats.add(buildReport(recordGroup.startTime, recordGroup.endTime, null, 3));
                            }
                            else {
                                // Unlike create, this path holds lock while enqueuing a group's
                                // items, so each group's items are enqueued as one block.
                                synchronized(this.lock) {
                                    for(final DataPack dataPack : recordGroup.items) {
                                        final ConchItemWrapper conchItemWrapper = new ConchItemWrapper(
                                                recordGroup.startTime,
                                                recordGroup.endTime,
                                                dataPack);
                                        this.enqueue(dataPack.resultCode, conchItemWrapper);
                                    }
                                }
                            }
                        }
                        // A result is returned whenever there is at least one group, even if its
                        // stats list stays empty.
                        return conchResult;
                    }
                }
            }
            catch (final Throwable t) {
                t.printStackTrace();
            }
            // Reached for a null struct, a null or empty group list, or a caught throwable.
            return null;
        }
    }
    
    /**
     * Synchronized on this object, not on lock, so it never blocks onReport's append. If no
     * LooperProvider exists, nothing is posted and reports stay pending until a later flush.
     */
    public final synchronized void flushReports() {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38904, (short) 4);
        if(redirect != null) {
            redirect.redirect((short) 4, this);
        }
        else {
            final LooperProvider looperProvider = ServiceLocator2.get(LooperProvider.class);
            if(looperProvider == null) {
                return;
            }
            looperProvider.post(new Runnable() {
                {
                    final IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38902, (short) 1);
                    if(redirector1 != null) {
                        redirector1.redirect((short) 1, this, ConchManager.this);
                    }
                }
                
                @Override
                public final void run() {
                    final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38902, (short) 2);
                    if(redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    // Any throwable is swallowed. Since reports were already cleared, a send that
                    // fails after the drain loses that batch.
                    try {
                        ConchBatch conchBatch = null;
                        // Move the pending reports into a batch under the lock
                        synchronized (ConchManager.accessLock(ConchManager.this)) {
                            // Copying and clearing inside one lock block means a report added at
                            // the same time lands either in this batch or in the next, never in
                            // both or in neither.
                            if (ConchManager.accessReports(ConchManager.this).size() > 0) {
                                conchBatch = new ConchBatch();
                                conchBatch.reports = new ArrayList(ConchManager.accessReports(ConchManager.this));
                                ConchManager.accessReports(ConchManager.this).clear();
                            }
                        }
                        // reports is always set when a batch is made, so this reduces to checking
                        // that something was drained.
                        if (conchBatch != null && conchBatch.reports != null) {
                            ServiceLocator2.get(NetworkService.class).sendRequest(0x15, conchBatch, new StatusCode(), 2, null);
                        }
                    } catch (final Throwable t) {
                    }
                }
            }, "conchRet");
        }
    }
}
