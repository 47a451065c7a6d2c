package com.tencent.news.ui.listitem.type;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.LayoutMode;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.config.ActionBarConfig;
import com.tencent.news.config.ActionButtonConfig;
import com.tencent.news.list.action_bar.AbsListActionBarHolder;
import com.tencent.news.list.action_bar.ActionBarParams;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WeiboActionBarHolder extends AbsListActionBarHolder {
    public WeiboActionBarHolder(@NonNull ActionBarParams params, @NonNull ViewGroup root) {
        super(params, root);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15527, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, params, root);
        }
    }

    @Override
    public ActionBarConfig fetchConfig(String scene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15527, (short) 2);
        if (redirector != null) {
            return (ActionBarConfig) redirector.redirect((short) 2, this, scene);
        }
        // The same config object is returned. On the plus version it has been modified in place;
        // on other versions it passes through untouched.
        ActionBarConfig data = super.fetchConfig(scene);
        if (AppEnv.isPlusVersion()) {
            adjustActionButtons(data);
        }
        return data;
    }

    /**
     * 调整 lottie url 和左右间距
     *
     * @param data actionBar config
     */
    public final void adjustActionButtons(ActionBarConfig data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15527, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, data);
            return;
        }
        // A null config, or one with a null button list, is left completely unchanged, padding
        // included.
        if (data == null) {
            return;
        }
        List<ActionButtonConfig> actionButtonConfigList = data.getActionButtonConfigList();
        if (actionButtonConfigList != null) {
            // Any non-null list, even an empty one, gets left-right padding of 38.
            data.setLRPadding(38);
            ActionButtonConfig last = CollectionUtils.last(actionButtonConfigList);
            // Only the last button is checked. If its op type is 8 and it has a lottie config, its
            // lottie url is replaced with the elder like animation; every other button keeps its
            // config.
            if (last != null
                    && last.getOpType() == 8
                    && last.getLottieConfig() != null) {
                last.getLottieConfig().setLottieUrl(LottieUrls.getElderLikeLottie());
            }
        }
    }

    @NonNull
    @Override
    public LayoutMode getDefaultLayoutMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15527, (short) 3);
        if (redirector != null) {
            return (LayoutMode) redirector.redirect((short) 3, this);
        }
        // This is the layout mode the base holder falls back to when none is supplied elsewhere.
        return LayoutMode.HORIZONTAL_SAME_GAP;
    }

    @NotNull
    @Override
    public String getScene() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15527, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // This scene string is what the base holder gets from this class, for example to select
        // the config that fetchConfig loads.
        return "weibo_list";
    }
}
