/*
 * Controller that paints the item's skin images onto the display before the inherited setData
 * fills in the match texts. Like the scheme controller, it sends no report of its own and opens
 * the target from the stored info and channel.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.utils.text.StringUtil;

/**
 * Description: 透出皮肤信息
 */
public class SkinMatchController extends SportsJumpBottomLayer {

    public SkinMatchController(MatchInfoDisplay display) {
        super(display);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27570, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, display);
        }
    }

    @Override
    public MatchPlayback setData(Item item, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27570, (short) 2);
        if (redirector != null) {
            return (MatchPlayback) redirector.redirect((short) 2, this, item, channelId);
        }
        // The skin goes on first and checks for missing info itself, since the inherited setData
        // may return before touching the display.
        applySkin(view, item);
        return super.setData(item, channelId);
    }

    @Override
    public boolean openDetail(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27570, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, context);
        }
        // Relies on matchInfo and channelId set by the inherited setData.
        BaseMatchController.openMatchInfo(context, matchInfo, channelId);
        return true;
    }

    /**
     * Does nothing when there is no info or the day skin URL is empty.
     */
    public void applySkin(MatchInfoDisplay view, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27570, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view, item);
            return;
        }
        final VideoMatchInfo matchInfo = getMatchInfo(item);
        if (matchInfo != null && !StringUtil.isEmpty(matchInfo.getSkinUrl())) {
            // An empty night skin URL is filled with the day one and written back into the info
            // object, so updateTheme gets two URLs; for example, day URL A with an empty night URL
            // becomes (A, A).
            if (StringUtil.isEmpty(matchInfo.getSkinUrlNight())) {
                matchInfo.setSkinUrlNight(matchInfo.getSkinUrl());
            }
            view.updateTheme(matchInfo.getSkinUrl(), matchInfo.getSkinUrlNight());
        }
    }

    @Override
    public void report(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27570, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item);
        }
        /* empty */
    }
}
