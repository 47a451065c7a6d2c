/*
 * Binds the topic module's interfaces to implementing classes in ServiceMap when init is called,
 * twenty entries in all. Each call passes the interface, a key and an APIMeta that repeats the
 * interface alongside the implementing class and a flag. One PreloadableFeature entry uses the key
 * "L5_topic" with flag false, and every other entry uses "_default_impl_" with true. A patch
 * redirector found under id 8745 takes over the constructor (index 1) or init (index 2); when init
 * is taken over, no entry is registered.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.WeiboListItemFactory;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.submenu.navigation.GuestCenterFactory;
import com.tencent.news.submenu.navigation.NavCreator;
import com.tencent.news.submenu.navigation.NavCreatorImpl;
import com.tencent.news.topic.TopicDynamicFeatureService;
import com.tencent.news.topic.api.TopicActionCallback;
import com.tencent.news.topic.api.TopicCacheProvider;
import com.tencent.news.topic.api.TopicDataFactory;
import com.tencent.news.topic.api.TopicDataUpdaterFactory;
import com.tencent.news.topic.api.TopicEntryProvider;
import com.tencent.news.topic.api.TopicFocusProvider;
import com.tencent.news.topic.api.TopicHeaderBinder;
import com.tencent.news.topic.api.TopicInfoProvider;
import com.tencent.news.topic.api.TopicItemActions;
import com.tencent.news.topic.api.TopicItemListProcessor;
import com.tencent.news.topic.api.TopicLabelBuilderFactory;
import com.tencent.news.topic.api.TopicPlaceholder;
import com.tencent.news.topic.api.TopicShareProvider;
import com.tencent.news.topic.api.TopicTextProvider;
import com.tencent.news.topic.api.TopicTitleHelper;
import com.tencent.news.topic.api.TopicToggleable;
import com.tencent.news.topic.impl.HomeTab3FragmentFactory;
import com.tencent.news.topic.impl.RecommendUiService;
import com.tencent.news.topic.impl.TopicActionService;
import com.tencent.news.topic.impl.TopicChoiceService;
import com.tencent.news.topic.impl.TopicChoiceViewFactory;
import com.tencent.news.topic.impl.TopicEventFactory;
import com.tencent.news.topic.impl.TopicFocusViewService;
import com.tencent.news.topic.impl.TopicHeaderControllerFactory;
import com.tencent.news.topic.impl.TopicListControllerFactory;
import com.tencent.news.topic.impl.TopicModuleService;
import com.tencent.news.topic.impl.TopicTextService;
import com.tencent.news.topic.impl.TopicUtilService;
import com.tencent.news.topic.topic.TopicApiImpl;
import com.tencent.news.topic.topic.controller.TopicItemServiceImpl;
import com.tencent.news.topic.topic.impl.TopicEntryServiceImpl;
import com.tencent.news.topic.topic.impl.TopicItemActionsImpl;
import com.tencent.news.topic.weibo.impl.TopicChoiceAdapterProvider;
import com.tencent.news.user.cp.api.CpMenuFactory;

public final class ServiceMapGenL5topic {
    /**
     * Instances carry no state: the constructor only offers itself to a patch redirector, and
     * init, being static, needs no instance.
     */
    public ServiceMapGenL5topic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8745, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // Looked up on every call to init, so whether registration happens depends on the
        // redirector state at that moment.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8745, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Returning here skips all twenty registrations below and leaves the work to the
            // redirector.
            return;
        }
        // Entries are not grouped by package: this one binds a weibo API interface, and the list
        // mixes interfaces from the submenu, topic and user packages with implementations from
        // several topic subpackages.
        ServiceMap.autoRegister(WeiboListItemFactory.class, "_default_impl_", new APIMeta(WeiboListItemFactory.class, TopicChoiceAdapterProvider.class, true));
        // This PreloadableFeature entry uses a module-named key rather than the shared default. It
        // therefore does not share a key with the PreloadableFeature entries in the other files
        // here, which use "L5_tag_module", "L5_usercenter" and "L5_user_growth". Its flag is also
        // the only false in this file.
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_topic", new APIMeta(PreloadableFeature.class, TopicDynamicFeatureService.class, false));
        // Each entry names the interface twice, once as the first autoRegister argument and once
        // as the first APIMeta argument. Editing one side without the other would pair the key's
        // interface with metadata for a different type.
        ServiceMap.autoRegister(NavCreator.class, "_default_impl_", new APIMeta(NavCreator.class, NavCreatorImpl.class, true));
        ServiceMap.autoRegister(TopicFocusProvider.class, "_default_impl_", new APIMeta(TopicFocusProvider.class, TopicFocusViewService.class, true));
        ServiceMap.autoRegister(TopicTitleHelper.class, "_default_impl_", new APIMeta(TopicTitleHelper.class, TopicChoiceService.class, true));
        ServiceMap.autoRegister(TopicActionCallback.class, "_default_impl_", new APIMeta(TopicActionCallback.class, TopicActionService.class, true));
        ServiceMap.autoRegister(TopicDataFactory.class, "_default_impl_", new APIMeta(TopicDataFactory.class, HomeTab3FragmentFactory.class, true));
        ServiceMap.autoRegister(TopicEntryProvider.class, "_default_impl_", new APIMeta(TopicEntryProvider.class, TopicEntryServiceImpl.class, true));
        ServiceMap.autoRegister(TopicItemActions.class, "_default_impl_", new APIMeta(TopicItemActions.class, TopicItemActionsImpl.class, true));
        ServiceMap.autoRegister(TopicPlaceholder.class, "_default_impl_", new APIMeta(TopicPlaceholder.class, TopicModuleService.class, true));
        ServiceMap.autoRegister(TopicInfoProvider.class, "_default_impl_", new APIMeta(TopicInfoProvider.class, TopicTextService.class, true));
        ServiceMap.autoRegister(TopicLabelBuilderFactory.class, "_default_impl_", new APIMeta(TopicLabelBuilderFactory.class, TopicChoiceViewFactory.class, true));
        ServiceMap.autoRegister(TopicShareProvider.class, "_default_impl_", new APIMeta(TopicShareProvider.class, TopicEventFactory.class, true));
        ServiceMap.autoRegister(TopicItemListProcessor.class, "_default_impl_", new APIMeta(TopicItemListProcessor.class, TopicItemServiceImpl.class, true));
        ServiceMap.autoRegister(TopicHeaderBinder.class, "_default_impl_", new APIMeta(TopicHeaderBinder.class, TopicHeaderControllerFactory.class, true));
        ServiceMap.autoRegister(TopicDataUpdaterFactory.class, "_default_impl_", new APIMeta(TopicDataUpdaterFactory.class, TopicListControllerFactory.class, true));
        ServiceMap.autoRegister(TopicCacheProvider.class, "_default_impl_", new APIMeta(TopicCacheProvider.class, TopicApiImpl.class, true));
        ServiceMap.autoRegister(TopicTextProvider.class, "_default_impl_", new APIMeta(TopicTextProvider.class, TopicUtilService.class, true));
        ServiceMap.autoRegister(TopicToggleable.class, "_default_impl_", new APIMeta(TopicToggleable.class, RecommendUiService.class, true));
        // Entries are registered in listing order, and no line in init uses the result of an
        // earlier registration.
        ServiceMap.autoRegister(CpMenuFactory.class, "_default_impl_", new APIMeta(CpMenuFactory.class, GuestCenterFactory.class, true));
    }
}
