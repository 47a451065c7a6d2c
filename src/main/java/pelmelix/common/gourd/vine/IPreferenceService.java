package pelmelix.common.gourd.vine;

import java.util.Map;

/**
 * A key-value preference store with transactions.
 */
public interface IPreferenceService {
    void beginTransaction();

    void clear();

    boolean contains(String paramString);

    boolean endTransaction();

    Map<String, ?> getAll();

    boolean getBoolean(String paramString);

    boolean getBoolean(String paramString, boolean paramBoolean);

    float getFloat(String paramString);

    float getFloat(String paramString, float paramFloat);

    int getInt(String paramString);

    int getInt(String paramString, int paramInt);

    long getLong(String paramString);

    long getLong(String paramString, long paramLong);

    IPreferenceService getPrfs(String paramString);

    IPreferenceService getPrfs(String paramString, int paramInt);

    String getString(String paramString);

    String getString(String paramString1, String paramString2);

    boolean putBoolean(String paramString, boolean paramBoolean);

    boolean putFloat(String paramString, float paramFloat);

    boolean putInt(String paramString, int paramInt);

    boolean putLong(String paramString, long paramLong);

    boolean putString(String paramString1, String paramString2);

    boolean remove(String paramString);
}
