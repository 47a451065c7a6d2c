/*
 * Video entry for the report layout that stays hidden until its item's report parameters are
 * ready. Its span size comes from the default spacing in NormalV8DetailOptKt, and its color
 * depends on a client experiment flag. All methods defer to a redirector from PatchRedirectCenter
 * under class id 14701 when one exists.
 */
package com.tencent.news.framework.list.model.video;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.NormalV8DetailOptKt;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

public class ReportVideoModel extends BaseVideoModel {
    public ReportVideoModel(Item item) {
        super(item);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14701, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14701, (short) 2);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue() : ResourceIdBlockA.reportVideoItem;
    }

    @Override
    public boolean isVisible() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14701, (short) 4);
        // Read on each call from the wrapped item's flag, so visibility follows that flag rather
        // than any value stored in this model.
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 4, this)).booleanValue() : this.item.isItemReportParamReady;
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14701, (short) 5);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 5, this)).intValue() : NormalV8DetailOptKt.getDefaultSpacing();
    }

    @Override
    public int getResolvedWidth(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14701, (short) 3);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 3, this, context)).intValue();
        }
        // When the experiment flag is on, the base day/night color is used. Otherwise the theme
        // color is taken from the decoration view holder, which may be null.
        return ClientExpHelper.isNormalVideoDetailWithoutDivider() ? super.getResolvedWidth(context) : NormalV8DetailOptKt.getThemeColor(getDecoration());
    }
}
