/*
 * Keeps game download records in the sp_game_download_info preferences, each keyed by a package
 * name with a string value, and turns them into a JSON array of GameDownloadInfo objects.
 * saveGameDownloadEntry writes an entry only when the first argument contains a fixed marker text.
 * getAllGameDownloadJson reads every entry and passes it to entriesToJson. entriesToJson drops
 * entries whose package FileDownloadUtil reports as installed and fills the rest into
 * GameDownloadInfo instances by reflection through newInstanceFromStrings, in the field order set
 * by fieldComparator. Every method, and the comparator, first defers to a PatchRedirectCenter
 * redirector when one is returned.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.model.pojo.GameDownloadInfo;
import com.tencent.news.utils.AppUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameDownloadStore {
    /**
     * Assigned only in the static initializer's local branch; if the redirector branch runs
     * instead, it is not set here, and newInstanceFromStrings then keeps the getDeclaredFields
     * order unsorted. Sorting by name gives a fixed field order, which getDeclaredFields does not
     * promise.
     */
    public static Comparator<Field> fieldComparator;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14999, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
        } else {
            // 先按字段名排序，字段名相同时按声明类名排序
            fieldComparator = new Comparator() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14998, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override
                public int compare(Object obj, Object obj2) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14998, (short) 3);
                    if (redirector != null) {
                        return ((Integer) redirector.redirect((short) 3, (Object) this, obj, obj2)).intValue();
                    }
                    return compareFieldsByNameAndClass((Field) obj, (Field) obj2);
                }

                public int compareFieldsByNameAndClass(Field field, Field field2) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14998, (short) 2);
                    if (redirector != null) {
                        return ((Integer) redirector.redirect((short) 2, (Object) this, (Object) field, (Object) field2)).intValue();
                    }
                    if (field == field2) {
                        return 0;
                    }
                    int compareTo = field.getName().compareTo(field2.getName());
                    if (compareTo != 0) {
                        return compareTo;
                    }
                    Class<?> declaringClass = field.getDeclaringClass();
                    Class<?> declaringClass2 = field2.getDeclaringClass();
                    // Equal names in the same class mean the same field. Equal names from
                    // different classes fall back to comparing class names, so the order stays
                    // total.
                    if (declaringClass == declaringClass2) {
                        return 0;
                    }
                    return declaringClass.getName().compareTo(declaringClass2.getName());
                }
            };
        }
    }

    public static SharedPreferences getPrefs(String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14999, (short) 3);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 3, (Object) str, i);
        }
        return AppUtil.getSharedPreferences(str, i);
    }

    public static void removeKeys(HashSet<String> hashSet, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14999, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) hashSet, (Object) str);
            return;
        }
        // All removals go into one editor and are applied once, so they land together. An empty
        // set still applies an empty edit.
        SharedPreferences.Editor edit = getDefaultPrefs(str).edit();
        Iterator<String> it = hashSet.iterator();
        while (it.hasNext()) {
            edit.remove(it.next());
        }
        edit.apply();
    }

    /**
     * A null set returns an empty string. Each entry whose key is not an installed package becomes
     * a GameDownloadInfo built from the array {value, key}, so the first sorted field gets the
     * value and the second gets the key. For example, with entries a→x uninstalled and b→y
     * installed, the JSON holds one object filled from {x, a}, and b is then removed from the
     * store. A non-String key or value, or any failure before serialization, returns an empty
     * string.
     */
    public static String entriesToJson(Set<Map.Entry> set) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14999, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, (Object) set);
        }
        Gson gson = new Gson();
        ArrayList arrayList = new ArrayList();
        String str = "";
        if (set == null) {
            return str;
        }
        try {
            HashSet<String> hashSet = new HashSet<>();
            for (Map.Entry next : set) {
                String str2 = (String) next.getKey();
                String str3 = (String) next.getValue();
                if (FileDownloadUtil.isPackageInstalled(str2)) {
                    hashSet.add(str2);
                } else {
                    arrayList.add(newInstanceFromStrings(new String[]{str3, str2}, GameDownloadInfo.class, fieldComparator));
                }
            }
            String json = gson.toJson((Object) arrayList);
            try {
                // Installed keys are removed only after the JSON is built. If the removal throws,
                // the JSON is still returned.
                removeKeys(hashSet, "sp_game_download_info");
                return json;
            } catch (Exception unused) {
                str = json;
                return str;
            }
        } catch (Exception unused2) {
            return str;
        }
    }

    /**
     * 创建 cls 的实例，并按（排序后的）声明字段顺序依次填入 strArr 中的字符串
     */
    public static Object newInstanceFromStrings(String[] strArr, Class cls, @Nullable Comparator comparator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14999, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, (Object) strArr, (Object) cls, (Object) comparator);
        } else if (strArr == null) {
            return "";
        } else {
            Object newInstance = "";
            // Any reflection failure is swallowed. If construction fails, the empty string is
            // returned. If a later field set fails, for example a String set into a non-String
            // field, the loop stops and the partly filled instance is returned.
            try {
                newInstance = cls.newInstance();
                List asList = Arrays.asList(cls.getDeclaredFields());
                if (comparator != null) {
                    Collections.sort(asList, comparator);
                }
                int size = asList.size();
                for (int i = 0; i < size; i++) {
                    Field field = (Field) asList.get(i);
                    field.setAccessible(true);
                    // Fields beyond the strings supplied keep their defaults, and extra strings
                    // are ignored. For example, 4 fields with 2 strings set only the first two
                    // fields in sorted order.
                    if (i >= 0 && i < strArr.length) {
                        field.set(newInstance, strArr[i]);
                    }
                }
            } catch (Exception unused) {
            }
            return newInstance;
        }
    }

    public static String getAllGameDownloadJson() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14999, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8);
        }
        // getAll covers every stored entry. A null map returns an empty string, the same result as
        // a failed conversion.
        Map all = getDefaultPrefs("sp_game_download_info").getAll();
        if (all != null) {
            return entriesToJson(all.entrySet());
        }
        return "";
    }

    public static SharedPreferences getDefaultPrefs(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14999, (short) 2);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 2, (Object) str);
        }
        return getPrefs(str, 0);
    }

    public static void clearAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14999, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
        } else {
            getDefaultPrefs("sp_game_download_info").edit().clear().apply();
        }
    }

    public static void saveGameDownloadEntry(String str, String str2, String str3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14999, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) str, (Object) str2, (Object) str3);
            return;
        }
        // Nothing is written unless the first argument is non-null and contains the marker text,
        // and the key is non-null. A null value passed to putString removes that key instead of
        // storing it.
        if (str != null && str.contains("game-center.example")) {
            SharedPreferences defaultPrefs = getDefaultPrefs("sp_game_download_info");
            if (str2 != null) {
                defaultPrefs.edit().putString(str2, str3).apply();
            }
        }
    }
}
