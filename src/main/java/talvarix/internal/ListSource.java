/*
 * Abstract source of string lists with fixed defaults. Subclasses must supply getKey, getName,
 * getPrimaryList and getSecondaryList. Unless overridden, mode falls back to 1, version to 2 and
 * the enabled state to false, and the range, filtered, typed and extra lists fall back to empty
 * lists. Each method with a body first offers the call to a PatchRedirectCenter redirector and,
 * when one exists, returns its result instead.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListSource
{
    /**
     * The constructor has no body of its own, so the redirector call needs no early return.
     */
    public ListSource() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39009, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
    
    /**
     * The redirected result is cast and unboxed, so a redirector must return a non-null Integer
     * here, and a non-null Boolean in isEnabled, or a NullPointerException follows.
     */
    public int getMode() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39009, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return 1;
    }
    
    public abstract String getKey();
    
    public abstract String getName();
    
    public boolean isEnabled() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39009, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return false;
    }
    
    public int getVersion() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39009, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 2;
    }
    
    public abstract List<String> getPrimaryList(final int p0);
    
    /**
     * This default ignores both int arguments. Each call builds a new, mutable, empty ArrayList,
     * so callers may add to it without affecting other callers.
     */
    public List<String> getPrimaryRange(final int n, final int n2) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39009, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, new Object[]{this, Integer.valueOf(n), Integer.valueOf(n2)});
        }
        return new ArrayList<String>();
    }
    
    public abstract List<String> getSecondaryList(final int p0);
    
    public List<String> getSecondaryRange(final int n, final int n2) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39009, (short) 8);
        if (redirector != null) {
            return (List) redirector.redirect((short) 8, new Object[]{this, Integer.valueOf(n), Integer.valueOf(n2)});
        }
        return new ArrayList<String>();
    }
    
    /**
     * Same empty-list default as the range methods; n is ignored, as it is in getTypedList and
     * getExtraList.
     */
    public List<String> getFilteredList(final int n) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39009, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this, n);
        }
        return new ArrayList<String>();
    }
    
    public List<String> getTypedList(final int n) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39009, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7, this, n);
        }
        return new ArrayList<String>();
    }
    
    public List<String> getExtraList(final int n) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39009, (short) 9);
        if (redirector != null) {
            return (List) redirector.redirect((short) 9, this, n);
        }
        return new ArrayList<String>();
    }
}
