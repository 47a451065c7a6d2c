/*
 * Sends exposure and click reports for fold masks and for their related-news variant. Two builders
 * each create a ReportBuilder with a fixed event name and the channel key, then pass it the item
 * through withListData. Each of the four report methods takes one builder's result, adds the extra
 * list type "relate_news" for the related-news cases, and sends it with report(). Each method
 * first defers to a patch redirector when one is registered for its id.
 */
package com.tencent.news.ui.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.ReportBuilder;

public class FoldMaskReporter {

    public static void reportFoldMaskExposure(Item item, String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15720, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, item, channelKey);
            return;
        }
        buildFoldMaskExposureReport(item, channelKey).report();
    }

    public static void reportFoldMaskClick(Item item, String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15720, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, item, channelKey);
            return;
        }
        buildFoldMaskClickReport(item, channelKey).report();
    }

    public static void reportRelateNewsExposure(Item item, String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15720, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, item, channelKey);
            return;
        }
        // Uses the same exposure event as reportFoldMaskExposure and differs only by the extra
        // list type.
        buildFoldMaskExposureReport(item, channelKey).withExtraListType("relate_news").report();
    }

    public static void reportRelateNewsClick(Item item, String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15720, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, item, channelKey);
            return;
        }
        buildFoldMaskClickReport(item, channelKey).withExtraListType("relate_news").report();
    }

    /**
     * Public so callers can add fields to the builder before calling report(); nothing is sent
     * until then.
     */
    public static ReportBuilder buildFoldMaskExposureReport(Item item, String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15720, (short) 2);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 2, item, channelKey);
        }
        // The channel is stored with put2 before withListData is given the item.
        return new ReportBuilder("boss_news_fold_mask_exposure")
                .put2("channel", channelKey)
                .withListData(item);
    }

    public static ReportBuilder buildFoldMaskClickReport(Item item, String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15720, (short) 3);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 3, item, channelKey);
        }
        return new ReportBuilder("boss_news_fold_mask_click")
                .put2("channel", channelKey)
                .withListData(item);
    }

}
