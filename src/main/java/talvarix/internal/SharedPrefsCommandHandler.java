/*
 * Serves preference-store reads and writes requested through a Bundle: only command 268435457 is
 * handled and every other command returns 5. The request supplies act_type, sp_name, sp_key and
 * sp_type; the store for sp_name is looked up through ClientCache, then act_type 2 reads values or
 * runs maintenance operations into the response bundle, and act_type 1 writes sp_data using the
 * type given by sp_type. Any throwable in that work is caught, AppLog is flushed and 0 is still
 * returned, so a caller cannot tell success from failure by the return code.
 */
package talvarix.internal;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Map;
import java.util.Set;

public final class SharedPrefsCommandHandler implements CommandHandler {
    public SharedPrefsCommandHandler() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38680, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    @Override // talvarix.internal.CommandHandler
    public final int handleCommand(int cmd, Bundle request, Bundle response) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38680, (short) 2);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 2, new Object[]{this, Integer.valueOf(cmd), request, response})).intValue();
        }
        if (cmd != 268435457) {
            return 5;
        }
        try {
            // A missing int key reads as 0 from Bundle, which matches neither act_type branch and
            // makes the call do nothing.
            int actType = request.getInt("act_type");
            String spName = request.getString("sp_name");
            String spKey = request.getString("sp_key");
            int spType = request.getInt("sp_type");
            // The value fetched here is discarded; the write branch reads sp_data again with the
            // getter that matches sp_type.
            request.get("sp_data");
            KeyValueStore prefs = ClientCache.getClient(SdkEnv.getContext(), spName);
            // When the caller passes null, results go into a fresh bundle the caller never
            // receives, so reads have no visible effect.
            if (response == null) {
                response = new Bundle();
            }
            // act_type 2 reads from the preferences, act_type 1 writes to them
            if (actType == 2) {
                boolean value;
                // Types 1 to 5 are string, int, long, float and boolean; a missing key leaves the
                // response unchanged rather than storing a default.
                switch (spType) {
                    case 1:
                        if (prefs.contains(spKey)) {
                            response.putString(spKey, prefs.getString(spKey));
                        }
                        return 0;
                    case 2:
                        if (prefs.contains(spKey)) {
                            response.putInt(spKey, prefs.getIntValue(spKey));
                        }
                        return 0;
                    case 3:
                        if (prefs.contains(spKey)) {
                            response.putLong(spKey, prefs.getLong(spKey));
                        }
                        return 0;
                    case 4:
                        if (prefs.contains(spKey)) {
                            response.putFloat(spKey, prefs.getFloat(spKey));
                        }
                        return 0;
                    case 5:
                        if (prefs.contains(spKey)) {
                            // Type 5 falls through to the shared putBoolean below instead of
                            // returning here.
                            value = prefs.getBoolean(spKey, false);
                            break;
                        }
                        return 0;
                    case 6:
                        if (prefs.contains(spKey)) {
                            // Only reached when the key exists, so true is stored; a missing key
                            // returns with no entry at all.
                            value = prefs.contains(spKey);
                            break;
                        }
                        return 0;
                    case 7:
                        // Types 7 and 9 act on the whole store and put nothing into the response.
                        prefs.apply();
                        return 0;
                    case 8:
                        // Types 8 and 10 store the boolean outcome of remove or commit under
                        // spKey.
                        value = prefs.remove(spKey);
                        break;
                    case 9:
                        prefs.clear();
                        return 0;
                    case 10:
                        value = prefs.commit();
                        break;
                    // Copies every entry of the store into a nested bundle placed under spKey;
                    // only Integer, String, Long, Float and Boolean values are carried, nulls and
                    // other types are skipped, so a map {a=1, b="x", c=null} becomes a bundle
                    // holding only a and b.
                    case 11: {
                        Map map = prefs.getAll();
                        Bundle all = new Bundle();
                        if (map != null && map.size() > 0) {
                            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                                String key = (String) entry.getKey();
                                Object entryValue = entry.getValue();
                                if (entryValue != null) {
                                    if (entryValue instanceof Integer) {
                                        all.putInt(key, (Integer) entryValue);
                                        continue;
                                    }
                                    if (entryValue instanceof String) {
                                        all.putString(key, (String) entryValue);
                                        continue;
                                    }
                                    if (entryValue instanceof Long) {
                                        all.putLong(key, (Long) entryValue);
                                        continue;
                                    }
                                    if (entryValue instanceof Float) {
                                        all.putFloat(key, (Float) entryValue);
                                        continue;
                                    }
                                    if (entryValue instanceof Boolean) {
                                        all.putBoolean(key, (Boolean) entryValue);
                                    }
                                }
                            }
                        }
                        response.putBundle(spKey, all);
                        return 0;
                    }
                    default:
                        // Unknown read types succeed with an empty response.
                        return 0;
                }
                // Reached only from types 5, 6, 8 and 10, which all leave their result in value.
                response.putBoolean(spKey, value);
            } else if (actType == 1) {
                // Types 1 to 5 use the Bundle getter that matches the stored type; any other type
                // writes nothing.
                if (spType != 1) {
                    if (spType != 2) {
                        if (spType != 3) {
                            if (spType != 4) {
                                if (spType == 5) {
                                    prefs.putBoolean(spKey, request.getBoolean("sp_data"));
                                }
                            } else {
                                prefs.putFloat(spKey, request.getFloat("sp_data"));
                            }
                        } else {
                            prefs.putLong(spKey, request.getLong("sp_data"));
                        }
                    } else {
                        prefs.putInt(spKey, request.getInt("sp_data"));
                    }
                } else {
                    prefs.putString(spKey, request.getString("sp_data"));
                }
            }
        } catch (Throwable t) {
            // Exceptions such as a null spKey or an unexpected store failure end here and the
            // method still returns 0.
            AppLog.flush();
        }
        return 0;
    }
}
