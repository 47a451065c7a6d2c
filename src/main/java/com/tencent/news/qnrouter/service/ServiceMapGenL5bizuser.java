/*
 * Binds the user-module service interfaces to their implementation classes in the shared
 * ServiceMap when init() runs, unless a patch redirector is found for init(). Each
 * ServiceMap.autoRegister call passes three things: the interface class, a string key, and an
 * APIMeta that pairs that interface with one implementation class plus a boolean flag. Most
 * entries use the key "_default_impl_". PreloadableFeature uses "L5_biz_user", and DataFetcher is
 * bound twice, under "cpDetailFetcher" and "guestDetailFetcher", so the key is what separates two
 * implementations of one interface. The constructor only offers its instance to a redirector and
 * keeps no state.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CardViewFactory;
import com.tencent.news.GuestChecker;
import com.tencent.news.PlayerController;
import com.tencent.news.CoverSelectorLoader;
import com.tencent.news.biz.user.api.UserActionApi;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.medal.api.MedalApi;
import com.tencent.news.medal.api.MedalViewApi;
import com.tencent.news.qnrouter.data.DataFetcher;
import com.tencent.news.reportbad.ReportBadNavigator;
import com.tencent.news.managers.ReportBadService;
import com.tencent.news.service.SelectAvatarService;
import com.tencent.news.service.UserConfigServiceImpl;
import com.tencent.news.ui.guest.impl.HideInfoFilter;
import com.tencent.news.ui.guest.impl.UserCoverServiceImpl;
import com.tencent.news.ui.medal.MedalJumpApi;
import com.tencent.news.ui.medal.MedalServiceImpl;
import com.tencent.news.ui.medal.service.MedalService;
import com.tencent.news.user.UserApi;
import com.tencent.news.user.UserServiceImpl;
import com.tencent.news.user.ProfileOpener;
import com.tencent.news.user.GuestFragmentServiceImpl;
import com.tencent.news.user.UserCardViewFactory;
import com.tencent.news.user.ProfileOpenerImpl;
import com.tencent.news.user.DynamicUserModule;
import com.tencent.news.user.MsgBtnViewFactory;
import com.tencent.news.user.GuestJumpServiceImpl;
import com.tencent.news.user.api.DarenInfoProvider;
import com.tencent.news.user.api.DarenPopupFactory;
import com.tencent.news.user.api.GuestFragmentApi;
import com.tencent.news.user.api.GuestPortraitChecker;
import com.tencent.news.user.api.GuestJumpApi;
import com.tencent.news.user.api.GuestViewFactory;
import com.tencent.news.user.api.UserCardFactory;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.user.api.UserViewCreator;
import com.tencent.news.user.api.UserItemReporter;
import com.tencent.news.user.impl.DarenDialogFactory;
import com.tencent.news.user.impl.DarenInfoProviderImpl;
import com.tencent.news.user.impl.LivePendentHelper;
import com.tencent.news.user.impl.HomeTabFragmentFactory;
import com.tencent.news.user.impl.ListItemUiDelegate;
import com.tencent.news.user.impl.GuestControllerFactory;
import com.tencent.news.user.impl.FeedbackReporter;
import com.tencent.news.user.cp.CpDetailFetcher;
import com.tencent.news.user.cp.CpInfoProvider;
import com.tencent.news.user.cp.CpPageLauncher;
import com.tencent.news.user.cp.api.CpNavigator;
import com.tencent.news.user.cp.api.CpLauncher;
import com.tencent.news.user.guest.GuestDetailFetcher;
import com.tencent.news.user.feedback.api.FeedbackItemFilter;
import com.tencent.news.user.feedback.api.FeedbackSceneApi;
import com.tencent.news.feedbackcell.impl.FeedbackCellServiceImpl;
import com.tencent.news.feedbackcell.impl.FbSceneServiceImpl;

/**
 * Has no fields, and all of its registration work is in the static init(), so callers never need
 * an instance.
 */
public final class ServiceMapGenL5bizuser {

