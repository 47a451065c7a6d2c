/*
 * Prepares feed items that carry a collapsible focus-channel module. For each item where
 * isFocusExpandModule() holds and the module item list exists, it supplies a generated title if
 * none is set, flags every non-null child with setClientIsFocusChannelModuleItem(true) and logs
 * under the FocusChannelModuleLog tag. A separate debug path builds a fixed sample module item and
 * inserts it into a recommend sub-list response, but only when both AppUtil and RedPacketSp report
 * debug mode. Each method first asks PatchRedirectCenter for a redirector; if one is returned, the
 * call is delegated to it and the method's own body is skipped.
 */
package com.tencent.news.topic.recommend.helper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.recommendtab.data.model.Response4RecommendSubList;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.ui.listitem.SampleItemProvider;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注频道折叠模块处理帮助类
 */
public class FocusChannelModuleHelper {

    /**
     * 追加频道模块标识
     */
    public static void addFocusChannelModuleItemFlag(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5865, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) list);
            return;
        }
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        for (Item item : list) {
            if (item == null) {
                continue;
            }

            // Both conditions are required, so a module item with a null child list gets no title
            // and no flags.
            if (item.isFocusExpandModule() && item.getModuleItemList() != null) {

                // 没有模块标题时补一个标题
                if (StringUtil.isEmpty(item.getTitle())) {
                    // The current time in milliseconds is appended, so untitled modules handled at
                    // different moments get different titles. Two handled within the same
                    // millisecond would share a title.
                    item.setTitle("fold_title_" + System.currentTimeMillis());
                }

                markFocusChannelModuleItems(item.getModuleItemList());
                // The message has no format specifiers and no args are passed, so String.format
                // leaves it unchanged.
                logFocusChannelModule("[FocusChannelModuleHelper.addFocusChannelModuleItemFlag] find module");
            }
        }
    }

    /**
     * 插入测试数据
     */
    public static void insertTestItem(Response4RecommendSubList recommendSubList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5865, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) recommendSubList);
            return;
        }
        // A missing response or an empty news list leaves the response untouched.
        if (recommendSubList == null ||
                CollectionUtils.isEmpty(recommendSubList.getNewsList())) {
            return;
        }

        // 没有开启测试的情况
        if (!isTestItemEnabled()) {
            return;
        }

        // Index 1 puts the test item second. The non-empty check above guarantees size is at least
        // 1, so add(1, ...) stays in range.
        recommendSubList.getNewsList()
                .add(1, createTestItem());
    }

    /**
     * 获取测试模块Item
     */
    public static Item createTestItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5865, (short) 7);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 7);
        }
        Item testItem = new Item();
        testItem.setId("testid");
        testItem.setPicShowType(80);
        testItem.setTitle("testTitle");
        testItem.setArticletype("0");
        List<Item> moduleItemList = new ArrayList<>();
        moduleItemList.add(SampleItemProvider.createSampleItem3());
        moduleItemList.add(SampleItemProvider.getArticleSample());
        moduleItemList.add(SampleItemProvider.createEmptyItem());
        moduleItemList.add(SampleItemProvider.createMockNewsItem());

        // Each child's existing title gets the [测试] prefix.
        for (int i = 0; i < moduleItemList.size(); i++) {
            moduleItemList.get(i)
                    .setTitle("[测试]" + moduleItemList.get(i)
                            .getTitle());
        }

        NewsModule newsModule = new NewsModule();
        newsModule.setFooterHide(0);
        // The count is the number of children minus two. With the four sample children added
        // above, the text reads 该作者还更新了2篇文章.
        newsModule.setWording(String.format("该作者还更新了%s篇文章", moduleItemList.size() - 2));

        newsModule.setNewslist(moduleItemList);
        testItem.setNewsModule(newsModule);
        return testItem;
    }

    /**
     * 判断当前是否打开测试开关
     */
    public static boolean isTestItemEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5865, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5);
        }
        // Both flags must be true, so a debug build alone does not enable the test item.
        return AppUtil.isDebugMode() && RedPacketSp.isDebugMode();
    }

    /**
     * 设置推荐频道模块Item的的内部标记
     */
    public static void markFocusChannelModuleItems(List<Item> itemList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5865, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) itemList);
            return;
        }
        if (CollectionUtils.isEmpty(itemList)) {
            return;
        }

        // Null entries are skipped, not removed. Every other entry only has the client-side flag
        // set.
        for (Item item : itemList) {
            if (item == null) {
                continue;
            }
            item.setClientIsFocusChannelModuleItem(true);
        }
    }

    /**
     * 显示推荐频道模块相关Log
     */
    public static void logFocusChannelModule(String format, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5865, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, format, args);
            return;
        }
        // The args must match the specifiers in format, since String.format throws when a
        // specifier has no argument.
        LogFacade.warnMessage("FocusChannelModuleLog", String.format(format, args));
    }
}
