/*
 * Handles the news_report_for_article route: it opens the article complaint screen for the item
 * named by the news_id extra and then reports success through the inherited onRouteSuccess.
 */
package com.tencent.news.replugin.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.managers.ComplaintNavigator;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.annotation.LandingPage;

@LandingPage(candidateType = 3, path = "news_report_for_article")
public class ReportArticleResolver extends AbsPluginResolver {
    public ReportArticleResolver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4141, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void apply(@NonNull Context context, int requestCode, @NonNull Intent data, @NonNull ChainCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4141, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, Integer.valueOf(requestCode), data, callback);
            return;
        }
        // The Item is built from news_id alone; if the extra is missing, getStringExtra gives null
        // and that null goes into the Item constructor unchecked.
        ComplaintNavigator.openItemComplaint(context, new Item(data.getStringExtra("news_id")), true);
        // Reported as soon as the complaint screen has been requested, with the incoming intent
        // unchanged.
        onRouteSuccess(data, callback);
    }
}
