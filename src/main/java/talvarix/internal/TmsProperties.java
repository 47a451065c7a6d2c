/*
 * Holds a Context and a name and opens a private SharedPreferences file whose name is derived from
 * them.
 */
package talvarix.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.sp.DefaultSpHelper;

public final class TmsProperties {
    public Context context;
    public String name;
    public String prefsName;

    public TmsProperties(Context context, String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38523, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, name);
            return;
        }
        this.context = context;
        this.name = name;
        // The name is appended with no separator, so name "abc" gives the file "TMSPropertiesabc".
        this.prefsName = "TMSProperties" + this.name;
    }

    public final SharedPreferences getPreferences() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38523, (short) 2);
        // Mode 0 is Context.MODE_PRIVATE. The preferences are fetched through DefaultSpHelper on
        // every call and not cached in this class.
        return redirector != null ? (SharedPreferences) redirector.redirect((short) 2, this) : DefaultSpHelper.getSharedPreferences(this.context, this.prefsName, 0);
    }
}
