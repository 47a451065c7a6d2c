/*
 * String-keyed store of ints, longs, floats, booleans and strings, with removal, clearing, a
 * getAll view, and two ways to persist: commit, which returns a boolean, and apply, which returns
 * nothing. Each type has a key-only getter and a getter that also takes a fallback: getIntValue
 * and getInt for ints, two getBoolean overloads for booleans, and names ending in Or for the rest.
 */
package talvarix.internal;

import java.util.Map;

public interface KeyValueStore
{
    boolean contains(final String p0);
    
    boolean remove(final String p0);
    
    boolean getBoolean(final String p0);
    
    void clear();
    
    boolean commit();
    
    void apply();
    
    Map<String, ?> getAll();
    
    int getInt(final String p0, final int p1);
    
    long getLong(final String p0);
    
    long getLongOr(final String p0, final long p1);
    
    float getFloat(final String p0);
    
    float getFloatOr(final String p0, final float p1);
    
    boolean getBoolean(final String p0, final boolean p1);
    
    int getIntValue(final String p0);
    
    String getString(final String p0);
    
    String getStringOr(final String p0, final String p1);
    
    boolean putInt(final String p0, final int p1);
    
    boolean putLong(final String p0, final long p1);
    
    boolean putFloat(final String p0, final float p1);
    
    boolean putBoolean(final String p0, final boolean p1);
    
    boolean putString(final String p0, final String p1);
}