  /**
   * init() and the constructor look up their redirectors with the same first argument, 4139, and
   * different short indexes: 2 here and 1 in the constructor.
   */
  public static final void init() {
    // A hotfix patch may take over this method.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4139, (short) 2);
    // A null redirector is the ordinary path and falls through to the registrations below.
    if (redirector != null) {
      redirector.redirect((short) 2);
      // Returning here skips all 28 registrations. Without the return, they would run after the
      // redirect as well.
      return;
    }
    // Each default entry reads the same way: the class named second in APIMeta is the one bound to
    // the interface named first, under "_default_impl_", with true as the last argument.
    ServiceMap.autoRegister(CardViewFactory.class, "_default_impl_", new APIMeta(CardViewFactory.class, UserCardViewFactory.class, true));
    ServiceMap.autoRegister(GuestChecker.class, "_default_impl_", new APIMeta(GuestChecker.class, HideInfoFilter.class, true));
    ServiceMap.autoRegister(PlayerController.class, "_default_impl_", new APIMeta(PlayerController.class, SelectAvatarService.class, true));
    ServiceMap.autoRegister(CoverSelectorLoader.class, "_default_impl_", new APIMeta(CoverSelectorLoader.class, UserCoverServiceImpl.class, true));
    ServiceMap.autoRegister(UserActionApi.class, "_default_impl_", new APIMeta(UserActionApi.class, UserConfigServiceImpl.class, true));
    // Unlike the default entries, this one uses the module-specific key "L5_biz_user" and passes
    // false as the flag. Other modules add their own PreloadableFeature entries under their own
    // keys, such as "L5_cell" and "L5_hot".
    ServiceMap.autoRegister(PreloadableFeature.class, "L5_biz_user", new APIMeta(PreloadableFeature.class, DynamicUserModule.class, false));
    ServiceMap.autoRegister(MedalApi.class, "_default_impl_", new APIMeta(MedalApi.class, MedalService.class, true));
    // This MedalServiceImpl is written with its full package because a different MedalServiceImpl,
    // from com.tencent.news.ui.medal, is imported and bound to MedalJumpApi below. They are two
    // distinct classes, and swapping the qualified name would bind the wrong one.
    ServiceMap.autoRegister(MedalViewApi.class, "_default_impl_", new APIMeta(MedalViewApi.class, com.tencent.news.newslist.MedalServiceImpl.class, true));
    // DataFetcher gets two entries here under different keys, both with false as the flag. The car
    // module adds a third under "carFullAudioFetcher".
    ServiceMap.autoRegister(DataFetcher.class, "cpDetailFetcher", new APIMeta(DataFetcher.class, CpDetailFetcher.class, false));
    ServiceMap.autoRegister(DataFetcher.class, "guestDetailFetcher", new APIMeta(DataFetcher.class, GuestDetailFetcher.class, false));
    ServiceMap.autoRegister(ReportBadNavigator.class, "_default_impl_", new APIMeta(ReportBadNavigator.class, ReportBadService.class, true));
    ServiceMap.autoRegister(MedalJumpApi.class, "_default_impl_", new APIMeta(MedalJumpApi.class, MedalServiceImpl.class, true));
    ServiceMap.autoRegister(UserApi.class, "_default_impl_", new APIMeta(UserApi.class, UserServiceImpl.class, true));
    ServiceMap.autoRegister(ProfileOpener.class, "_default_impl_", new APIMeta(ProfileOpener.class, ProfileOpenerImpl.class, true));
    ServiceMap.autoRegister(GuestFragmentApi.class, "_default_impl_", new APIMeta(GuestFragmentApi.class, GuestFragmentServiceImpl.class, true));
    ServiceMap.autoRegister(DarenPopupFactory.class, "_default_impl_", new APIMeta(DarenPopupFactory.class, DarenDialogFactory.class, true));
    ServiceMap.autoRegister(DarenInfoProvider.class, "_default_impl_", new APIMeta(DarenInfoProvider.class, DarenInfoProviderImpl.class, true));
    // Pairings follow these lines rather than matching names: GuestPortraitChecker is served by
    // LivePendentHelper, and UserCardFactory below by HomeTabFragmentFactory.
    ServiceMap.autoRegister(GuestPortraitChecker.class, "_default_impl_", new APIMeta(GuestPortraitChecker.class, LivePendentHelper.class, true));
    ServiceMap.autoRegister(UserCardFactory.class, "_default_impl_", new APIMeta(UserCardFactory.class, HomeTabFragmentFactory.class, true));
    ServiceMap.autoRegister(UserMediaHelper.class, "_default_impl_", new APIMeta(UserMediaHelper.class, ListItemUiDelegate.class, true));
    ServiceMap.autoRegister(UserViewCreator.class, "_default_impl_", new APIMeta(UserViewCreator.class, MsgBtnViewFactory.class, true));
    ServiceMap.autoRegister(GuestJumpApi.class, "_default_impl_", new APIMeta(GuestJumpApi.class, GuestJumpServiceImpl.class, true));
    ServiceMap.autoRegister(GuestViewFactory.class, "_default_impl_", new APIMeta(GuestViewFactory.class, GuestControllerFactory.class, true));
    ServiceMap.autoRegister(UserItemReporter.class, "_default_impl_", new APIMeta(UserItemReporter.class, FeedbackReporter.class, true));
    // CpNavigator and CpLauncher are bound to two separate classes from the cp package,
    // CpInfoProvider and CpPageLauncher.
    ServiceMap.autoRegister(CpNavigator.class, "_default_impl_", new APIMeta(CpNavigator.class, CpInfoProvider.class, true));
    ServiceMap.autoRegister(CpLauncher.class, "_default_impl_", new APIMeta(CpLauncher.class, CpPageLauncher.class, true));
    // The last two bindings point at classes from the feedbackcell.impl package, yet they are
    // registered in this module's list.
    ServiceMap.autoRegister(FeedbackItemFilter.class, "_default_impl_", new APIMeta(FeedbackItemFilter.class, FeedbackCellServiceImpl.class, true));
    ServiceMap.autoRegister(FeedbackSceneApi.class, "_default_impl_", new APIMeta(FeedbackSceneApi.class, FbSceneServiceImpl.class, true));
  }

  /**
   * The redirector receives this instance. No return follows the redirect because the constructor
   * has no further work either way.
   */
  public ServiceMapGenL5bizuser() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4139, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
}
