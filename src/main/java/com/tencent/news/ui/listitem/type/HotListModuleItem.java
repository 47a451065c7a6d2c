package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 热榜模块分组卡片
 */
public class HotListModuleItem extends FocusExpandModuleView {

    public HotListModuleItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27413, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }


    @Override
    public void setItemData(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27413, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        // Base binding runs first and bindBottomBar runs after it, so the header text set here is
        // the last one this call applies.
        super.setItemData(item, str, i);
        bindBottomBar(item);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27413, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.hot_list_module_item;
    }


    @Override
    public void updateMoreColor(boolean isChange) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27413, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, isChange);
            return;
        }
        // isChange selects between two text resources for moreTextView; nothing else is touched.
        if (isChange) {
            ViewUtils.setTextResource(moreTextView, ResourceIdTable.more_text_changed);
        } else {
            ViewUtils.setTextResource(moreTextView, ResourceIdTable.more_text_default);
        }
    }


    @Override
    public boolean isFocusExpand() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27413, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // A detail hot-list module divider that lacks the expand flag always starts expanded. In
        // every other case the base class decides, using the item field it holds.
        if (item.isDetaiHotListModuleItemDiv() && !item.hasSigValue("is_hot_list_module_expand")) {
            return true;
        }
        return super.isFocusExpand();
    }

    public void bindBottomBar(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27413, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        String bottomBarMoreTitle;
        // The expand flag wins even when there is no news module. Without the flag, a module
        // yields its "more" title. With neither, an empty string clears headerTitleView.
        if (item.hasSigValue("is_hot_list_module_expand")) {
            bottomBarMoreTitle = NewsModuleConfig.getBottomBarTitle(item);
        } else if (item.getNewsModule() != null) {
            bottomBarMoreTitle = NewsModuleConfig.getBottomBarMoreTitle(item);
        } else {
            bottomBarMoreTitle = "";
        }
        ViewUtils.setTextValue(headerTitleView, bottomBarMoreTitle);
    }

}
