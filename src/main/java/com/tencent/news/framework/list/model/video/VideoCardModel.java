/*
 * Video card entry, and the parent of ExtendedVideoCardModel. Its color and span size come from
 * NormalV8DetailOptKt unless a client experiment flag restores the base color. Every method defers
 * to a redirector under class id 14697 when PatchRedirectCenter returns one.
 */
package com.tencent.news.framework.list.model.video;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.NormalV8DetailOptKt;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

public class VideoCardModel extends BaseVideoModel {
    public VideoCardModel(Item item) {
        super(item);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14697, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14697, (short) 2);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue() : ResourceIdBlockA.videoCardItem;
    }

    @Override
    public int getResolvedWidth(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14697, (short) 3);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 3, this, context)).intValue();
        }
        // Same rule as in ReportVideoModel: with the flag on, BaseVideoModel's day/night color is
        // used. With the flag off, NormalV8DetailOptKt supplies a theme color from the decoration
        // view holder, which may be null.
        return ClientExpHelper.isNormalVideoDetailWithoutDivider() ? super.getResolvedWidth(context) : NormalV8DetailOptKt.getThemeColor(getDecoration());
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14697, (short) 4);
        // Replaces the holder default size set by BaseVideoModel with the shared default spacing
        // value.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 4, this)).intValue() : NormalV8DetailOptKt.getDefaultSpacing();
    }
}
