/*
 * Decides whether a daily upload is due and, if so, batches cached entries from ActDataCache into
 * one request and sends it. onDone checks isReportDue and posts uploadCachedReports to
 * LooperProvider. The upload gathers entries under a 1024000-byte cap and sends them with an
 * UploadCallback, which on a zero return code flushes the cache and stores LAST_REPORT_TIME.
 * isReportDue reads that time, REPORT_INTERVAL in seconds, and an offset into the day from
 * getReportOffset. getReportOffset stores a random offset from randomReportOffset when none is
 * stored. The scheduling and upload methods catch Throwable and return false, 0 or nothing.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Random;

public class ReportScheduler implements Callback2
{
    static {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38659, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        }
    }
    
    public ReportScheduler() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38659, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
    
    /**
     * Both lists share one running total, and entries from getEntries are considered first. They
     * can therefore fill the cap before any entry from getStringEntries.
     */
    public static void uploadCachedReports() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38659, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            return;
        }
        try {
            final ActDataCache actDataCache = ServiceLocator2.get(ActDataCache.class);
            final BatchRequest batchRequest = new BatchRequest();
            batchRequest.items = new ArrayList<QueryRequest>();
            // Entries are batched while their total size stays below 1024000 bytes; larger ones are discarded.
            int totalSize = 0;
            final ArrayList<QueryRequest> pendingItems = actDataCache.getEntries();
            if (pendingItems != null) {
                final Iterator<QueryRequest> iterator = pendingItems.iterator();
                while (iterator.hasNext()) {
                    final QueryRequest queryRequest = iterator.next();
                    // Size is the serialized length from toByteArray.
                    final int length = queryRequest.toByteArray().length;
                    // An entry over 1024000 bytes on its own is cleared from the cache by its
                    // resultCode. It then also fails the total check below and is removed from the
                    // list.
                    if (length > 1024000) {
                        actDataCache.clearAction(queryRequest.resultCode);
                    }
                    final int newTotal = totalSize + length;
                    // Example: with 1000000 bytes already batched, a 30000-byte entry gives
                    // 1030000, which is not below 1024000, so it is removed. A later 20000-byte
                    // entry gives 1020000 and is still added, because the loop keeps going after
                    // an overflow.
                    if (newTotal < 1024000) {
                        batchRequest.items.add(queryRequest);
                        totalSize = newTotal;
                    }
                    else {
                        iterator.remove();
                    }
                }
            }
            final ArrayList<QueryRequest> cachedItems = actDataCache.getStringEntries();
            if (cachedItems != null) {
                final Iterator<QueryRequest> iterator2 = cachedItems.iterator();
                while (iterator2.hasNext()) {
                    final QueryRequest queryRequest2 = iterator2.next();
                    final int length2 = queryRequest2.toByteArray().length;
                    if (length2 > 1024000) {
                        actDataCache.clearString(queryRequest2.resultCode);
                    }
                    final int newTotal2 = totalSize + length2;
                    if (newTotal2 < 1024000) {
                        batchRequest.items.add(queryRequest2);
                        totalSize = newTotal2;
                    }
                    else {
                        iterator2.remove();
                    }
                }
            }
            // The callback holds this same cache, so flushing waits for the response.
            ServiceLocator2.get(NetworkService.class).sendRequest(3651, batchRequest, null, 0, new UploadCallback(actDataCache));
        }
        catch (final Throwable t) {
        }
    }
    
    /**
     * A stored interval of -1 turns reporting off. If the clock reads at or before the last report
     * time, the report is due only once the gap reaches the interval. Otherwise, inside the
     * interval, today's midnight plus the offset is the slot, moved back one interval if it is
     * still ahead. The report is due only if the last report was at or before that slot.
     */
    public static boolean isReportDue() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38659, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3);
        }
        try {
            final long currentTimeMillis = System.currentTimeMillis();
            // LAST_REPORT_TIME is in epoch milliseconds and defaults to 0, so with no stored time
            // the gap exceeds any interval and the report is due. REPORT_INTERVAL is in seconds
            // and defaults to 86400, one day.
            final long lastReportTime = ServiceLocator2.get(PrefStoreService.class).getDefaultStore().getLongOr(PrefKeys.LAST_REPORT_TIME, 0L);
            final long reportInterval = ServiceLocator2.get(PrefStoreService.class).getDefaultStore().getLongOr(PrefKeys.REPORT_INTERVAL, 86400L);
            if (reportInterval == -1L) {
                return false;
            }
            if (currentTimeMillis <= lastReportTime) {
                if (Math.abs(currentTimeMillis - lastReportTime) < reportInterval * 1000L) {
                    return false;
                }
            }
            else if (currentTimeMillis - lastReportTime < reportInterval * 1000L) {
                final Calendar instance = Calendar.getInstance();
                // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, so this gives today's
                // local midnight; milliseconds are not reset.
                instance.set(11, 0);
                instance.set(12, 0);
                instance.set(13, 0);
                final int reportOffset = getReportOffset();
                // Example: interval 86400, offset 7200, now 10:00, last report yesterday 23:00.
                // The slot is today 02:00, which is not ahead of now, and the last report precedes
                // it, so the report is due. At 01:00 the slot moves back to yesterday 02:00, and
                // the 23:00 report then makes it not due.
                long timeInMillis = instance.getTimeInMillis() + reportOffset * 1000L;
                if (timeInMillis > currentTimeMillis) {
                    timeInMillis -= reportInterval * 1000L;
                }
                if (lastReportTime > timeInMillis) {
                    return false;
                }
            }
            return true;
        }
        catch (final Throwable t) {
            return false;
        }
    }
    
    public static int getReportOffset() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38659, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4);
        }
        try {
            // -1 is the default, and any value of 0 or below is replaced by a new random offset
            // that is stored for later calls. On any throw the method returns 0, which puts the
            // slot at midnight.
            int randomReportOffset = ServiceLocator2.get(PrefStoreService.class).getDefaultStore().getInt(PrefKeys.REPORT_OFFSET, -1);
            if (randomReportOffset <= 0) {
                randomReportOffset = randomReportOffset();
                ServiceLocator2.get(PrefStoreService.class).getDefaultStore().putInt(PrefKeys.REPORT_OFFSET, randomReportOffset);
            }
            return randomReportOffset;
        }
        catch (final Throwable t) {
            return 0;
        }
    }
    
    // Random time of day between 01:00:00 and 19:59:59, in seconds.
    public static int randomReportOffset() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38659, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5);
        }
        int hours;
        int minutes;
        double secondsFraction;
        try {
            final Random random = new Random();
            // The seed mixes the current time with identity hashes of this Random and the
            // PrefStoreService, so calls made in the same millisecond can still differ.
            random.setSeed(System.currentTimeMillis() + System.identityHashCode(random) + System.identityHashCode(ServiceLocator2.get(PrefStoreService.class)));
            // Example: draws of 0.5, 0.25 and 0.5 give hour 10, minute 15 and second 30, an offset
            // of 36930 seconds.
            hours = (int)(random.nextDouble() * 19.0) + 1;
            minutes = (int)(random.nextDouble() * 60.0);
            secondsFraction = random.nextDouble();
        }
        catch (final Throwable t) {
            return 0;
        }
        return hours * 3600 + minutes * 60 + (int)(secondsFraction * 60.0);
    }
    
    /**
     * Synchronized on this instance. When no report is due it returns at once; otherwise it hands
     * the upload to LooperProvider.post instead of running it on the caller.
     */
    @Override
    public final synchronized void onDone() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38659, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        if (!isReportDue()) {
            return;
        }
        try {
            ServiceLocator2.get(LooperProvider.class).post(new Runnable() {
                {
                    final IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38657, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, ReportScheduler.this);
                    }
                }
                
                @Override
                public final void run() {
                    final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38657, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    ReportScheduler.uploadCachedReports();
                }
            }, "xxx");
        }
        catch (final Throwable t) {
        }
    }
    
    /**
     * Holds the cache whose entries were batched, so a successful response flushes that same
     * instance.
     */
    public static final class UploadCallback implements ResponseCallback
    {
        public final ActDataCache cache;
        
        public UploadCallback(final ActDataCache cache) {
            // The field is assigned before the redirect check, so it holds cache even when the
            // constructor is redirected.
            this.cache = cache;
            final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38658, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, cache);
            }
        }
        
        @Override
        public final void onResponse(final int seqNo, final int retCode, final int extraCode, final JceStruct response) {
            final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38658, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, Integer.valueOf(seqNo), Integer.valueOf(retCode), Integer.valueOf(extraCode), response);
                return;
            }
            // A nonzero retCode leaves the cache and LAST_REPORT_TIME untouched, so the next due
            // check still finds the report due.
            if (retCode != 0) {
                return;
            }
            try {
                // Both flushes run before the time is stored; if either throws, LAST_REPORT_TIME
                // keeps its old value.
                this.cache.flushActionStats();
                this.cache.flushStringStats();
                ServiceLocator2.get(PrefStoreService.class).getDefaultStore().putLong(PrefKeys.LAST_REPORT_TIME, System.currentTimeMillis());
            }
            catch (final Throwable t) {
            }
        }
    }
}
