/*
 * Handles the search button in the action bar: a tap builds a search scheme from the article and
 * opens it through RouterFacade, and a refresh event of action type 1 removes the button for items
 * that ItemClassifier.isWechatAtypeOne accepts. The search word is the news detail's search_hint,
 * or the word from RollingSearchWordHolder when that hint is empty. The report key is "em_search",
 * and onButtonClick adds nothing. Each method forwards to a redirector under id 21600 when
 * PatchRedirectCenter returns one.
 */
package com.tencent.news.actionbar.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.BaseActionBar2;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.search.SearchSchemeUtil;
import com.tencent.news.utilshelper.RollingSearchWordHolder;

public class SearchButtonPresenter extends BaseActionBar2 {

    public SearchButtonPresenter(Context context, SearchActionButton button, DataHolder<ActionBarModel> model, ActionBarHost actionHandler) {
        super(context, button, model, actionHandler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21600, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, button, model, actionHandler);
        }
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21600, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, v);
            return;
        }
        super.onClick(v);
        String hint;
        // A missing news detail gives an empty hint, which then falls through to the rolling word
        // below.
        if (model.getNewsDetail() == null) {
            hint = "";
        } else {
            hint = model.getNewsDetail().search_hint;
        }
        // 没有搜索提示词时使用当前滚动的搜索词
        String schemeUrl = SearchSchemeUtil.buildSearchScheme("", "", TextUtils.isEmpty(hint) ? RollingSearchWordHolder.INSTANCE.getCurrentWord() : hint,
                "", "", "", "news_detail", "", "alpha", model.getTitle(),
                model.getSubject());
        // Opens the scheme built above, whose fixed arguments include "news_detail" and "alpha"
        // and whose last two are the model's title and subject.
        RouterFacade.requestFromString(context, schemeUrl).start();
    }

    @Override
    public void handleActionEvent(ActionBarRefreshEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21600, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, event);
            return;
        }
        super.handleActionEvent(event);
        // Only action type 1 can remove the button; every other type stops after the base
        // handling.
        if (event.getActionType() != 1) {
            return;
        }
        if (ItemClassifier.isWechatAtypeOne(model.self().getItem())) {
            // The host receives buttonConfig for removal.
            getHandler().onButtonRemove(buttonConfig);
        }
    }

    @Override
    public void onButtonClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21600, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }

    @Override
    public String getReportKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21600, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return "em_search";
    }
}
