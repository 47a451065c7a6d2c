/*
 * Registers itself as the SpApi service through the @Service annotation, which is how
 * Services.call(SpApi.class) in the other preference classes reaches it. Each method delegates to
 * a static PrefsHelper call, wrapped in the same patch redirect check under class id 35237.
 * getPrefs returns PrefsHelper's config preferences, the file that CommentPagePrefs reads its
 * debug switches from.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.annotation.Service;

@Service(service = SpApi.class)
public class PrefServiceImpl implements SpApi {

    /**
     * The constructor only notifies the redirector with this instance; there is no local body to
     * skip.
     */
    public PrefServiceImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35237, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 获取boolean类型值
     */
    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35237, (short) 2);
        if (redirector != null) {
            // this goes first in the array so the redirector can act on this instance; the default
            // is boxed to fit the Object array.
            return (Boolean) redirector.redirect((short) 2, new Object[]{this, key, Boolean.valueOf(defaultValue)});
        }
        return PrefsHelper.getBooleanByKey(key, defaultValue);
    }

    /**
     * 存储boolean类型值
     */
    @Override
    public void putBoolean(String key, boolean value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35237, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, key, Boolean.valueOf(value)});
            return;
        }
        PrefsHelper.saveBoolean(key, value);
    }

    @Override
    public void applyEditor(SharedPreferences.Editor editor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35237, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, editor);
            return;
        }
        // Callers build their edits and pass the editor unapplied, so the persist step for the
        // whole package is set in PrefsHelper.applyEditor.
        PrefsHelper.applyEditor(editor);

    }

    @Override
    public SharedPreferences getPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35237, (short) 5);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 5, this);
        }
        return PrefsHelper.getConfigPrefs();
    }
}
