/*
 * Holds the list of guest-page theme entries loaded under the wuwei_ww_guest_background_setting
 * key, with batch loading and saving switched on by its annotations. getConfigTable exposes the
 * inherited data list and getDataByThemeId looks up one entry by theme_id. Both methods read the
 * same data field.
 */
package com.tencent.news.ui.guest.theme;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestUserThemeData;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

@SaveConfig
@WuWeiKey(value = "wuwei_ww_guest_background_setting", batchLoad = true)
public class GuestSkinConfig extends BaseWuWeiConfig<GuestUserThemeData> {

    private static final long serialVersionUID = -6706247310323417052L;
    private static final String TAG = "GuestSkinConfig";

    public GuestSkinConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22699,  (short)1);
        if (redirector != null) {
            redirector.redirect((short)1, this);
        }
    }

    @NonNull
    @Override
    public List<GuestUserThemeData> getConfigTable() {
        // A redirector returned by PatchRedirectCenter takes over the call; otherwise the body
        // runs. Every method in this class starts this way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22699,  (short)2);
        if (redirector != null) {
            return (List) redirector.redirect((short)2, this);
        }
        // Creates the list on first use, so callers never get null and later additions land in the
        // same list that data holds.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    @Nullable
    public GuestUserThemeData getDataByThemeId(int theme_id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22699,  (short)3);
        if (redirector != null) {
            return (GuestUserThemeData) redirector.redirect((short)3, this, theme_id);
        }
        // Unlike getConfigTable, this does not create the list. Null or empty data simply gives
        // null.
        if (CollectionUtils.isEmpty(data)) {
            return null;
        }

        // A linear scan that returns the first entry with a matching theme_id, so the earliest
        // entry wins when ids repeat. No match gives null.
        for (GuestUserThemeData guestUserThemeData : data) {
            if (guestUserThemeData.theme_id == (theme_id)) {
                return guestUserThemeData;
            }
        }
        return null;
    }

    @WorkerThread
    @Override
    public void onConfigResolved() {
        // Apart from the redirector hook, this resolved callback does no work.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22699,  (short)4);
        if (redirector != null) {
            redirector.redirect((short)4, this);
        }
    }

}
