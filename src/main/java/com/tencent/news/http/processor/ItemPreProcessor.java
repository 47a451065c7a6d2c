/*
 * Prepares list data after a response arrives. For any entity that provides line-count items,
 * handleResponse first computes title line counts and then walks the item list. Each Item has its
 * weibo tag map re-parsed, following its relation chain to a bounded depth. It is also marked as
 * not deletable when a remote switch is on and privacy consent has been given. The switch lives in
 * a static field that is loaded once and then shared by all instances.
 */
package com.tencent.news.http.processor;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.framework.list.ListItemHelper2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.topic.pubweibo.utils.FakeTagParser;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.processor.RetCodeProcessor;

import java.util.List;

/**
 * 新闻数据实体预处理器
 */
public class
ItemPreProcessor extends RetCodeProcessor {
    /**
     * Remote switch shared by all instances: -1 means not loaded yet, and loadDislikeSwitch
     * replaces it with the remote value, or with 1 when reading fails. Only the value 1 lets
     * markDisableDelete act.
     */
    public static int dislikeHookSwitch;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14784, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        } else {
            dislikeHookSwitch = -1;
        }
    }

    public ItemPreProcessor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14784, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 处理底层返回的数据实体：计算标题行数并预处理数据
     * 这里面必须做 try/catch 来防止崩溃
     */
    @Override
    public void handleResponse(TNRequest invoker, Object data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14784, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, invoker, data);
            return;
        }
        // Any other data type passes through untouched. Failures are caught here so that a bad
        // entity cannot crash response handling.
        if (data instanceof ICalLineItemsProvider) {
            try {
                ListItemHelper2.calculateTitleLineCount(((ICalLineItemsProvider) data), invoker.getConfig());
                preProcessItems((ICalLineItemsProvider) data);
            } catch (Exception e) {
                // The toast is shown only when AppEnv reports production; the error is logged in
                // every environment.
                if (AppEnv.isProduction()) {
                    ToastHelper2.getInstance().showIfEnabled("line count cal failed");
                }
                LogFacade.errorWithThrowable("ListItemHelper", "calculate title line count failed", e);
            }
        }
    }


    /**
     * 数据预处理
     */
    public final void preProcessItems(final ICalLineItemsProvider itemProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14784, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, itemProvider);
            return;
        }
        try {
            //获取数据列表
            List<?> items = itemProvider.getCalItems();
            PrivacyService privacyService = Services.get(PrivacyService.class);
            // The switch is loaded before the loop, so every item in this batch is checked against
            // the same value.
            loadDislikeSwitch();

            if (!CollectionUtils.isEmpty(items)) {
                // The list is cast without checking, and entries that are not Item are skipped.
                // Any exception from an entry ends the whole loop through the outer catch.
                for (IContextInfoProvider v : (List<IContextInfoProvider>) items) {
                    if (v instanceof Item) {
                        processItemTags((Item) v);
                        markDisableDelete(privacyService, (Item) v);
                    }
                }
            }
        } catch (Exception e) {
            SLog.logException(e);
            LogFacade.error("TNItemDataProcessor", "preProcessItem error:" + StringUtil.getExceptionSummary(e));
        }
    }

    /**
     * 处理 item的 weiboTags
     */
    public final void processItemTags(final Item root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14784, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, root);
            return;
        }
        processItemTagsDepth(root, 0);
    }

    /**
     * Rewrites the tag map of item and then recurses into the item it relates to, one level deeper
     * each time.
     */
    public final void processItemTagsDepth(final Item item, final int depth) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14784, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item, depth);
            return;
        }
        //防御性保护,防止互相引用造成死循环
        if (depth > 5) {
            return;
        }
        final int nextDepth = depth + 1;
        // A null or empty tag map is left as it is; only a non-empty map is replaced by the parsed
        // result.
        if (null != item && !CollectionUtils.isEmptyMap(item.getWeibo_tag_ext())) {
            item.setWeibo_tag_ext(FakeTagParser.parseTagsForItem(item.getWeibo_tag_ext(), item));
        }

        if (null != item && null != item.getRelation() && null != item.getRelation().item) {
            processItemTagsDepth(item.getRelation().item, nextDepth);
        }
    }

    public final void markDisableDelete(PrivacyService privacyService, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14784, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, privacyService, item);
            return;
        }
        // All three conditions are needed. With the switch at 0 or -1, a null service or consent
        // not given, the item is left unchanged.
        if (dislikeHookSwitch == 1 && privacyService != null && privacyService.isAgreed(AppUtil.getGlobalApplication())) {
            item.setDisableDelete(1);
        }
    }

    public final void loadDislikeSwitch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14784, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The remote config is read only while the field is still -1, so later calls reuse the
        // cached value.
        if (dislikeHookSwitch == -1) {
            try {
                // 1 is passed as the default. A value whose text is not a plain integer, such as
                // 1.0, fails parseInt and goes to the catch.
                dislikeHookSwitch = Integer.parseInt(RDConfig.getNumber("enable_hook_dislike_remote", 1).toString());
            } catch (Throwable e) {
                LogFacade.warnMessage("TAG", "cast wrong!");
                // A failed read turns the switch on, not off.
                dislikeHookSwitch = 1;
            }
        }
    }

}
