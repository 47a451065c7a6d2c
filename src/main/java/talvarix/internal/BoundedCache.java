/*
 * Keeps at most maxSize key-value pairs in a LinkedHashMap and evicts by insertion order. put
 * removes the earliest-inserted key when the map is already full, and get is a plain lookup that
 * leaves that order unchanged. Each method first asks PatchRedirectCenter for a redirector; when
 * one is returned, the call goes to it and the local body is skipped.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.LinkedHashMap;
import java.util.Set;

public final class BoundedCache<K, V>
{
    public int maxSize;
    public LinkedHashMap<K, V> entries;
    
    public BoundedCache() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39190, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.maxSize = -1;
        this.entries = new LinkedHashMap<K, V>();
        this.maxSize = 200;
    }
    
    public final V get(final K k) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39190, (short) 3);
        if (redirector != null) {
            return (V) redirector.redirect((short) 3, this, k);
        }
        return this.entries.get(k);
    }
    
    public final V put(final K k, V put) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39190, (short) 2);
        if (redirector != null) {
            return (V) redirector.redirect((short) 2, this, k, put);
        }
        // drop the oldest entry once the limit is reached
        if (this.entries.size() >= this.maxSize) {
            final Set<K> keySet = this.entries.keySet();
            if (keySet != null) {
                this.entries.remove(keySet.iterator().next());
            }
        }
        // Returns the value previously stored under k, or null when there was none.
        put = this.entries.put(k, put);
        return put;
    }
}
