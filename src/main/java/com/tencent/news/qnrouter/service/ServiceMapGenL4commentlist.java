/*
 * Fills ServiceMap with the comment-list entries: nine interfaces under "_default_impl_" with the
 * flag true, and two ShareChannelListener handlers under "shareHandlerCancelMakeTop" and
 * "shareHandlerMakeTop" with the flag false. Several pairs join an interface to a class from
 * another package, such as DanmuLoaderFactory to DanmuFetcherProvider, or PublishTextSpanProvider
 * to EmojiSpanService. Init registers these only when id 19008, slot 2 has no redirector. The
 * constructor checks slot 1.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boss.BossItemReporter;
import com.tencent.news.comment.api.CommentOperationApi;
import com.tencent.news.comment.list.api.CommentListApi;
import com.tencent.news.NickSettingServiceImpl;
import com.tencent.news.CommentModuleK;
import com.tencent.news.kkvideo.danmu.DanmuLoaderFactory;
import com.tencent.news.module.comment.commentlist.DanmuFetcherProvider;
import com.tencent.news.module.comment.manager.CommentListManagerImpl;
import com.tencent.news.module.comment.sharebtn.CancelMakeTopShareHandler;
import com.tencent.news.module.comment.sharebtn.MakeTopShareHandler;
import com.tencent.news.module.comment.utils.CommentServiceImpl;
import com.tencent.news.module.comment.utils.CommentBossServiceImpl;
import com.tencent.news.module.comment.view.CommentFeatureService;
import com.tencent.news.module.comment.viewpool.PagePoolProvider;
import com.tencent.news.module.comment.viewpool.PagePoolProviderImpl;
import com.tencent.news.newslist.entry.EmojiDataRegistry;
import com.tencent.news.publish.api.PublishTextSpanProvider;
import com.tencent.news.share.ShareChannelListener;
import com.tencent.news.ui.emojiinput.EmojiServiceImpl;
import com.tencent.news.ui.emojiinput.utils.EmojiSpanService;
import com.tencent.news.PermissionChecker2;

public final class ServiceMapGenL4commentlist {
    public static final void init() {
        // No other class shown here asks for id 19008; each of these maps uses its own id, and all
        // thirteen differ.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19008, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(CommentModuleK.class, "_default_impl_", new APIMeta(CommentModuleK.class, NickSettingServiceImpl.class, true));
        ServiceMap.autoRegister(PermissionChecker2.class, "_default_impl_", new APIMeta(PermissionChecker2.class, CommentFeatureService.class, true));
        ServiceMap.autoRegister(BossItemReporter.class, "_default_impl_", new APIMeta(BossItemReporter.class, CommentBossServiceImpl.class, true));
        ServiceMap.autoRegister(CommentOperationApi.class, "_default_impl_", new APIMeta(CommentOperationApi.class, CommentServiceImpl.class, true));
        ServiceMap.autoRegister(CommentListApi.class, "_default_impl_", new APIMeta(CommentListApi.class, CommentListManagerImpl.class, true));
        ServiceMap.autoRegister(DanmuLoaderFactory.class, "_default_impl_", new APIMeta(DanmuLoaderFactory.class, DanmuFetcherProvider.class, true));
        ServiceMap.autoRegister(PagePoolProvider.class, "_default_impl_", new APIMeta(PagePoolProvider.class, PagePoolProviderImpl.class, true));
        // EmojiDataRegistry and PublishTextSpanProvider are served by two different emoji classes,
        // EmojiServiceImpl and EmojiSpanService, as separate registrations that can be changed
        // independently.
        ServiceMap.autoRegister(EmojiDataRegistry.class, "_default_impl_", new APIMeta(EmojiDataRegistry.class, EmojiServiceImpl.class, true));
        ServiceMap.autoRegister(PublishTextSpanProvider.class, "_default_impl_", new APIMeta(PublishTextSpanProvider.class, EmojiSpanService.class, true));
        // The two make-top handlers share ShareChannelListener, so only their keys keep them
        // apart. Neither key is used by the share or audio maps.
        ServiceMap.autoRegister(ShareChannelListener.class, "shareHandlerCancelMakeTop", new APIMeta(ShareChannelListener.class, CancelMakeTopShareHandler.class, false));
        ServiceMap.autoRegister(ShareChannelListener.class, "shareHandlerMakeTop", new APIMeta(ShareChannelListener.class, MakeTopShareHandler.class, false));
    }

    public ServiceMapGenL4commentlist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19008, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
