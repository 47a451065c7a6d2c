/*
 * Small helpers for an experiment in the related module of the news detail page: a gate, a logger
 * that formats its message, and a generator of mock experiment data. The gate opens only in debug
 * mode and then follows RedPacketSp's debug flag, so outside debug mode it is always closed. The
 * mock builder fills a NewsDetailRelateModuleExpInfo with fixed values, a random count and three
 * titled items.
 */
package com.tencent.news.module.webdetails;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailRelateModuleExpInfo;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class NewsDetailExpHelper {
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8170, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            new HashMap<>();
        }
    }

    public static boolean isExpEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8170, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2);
        }
        if (AppUtil.isDebugMode()) {
            return RedPacketSp.isDebugMode();
        }
        return false;
    }

    public static void logExp(String str, Object... objArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8170, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, str, objArr);
            return;
        }
        // Formats with String.format before logging, so a pattern that does not fit its arguments
        // throws IllegalFormatException here and nothing is logged.
        LogFacade.i("NewsDetailExpHelper", String.format(str, objArr));
    }

    public static NewsDetailRelateModuleExpInfo buildMockExpInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8170, (short) 4);
        if (redirector != null) {
            return (NewsDetailRelateModuleExpInfo) redirector.redirect((short) 4);
        }
        NewsDetailRelateModuleExpInfo newsDetailRelateModuleExpInfo = new NewsDetailRelateModuleExpInfo();
        newsDetailRelateModuleExpInfo.exp_back_type = 4;
        newsDetailRelateModuleExpInfo.exp_back_channel_name = "要闻";
        // A random count from 0 to 99, drawn anew on each call.
        newsDetailRelateModuleExpInfo.exp_back_num = new Random().nextInt(100);
        newsDetailRelateModuleExpInfo.exp_back_hot_list = new ArrayList();
        // Adds exactly three items, whose titles differ only by their index 0, 1 and 2.
        for (int i = 0; i < 3; i++) {
            Item item = new Item();
            item.setTitle("title_这是标题_" + i + "_这是标题这是标题这是标题这是标题这是标题这是标题这是标题这是标题这是标题");
            newsDetailRelateModuleExpInfo.exp_back_hot_list.add(item);
        }
        return newsDetailRelateModuleExpInfo;
    }
}
