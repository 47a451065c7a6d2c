/*
 * Type-checked reading and writing of key-value settings, mostly in the store named kc_com, plus
 * bulk loading from delimited text entries. Stores come from PrefStoreService through getStorage.
 * Every typed write first passes through canWrite, which refuses to overwrite a key whose stored
 * value has another type. loadConfigList parses each entry and then either removes a key or calls
 * the same typed writers. Failures are caught and end in AppLog.flush, so callers get a default (0
 * or null) or a skipped write instead of an exception.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;

public class KcConfigManager {
    /**
     * Created lazily by getInstance. It is volatile so that the double-checked creation hands a
     * fully built object to other threads.
     */
    public static volatile KcConfigManager instance;

    /**
     * Type code 1 marks a string. The value is dropped silently when the key already holds another
     * type.
     */
    public static void writeString(KeyValueStore keyValueStore, String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38677, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, keyValueStore, key, value);
            return;
        }
        try {
            if (canWrite(keyValueStore, key, 1)) {
                keyValueStore.putString(key, value);
            }
        } catch (Throwable th) {
            AppLog.flush();
        }
    }

    /**
     * Each call asks PrefStoreService again for the store with this name.
     */
    public static KeyValueStore getStorage(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38677, (short) 2);
        if (redirector != null) {
            return (KeyValueStore) redirector.redirect((short) 2, name);
        }
        return ServiceLocator2.get(PrefStoreService.class).getStore(name);
    }

    // Returns false when the stored value for the key has a different type than the requested one.
    public static boolean canWrite(KeyValueStore keyValueStore, String key, int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38677, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, keyValueStore, key, type);
        }
        // A key that is not there has no conflicting value, so the write goes ahead.
        if (!keyValueStore.contains(key)) {
            return true;
        }
        // Type codes map to getters as follows: 1 string, 3 int, 4 long, 5 float and 6 boolean.
        // Any other code is allowed without a check.
        if (type != 1) {
            if (type != 3) {
                if (type != 4) {
                    if (type != 5) {
                        if (type != 6) {
                            return true;
                        }
                        // If the getter for the requested type throws ClassCastException, the
                        // stored value is taken to be another type and the write is refused.
                        try {
                            keyValueStore.getBoolean(key, false);
                            return true;
                        } catch (ClassCastException e) {
                            AppLog.flush();
                            return false;
                        }
                    }
                    try {
                        keyValueStore.getFloatOr(key, 0.0f);
                        return true;
                    } catch (ClassCastException e) {
                        AppLog.flush();
                        return false;
                    }
                }
                try {
                    keyValueStore.getLongOr(key, 0L);
                    return true;
                } catch (ClassCastException e) {
                    AppLog.flush();
                    return false;
                }
            }
            try {
                keyValueStore.getInt(key, 0);
                return true;
            } catch (ClassCastException e) {
                AppLog.flush();
                return false;
            }
        }
        try {
            keyValueStore.getStringOr(key, null);
            return true;
        } catch (ClassCastException e) {
            AppLog.flush();
            return false;
        }
    }

    public static KcConfigManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38677, (short) 3);
        if (redirector != null) {
            return (KcConfigManager) redirector.redirect((short) 3);
        }
        // The outer test skips the lock once the instance exists. The inner test stops two threads
        // that both saw null from creating two objects.
        if (instance == null) {
            synchronized (KcConfigManager.class) {
                if (instance == null) {
                    instance = new KcConfigManager();
                }
            }
        }
        return instance;
    }

    public static int getInt(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38677, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, key);
        }
        try {
            // Returns 0 both for a missing key and for any failure, so callers can't tell the two
            // apart.
            return getStorage("kc_com").getInt(key, 0);
        } catch (Throwable th) {
            AppLog.flush();
            return 0;
        }
    }

    // Each entry has the form key#$#$type#$#$value#$#$removeFlag#$#$storeName.
    public static boolean loadConfigList(List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38677, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, list);
        }
        // A null or empty list returns false. Any non-empty list returns true, even if every entry
        // is skipped.
        if (list == null || list.size() == 0) {
            return false;
        }
        for (String entry : list) {
            try {
                if (!TextUtils.isEmpty(entry)) {
                    // Splits on the literal #$#$ separator. Example:
                    // "volume#$#$3#$#$7#$#$0#$#$kc_com" gives key volume, type 3, value 7, flag 0
                    // and store kc_com, so writeInt stores 7.
                    String[] split = entry.split("\\#\\$\\#\\$");
                    // String.split drops trailing empty parts, so an entry that ends with an empty
                    // store name has only four parts and is skipped here.
                    if (split.length >= 5) {
                        String key = split[0];
                        String typeText = split[1];
                        String value = split[2];
                        String removeFlag = split[3];
                        String storeName = split[4];
                        if (!TextUtils.isEmpty(key)) {
                            boolean remove = false;
                            try {
                                // Only a flag that parses to 1 removes the key. An unparsable flag
                                // is logged and treated as no removal.
                                if (Integer.parseInt(removeFlag) == 1) {
                                    remove = true;
                                }
                            } catch (Throwable th) {
                                AppLog.flush();
                            }
                            // An empty store name falls back to kc_com; any other name is trimmed
                            // first.
                            KeyValueStore store = getStorage(TextUtils.isEmpty(storeName) ? "kc_com" : storeName.trim());
                            if (remove) {
                                // Removal uses the trimmed key and ignores the type and value.
                                store.remove(key.trim());
                            } else if (!TextUtils.isEmpty(value)) {
                                // An unparsable type stays 0, which matches no branch, so the
                                // entry writes nothing. Type 2 likewise writes nothing.
                                int type = 0;
                                try {
                                    type = Integer.parseInt(typeText);
                                } catch (Throwable th) {
                                    AppLog.flush();
                                }
                                if (type == 1) {
                                    try {
                                        writeString(store, key, value);
                                    } catch (Throwable th) {
                                        AppLog.flush();
                                    }
                                } else if (type == 3) {
                                    try {
                                        // A value that is not an int throws here, and the entry is
                                        // skipped.
                                        writeInt(store, key, Integer.parseInt(value));
                                    } catch (Throwable th) {
                                        AppLog.flush();
                                    }
                                } else if (type == 4) {
                                    try {
                                        // Long, float and boolean are written directly after
                                        // canWrite instead of through a helper, with the same type
                                        // check.
                                        long longValue = Long.parseLong(value);
                                        try {
                                            if (canWrite(store, key, 4)) {
                                                store.putLong(key, longValue);
                                            }
                                        } catch (Throwable th) {
                                            AppLog.flush();
                                        }
                                    } catch (Throwable th) {
                                        AppLog.flush();
                                    }
                                } else if (type == 5) {
                                    try {
                                        float floatValue = Float.parseFloat(value);
                                        try {
                                            if (canWrite(store, key, 5)) {
                                                store.putFloat(key, floatValue);
                                            }
                                        } catch (Throwable th) {
                                            AppLog.flush();
                                        }
                                    } catch (Throwable th) {
                                        AppLog.flush();
                                    }
                                } else if (type == 6) {
                                    try {
                                        // Boolean.parseBoolean never throws, so any text other
                                        // than "true" (ignoring case) stores false.
                                        boolean booleanValue = Boolean.parseBoolean(value);
                                        try {
                                            if (canWrite(store, key, 6)) {
                                                store.putBoolean(key, booleanValue);
                                            }
                                        } catch (Throwable th) {
                                            AppLog.flush();
                                        }
                                    } catch (Throwable th) {
                                        AppLog.flush();
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                // A failure in one entry is logged, and the loop moves on to the next entry.
                AppLog.flush();
            }
        }
        return true;
    }

    public static void putInt(String key, int value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38677, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, key, value);
            return;
        }
        // Writes to kc_com as type 3, so an existing non-int value under the key is left in place.
        writeInt(getStorage("kc_com"), key, value);
    }

    public static void writeInt(KeyValueStore keyValueStore, String key, int value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38677, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, keyValueStore, key, value);
            return;
        }
        try {
            if (canWrite(keyValueStore, key, 3)) {
                keyValueStore.putInt(key, value);
            }
        } catch (Throwable th) {
            AppLog.flush();
        }
    }

    public static void putString(String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38677, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, key, value);
            return;
        }
        // Writes to kc_com as type 1, with the same type check as writeString.
        writeString(getStorage("kc_com"), key, value);
    }

    public static String getString(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38677, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, key);
        }
        try {
            // Returns null for a missing key or on failure.
            return getStorage("kc_com").getStringOr(key, null);
        } catch (Throwable th) {
            AppLog.flush();
            return null;
        }
    }

    public KcConfigManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38677, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
