/*
 * Records user actions and string data by handing each call to the ActDataCache instance that
 * ServiceLocator2 returns. Each method first asks PatchRedirectCenter for a redirector under id
 * 38720 and its own index; when one exists, the call and its arguments go there and the local body
 * is skipped. The short overloads of rtActData and rtStrData pass false for both flags. The list
 * forms of rtStrData join the list into one string and then call the single-string form, so every
 * string report ends in recordString. When a reporting method runs locally and completes, it
 * returns true.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pelmelix.common.gourd.vine.IActionReportService;

public final class ActionReporter implements IActionReportService
{
    /**
     * Stores s under n with recordString. Any Throwable from the lookup or the call is caught, so
     * the caller gets true either way.
     */
    @Override
    public final boolean rtStrData(final int n, final String s, final boolean b, final boolean b2) {
        // Index 8 names this overload to the redirector, and the redirector's boxed result is
        // returned in place of the local body.
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38720, (short)8);
        if (redirector != null) {
            return (boolean)redirector.redirect((short)8, new Object[] { this, n, s, b, b2 });
        }
        try {
            ServiceLocator2.<ActDataCache>get(ActDataCache.class).recordString(n, s);
            return true;
        }
        catch (Throwable t) {
            return true;
        }
    }
    
    /**
     * Only passes the new instance to redirector index 1 when one is registered, because the class
     * has no fields to set up.
     */
    public ActionReporter() {
        super();
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38720, (short)1);
        if (redirector != null) {
            redirector.redirect((short)1, (Object)this);
        }
    }
    
    /**
     * Undoes rtStateData through removeString. There is no catch here, so an exception from the
     * cache reaches the caller.
     */
    @Override
    public final boolean clearStateData(final int n, final String s) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38720, (short)13);
        if (redirector != null) {
            return (boolean)redirector.redirect((short)13, new Object[] { this, n, s });
        }
        ServiceLocator2.<ActDataCache>get(ActDataCache.class).removeString(n, s);
        return true;
    }
    
    /**
     * Counterpart of rtStateDate: it calls removeStringOnce for n.
     */
    @Override
    public final boolean clearStateDate(final int n) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38720, (short)15);
        if (redirector != null) {
            return (boolean)redirector.redirect((short)15, new Object[] { this, n });
        }
        ServiceLocator2.<ActDataCache>get(ActDataCache.class).removeStringOnce(n);
        return true;
    }
    
    /**
     * Returns the cache's config state unchanged, which is the value setSaveSwitch stores.
     */
    @Override
    public final int getSaveSwitch() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38720, (short)4);
        if (redirector != null) {
            return (int)redirector.redirect((short)4, (Object)this);
        }
        return ServiceLocator2.<ActDataCache>get(ActDataCache.class).getConfigState();
    }
    
    /**
     * Same as the four-argument rtActData with both flags false.
     */
    @Override
    public final boolean rtActData(final int n, final int n2) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38720, (short)5);
        if (redirector != null) {
            return (boolean)redirector.redirect((short)5, new Object[] { this, n, n2 });
        }
        return this.rtActData(n, n2, false, false);
    }
    
    /**
     * Same as the four-argument rtStrData with both flags false.
     */
    @Override
    public final boolean rtStrData(final int n, final String s) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38720, (short)7);
        if (redirector != null) {
            return (boolean)redirector.redirect((short)7, new Object[] { this, n, s });
        }
        return this.rtStrData(n, s, false, false);
    }
    
    /**
     * Only n and n2 go to reportActionWithValue; b and b2 are not passed to the cache.
     */
    @Override
    public final boolean rtActData(final int n, final int n2, final boolean b, final boolean b2) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38720, (short)6);
        if (redirector != null) {
            return (boolean)redirector.redirect((short)6, new Object[] { this, n, n2, b, b2 });
        }
        ServiceLocator2.<ActDataCache>get(ActDataCache.class).reportActionWithValue(n, n2);
        return true;
    }
    
    /**
     * Joins the list with ";" as the separator, so ["a","b"] is recorded as "a;b".
     */
    @Override
    public final boolean rtStrData(final int n, final List<String> list) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38720, (short)9);
        if (redirector != null) {
            return (boolean)redirector.redirect((short)9, new Object[] { this, n, list });
        }
        return this.rtStrData(n, list, ";", false, false);
    }
    
    /**
     * Maps each key to its long value followed by ",0", so 7 -> 42 becomes 7 -> "42,0", and saves
     * the result with saveConfig. A null map saves nothing. A null value becomes "null,0" through
     * string concatenation. Any Throwable during the conversion or the save is dropped.
     */
    @Override
    public final void setEmids(final Map<Integer, Long> map) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38720, (short)2);
        if (redirector == null) {
            if (map != null) {
                try {
                    final HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
                    for (final Map.Entry<Integer, Long> entry : map.entrySet()) {
                        hashMap.put(entry.getKey(), entry.getValue() + ",0");
                    }
                    ServiceLocator2.<ActDataCache>get(ActDataCache.class).saveConfig(hashMap);
                }
                catch (Throwable t) {}
            }
            return;
        }
        redirector.redirect((short)2, (Object)this, (Object)map);
    }
    
    /**
     * Like the two-argument list form, but the caller chooses the separator s.
     */
    @Override
    public final boolean rtStrData(final int n, final List<String> list, final String s) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38720, (short)10);
        if (redirector != null) {
            return (boolean)redirector.redirect((short)10, new Object[] { this, n, list, s });
        }
        return this.rtStrData(n, list, s, false, false);
    }
    
    /**
     * Calls recordStringOnce for n; clearStateDate removes it again through removeStringOnce.
     */
    @Override
    public final boolean rtStateDate(final int n) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38720, (short)14);
        if (redirector != null) {
            return (boolean)redirector.redirect((short)14, new Object[] { this, n });
        }
        ServiceLocator2.<ActDataCache>get(ActDataCache.class).recordStringOnce(n);
        return true;
    }
    
    /**
     * Writes n straight into the cache's config state, which getSaveSwitch reads back.
     */
    @Override
    public final void setSaveSwitch(final int n) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38720, (short)3);
        if (redirector != null) {
            redirector.redirect((short)3, (Object)this, n);
            return;
        }
        ServiceLocator2.<ActDataCache>get(ActDataCache.class).setConfigState(n);
    }
    
    /**
     * Adds s under n with addString; clearStateData is the matching removal.
     */
    @Override
    public final boolean rtStateData(final int n, final String s) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38720, (short)12);
        if (redirector != null) {
            return (boolean)redirector.redirect((short)12, new Object[] { this, n, s });
        }
        ServiceLocator2.<ActDataCache>get(ActDataCache.class).addString(n, s);
        return true;
    }
    
    @Override
    public final boolean rtStrData(final int n, final List<String> list, final String s, final boolean b, final boolean b2) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38720, (short)11);
        if (redirector != null) {
            return (boolean)redirector.redirect((short)11, new Object[] { this, n, list, s, b, b2 });
        }
        // joined stays null for a null or empty list, so in that case the single-string overload
        // records null.
        String joined = null;
        // The first element is taken as it is, and each later element is added after separator s.
        // For example, ["x","y","z"] with "|" gives "x|y|z", and a one-element list gives that
        // element with no separator.
        if (list != null && list.size() > 0) {
            for (final String s2 : list) {
                if (joined == null) {
                    joined = s2;
                }
                else {
                    joined = joined + s + s2;
                }
            }
        }
        return this.rtStrData(n, joined, b, b2);
    }
}
