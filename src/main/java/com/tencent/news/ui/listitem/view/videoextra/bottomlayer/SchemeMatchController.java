/*
 * Controller that adds no report of its own and opens the match target from the info and channel
 * that setData stored.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

public class SchemeMatchController extends SportsJumpBottomLayer {

    public SchemeMatchController(MatchInfoDisplay display) {
        super(display);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27567, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, display);
        }
    }

    /**
     * The hook is left empty, so this controller sends no extra report.
     */
    @Override
    public void report(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27567, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item);
        }
        /* empty */
    }

    @Override
    public boolean openDetail(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27567, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, context);
        }
        // Relies on matchInfo and channelId left by setData, so a setData that found info must
        // come first; returning true marks the click as handled.
        BaseMatchController.openMatchInfo(context, matchInfo, channelId);
        return true;
    }

}
