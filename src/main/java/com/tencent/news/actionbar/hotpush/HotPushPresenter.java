/*
 * Presenter for the hot-push button that picks a hot-push controller from the model's scene and
 * drives it. The constructor stores the button and calls initController. For news and photo detail
 * scenes, that method reuses a DetailHotPushController from a host implementing
 * HotpushControllerProvider or builds a new one; for the weibo scene it builds a
 * WeiBoArticleDetailHotPushController. It then loads the item, subject and news detail into the
 * controller. Refresh events reload that data, update diffusion counts, and refresh or focus the
 * controller, and onReset clears its view.
 */
package com.tencent.news.actionbar.hotpush;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.BaseActionBar2;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.module.webdetails.toolbar.HotpushControllerProvider;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.DetailHotPushController;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoArticleDetailHotPushController;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.utils.text.StringUtil;

public class HotPushPresenter extends BaseActionBar2 {

    /**
     * Button from the constructor. initController reads its dark mode and binds it to the detail
     * controller.
     */
    public HotPushActionButton hotPushButton;
    /**
     * Stays null when the scene matches no handled scene; every use below checks for null first.
     */
    public WeiBoArticleDetailHotPushController hotPushController;
    /**
     * Set from the button in initController, overwritten by setDarkMode and returned by
     * isDarkModeEnabled.
     */
    public boolean darkMode;

