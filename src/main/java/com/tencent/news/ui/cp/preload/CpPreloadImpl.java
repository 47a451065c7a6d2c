/*
 * Implements the preload contract by taking the guest profile from the detail item an Intent
 * carries, then starting a CP info load for it.
 */
package com.tencent.news.ui.cp.preload;

import android.content.Intent;

import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.ui.cp.CpInfoCallback;
import com.tencent.news.user.cp.api.GuestCpApi;

public class CpPreloadImpl implements ICpPreload {

    @Override
    public GuestInfo getGuestInfo(Intent intent) {
        // Casts the extra under com.tencent.news.detail to Item; a differently typed extra throws
        // ClassCastException, and a missing one passes null to the helper.
        return ItemHelper.Helper.getGuestInfo((Item) intent.getParcelableExtra("com.tencent.news.detail"));
    }

    @Override
    public void loadCPInfo(GuestInfo mGuestInfo, GuestCpApi cpApi) {
        // Creates a new CpInfoCallback on every call and keeps no reference to it.
        new CpInfoCallback().loadCpInfo(mGuestInfo, cpApi);
    }
}
