/*
 * Draws a per-tab background image behind a host's root view and keeps it in step with skin
 * changes. applyBackground looks up the config row and then either adds or reuses an
 * AsyncImageView at child index 0, or removes it. It then makes sure a SkinBackgroundBinder is
 * registered on the root view. On a skin change that binder calls applyBackground again with the
 * weakly held host and the stored ids, which re-evaluates the image and rebinds the existing
 * binder instead of adding another.
 */
package com.tencent.news.live.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.live.LiveStringIds;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinManager;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class LiveTabBackgroundHelper implements BehaviorMarker {

    /**
     * Skin listener that remembers which host, tab and config to re-apply. The host is held
     * weakly, so this listener does not keep it alive.
     */
    public static class SkinBackgroundBinder implements Skinnable {

        public WeakReference<BackgroundRootHost> hostRef;

        public String tabId;

        public String configId;

        public SkinBackgroundBinder(BackgroundRootHost host, String tabId, String configId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23751, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, host, tabId, configId);
                return;
            }
            // If the redirector handled construction, bind is skipped and hostRef stays null,
            // which applySkin treats as nothing to do.
            this.bind(host, tabId, configId);
        }

        @Override
        public void applySkin() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23751, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this);
                return;
            }
            if (this.hostRef == null) {
                return;
            }
            // hostRef.get() may be null once the host is collected; applyBackground then fails its
            // instanceof check and returns.
            applyBackground(hostRef.get(), this.tabId, this.configId);
        }

        @Override
        public void applyTextFont() {
            // A font change unregisters this binder from SkinNotifier.
            SkinNotifier.removeListener(this);
        }

        public void bind(BackgroundRootHost host, String tabId, String configId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23751, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, host, tabId, configId);
                return;
            }
            // All three fields are overwritten, which lets bindSkinBackground retarget an existing
            // binder to a new host or new ids.
            hostRef = new WeakReference<>(host);
            this.tabId = tabId;
            this.configId = configId;
        }
    }

    public interface BackgroundRootHost {
        ViewGroup getBackgroundRoot();
    }

    public static void clearBackgroundImage(@NonNull ViewGroup rootView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23752, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, rootView);
            return;
        }
        // If the view is absent, nothing was drawn and the call does nothing; a later
        // setBackgroundImage recreates the view.
        View imageView = rootView.findViewById(LiveStringIds.TAB_BACKGROUND_IMAGE);
        if (imageView == null) {
            return;
        }
        ViewUtils.removeViewSafely(imageView);
    }

    public static void setBackgroundImage(@NonNull ViewGroup rootView, @NonNull String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23752, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, rootView, url);
            return;
        }
        // A view found under TAB_BACKGROUND_IMAGE is cast to AsyncImageView below, so a view with
        // that id has to be an AsyncImageView.
        View imageView = rootView.findViewById(LiveStringIds.TAB_BACKGROUND_IMAGE);
        if (imageView == null) {
            imageView = new AsyncImageView(rootView.getContext());
            ((AsyncImageView) imageView).setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setId(LiveStringIds.TAB_BACKGROUND_IMAGE);
            // Index 0 makes it the first child, drawn beneath every other child, and MATCH_PARENT
            // with CENTER_CROP fills the root.
            rootView.addView(imageView, 0, layoutParams);
        }
        ((AsyncImageView) imageView).setUrl(url, ImageType.LARGE_IMAGE, null);
    }

    /**
     * Makes sure each root view has a single SkinBackgroundBinder. Any existing binders are
     * rebound in place and a new one is added only if none is found. If the skinnable list is
     * empty a new binder is registered directly.
     */
    public static void bindSkinBackground(@NonNull ViewGroup rootView, @NonNull BackgroundRootHost host,
                                    String tabId, String configId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23752, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, rootView, host, tabId, configId);
            return;
        }
        // Scans the listeners already attached to this root; the empty branch and the not-found
        // branch below both register a fresh binder in the same way.
        List<Skinnable> skinnableList = SkinManager.getInstance().getListeners(rootView);
        if (CollectionUtils.isEmpty(skinnableList)) {
            SkinHelper.bindSkin(rootView, new SkinBackgroundBinder(host, tabId, configId));
            return;
        }
        boolean hasRegisted = false;
        for (Skinnable skinnable : skinnableList) {
            if (skinnable instanceof SkinBackgroundBinder) {
                hasRegisted = true;
                ((SkinBackgroundBinder) skinnable).bind(host, tabId, configId);
            }
        }
        if (!hasRegisted) {
            SkinBackgroundBinder binder = new SkinBackgroundBinder(host, tabId, configId);
            SkinHelper.bindSkin(rootView, binder);
        }
    }

    public static void applyBackground(Object target, String tabId, String configId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23752, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, target, tabId, configId);
            return;
        }
        // Both ids must be non-empty and target must be a host; otherwise nothing changes,
        // including the skin binding at the end.
        if (!(target instanceof BackgroundRootHost) || StringUtil.isEmpty(tabId) || StringUtil.isEmpty(configId)) {
            return;
        }
        BackgroundRootHost host = ((BackgroundRootHost) target);
        ViewGroup rootView = host.getBackgroundRoot();
        if (rootView == null) {
            return;
        }
        LiveTabBackgroundConfig.Data data = LiveTabBackgroundConfig.getConfig(configId);
        // Clearing is the default; only a row with a non-empty image and a non-empty tab list can
        // turn it off.
        boolean needClearBg = true;
        if (data != null && !StringUtil.isEmpty(data.bg_img) && !StringUtil.isEmpty(data.tab_ids)) {
            // The id list is split on commas and searched for tabId; for tab_ids "101,102" the
            // pieces checked are "101" and "102".
            if (!CollectionUtils.arrayContains(data.tab_ids.split(","), tabId)) {
                needClearBg = true;
            } else {
                // Even for a listed tab, the image is set only when SkinHelper.isSkinChanged
                // returns false for this context.
                needClearBg = SkinHelper.isSkinChanged(rootView.getContext());
            }
        }
        if (needClearBg) {
            clearBackgroundImage(rootView);
        } else {
            // data is non-null here, because needClearBg can only become false inside the null
            // check above.
            setBackgroundImage(rootView, data.bg_img);
        }

        // This runs whether the image was set or cleared, so a later skin change re-runs this
        // method for the same host and ids.
        bindSkinBackground(rootView, host, tabId, configId);
    }
}
