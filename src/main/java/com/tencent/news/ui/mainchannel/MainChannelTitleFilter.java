/*
 * Tells the list whether an item's title needs dealing with, as a TitleDealChecker.
 */
package com.tencent.news.ui.mainchannel;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.NewsChannelOpt;
import com.tencent.news.ui.listitem.TitleDealChecker;

public class MainChannelTitleFilter implements TitleDealChecker {
    /**
     * Holds no state; the constructor only offers itself to a redirector.
     */
    public MainChannelTitleFilter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27653, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean needDealTitle(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27653, (short) 2);
        // The title needs dealing with whenever NewsChannelOpt's optimized parser is off. With the
        // parser on, it does only for items in single-image mode or items for which
        // ItemClassifier.isPicShowType607 holds.
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this, (Object) item)).booleanValue() : !NewsChannelOpt.INSTANCE.isOptParserEnabled() || item.isShowSingleImageMode() || ItemClassifier.isPicShowType607(item);
    }
}