    public HotPushPresenter(Context context, HotPushActionButton hotPushButton, @NonNull DataHolder<ActionBarModel> actionBarModel, ActionBarHost actionBarHandler) {
        super(context, hotPushButton, actionBarModel, actionBarHandler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4997, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, hotPushButton, actionBarModel, actionBarHandler);
            return;
        }
        this.hotPushButton = hotPushButton;
        // Must come after the assignment above, because initController reads hotPushButton.
        initController();
    }

    /**
     * 按场景创建或复用热推控制器
     */
    public final void initController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4997, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        darkMode = hotPushButton.isDarkMode();
        // For example, news_detail_v2 takes this branch and weibo_detail takes the next one. Any
        // other scene leaves hotPushController unchanged, which is null on the first call.
        if (StringUtil.equalsAny(getModel().getScene(), "news_detail", "news_detail_v2", "photo_detail", "news_detail_right_comment", "news_detail_right_comment_v2")) {
            DetailHotPushController detailHotPushController;
            // When the host already holds a DetailHotPushController, it is rebound to this
            // presenter, the activity content view and this button instead of creating another
            // one.
            if (getHandler() instanceof HotpushControllerProvider && ((HotpushControllerProvider) getHandler()).getHotpushController() instanceof DetailHotPushController) {
                detailHotPushController = (DetailHotPushController) ((HotpushControllerProvider) getHandler()).getHotpushController();
                detailHotPushController.bindView(this, (ViewGroup) ((BaseActivity) context).getContentView(), hotPushButton);
            } else {
                // Both branches cast context to BaseActivity, so these scenes need an activity
                // context or fail with ClassCastException.
                detailHotPushController = new DetailHotPushController(context, this, (ViewGroup) ((BaseActivity) context).getContentView(), hotPushButton);
            }
            hotPushController = detailHotPushController;
        } else if (StringUtil.isSameOrBothEmpty(getModel().getScene(), "weibo_detail")) {
            hotPushController = new WeiBoArticleDetailHotPushController(context, this);
        }
        if (hotPushController != null) {
            // First data load; onDataReadyEvent repeats it for action type 1.
            hotPushController.setData(getModel().getItem(), getModel().getSubject(), getModel().getNewsDetail());
        }
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4997, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, v);
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onLongClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4997, (short) 4);
        if (redirector != null) {
            // Long clicks do nothing unless a redirector handles them, and onButtonClick below
            // works the same way.
            redirector.redirect((short) 4, this, v);
        }
    }

    @Override
    public void onButtonClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4997, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        }
    }

    @Override
    public void onDataReadyEvent(ActionBarRefreshEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4997, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, event);
            return;
        }
        super.onDataReadyEvent(event);
        // Only action type 1 reloads the controller's data, after the base class has handled the
        // event.
        if (1 == event.getActionType()) {
            if (hotPushController != null) {
                hotPushController.setData(getModel().getItem(), getModel().getSubject(), getModel().getNewsDetail());
            }
        }
    }

    @Override
    public String getReportKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4997, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        // No report key by default.
        return null;
    }

    @Override
    public void onReset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4997, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        super.onReset();
        if (hotPushController != null) {
            // Runs when the button detaches, after the base reset.
            hotPushController.clearView();
        }
    }

    @Override
    public void setAlpha(float alpha) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4997, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Float.valueOf(alpha)});
            return;
        }
        if (hotPushController != null) {
            // The float is cut to an int display mode. For example, 0.9 becomes 0 and 1.0 becomes
            // 1.
            hotPushController.setDisplayMode((int) alpha);
        }
    }

    @Override
    public void handleActionEvent(ActionBarRefreshEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4997, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, event);
            return;
        }
        super.handleActionEvent(event);
        // In channel tui, comments are enabled on every action event, whatever its type.
        if ("tui".equals(getModel().getChannelId())) {
            if (hotPushController != null) {
                hotPushController.setCommentEnabled(true);
            }
        }
        // Type 8 carries a diffusion count, which updateDiffusionCount stores on the item and
        // pushes to the controller.
        if (event.getActionType() == 8) {
            updateDiffusionCount(event.getDiffusionCount());
        }
        if (event.getActionType() == 4) {
            // Type 4 refreshes only a DetailHotPushController, and only when the event is not a
            // scroll to top.
            if (hotPushController != null && !event.isScrollToTop()) {
                if (hotPushController instanceof DetailHotPushController) {
                    ((DetailHotPushController) hotPushController).refresh();
                }
            }
        }
        if (event.getActionType() == 5) {
            // For type 5 with a writable event, the three right-comment scenes first show the
            // footer and refresh. Then focus is triggered on any controller.
            if (event.isWritable() && hotPushController != null) {
                if (StringUtil.equalsAny(getModel().getScene(), "audio_detail_right_comment", "news_detail_right_comment", "news_detail_right_comment_v2")) {
                    ((DetailHotPushController) hotPushController).setFooterVisible(true);
                    ((DetailHotPushController) hotPushController).refresh();
                }
                hotPushController.triggerFocusAction();
            }

        }
    }

    public String getLottieUrl2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4997, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        // Returns an empty string, not null, when the button, its config or its Lottie section is
        // missing.
        if (hotPushButton != null && hotPushButton.getConfig() != null && hotPushButton.getConfig().getLottieConfig() != null) {
            return hotPushButton.getConfig().getLottieConfig().getLottieUrl();
        }
        return "";
    }

    /**
     * Same fallback as getLottieUrl2, but reads the VIP animation URL.
     */
    public String getVipLottieUrl2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4997, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        if (hotPushButton != null && hotPushButton.getConfig() != null && hotPushButton.getConfig().getLottieConfig() != null) {
            return hotPushButton.getConfig().getLottieConfig().getVipLottieUrl();
        }
        return "";
    }

    /**
     * The setting goes to the controller's setShowRanking. HotPushActionButton.applyTheme passes
     * its dark-mode state here.
     */
    public void updateDarkMode(boolean setting) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4997, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, setting);
            return;
        }
        if (hotPushController != null) {
            hotPushController.setShowRanking(setting);
        }
    }

    public void updateDiffusionCount(int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4997, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, count);
            return;
        }
        // Nothing happens without an item. The dark-mode argument to updateItem comes from the
        // button config: a value of 1 gives true and any other value gives false. It does not come
        // from the darkMode field.
        if (getModel().getItem() != null) {
            getModel().getItem().setDiffusionCount(count);
            if (hotPushController != null) {
                hotPushController.updateItem(getModel().getItem(), hotPushButton.getConfig().getDarkMode() == 1);
            }
        }
    }

    public HotPushActionButton getHotPushButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4997, (short) 6);
        if (redirector != null) {
            return (HotPushActionButton) redirector.redirect((short) 6, this);
        }
        return hotPushButton;
    }

    public void setDarkMode(boolean darkMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4997, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, darkMode);
            return;
        }
        // Only stores the flag; updateDarkMode is what changes the controller.
        this.darkMode = darkMode;
    }

    public boolean isDarkModeEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4997, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this);
        }
        return darkMode;
    }

}
