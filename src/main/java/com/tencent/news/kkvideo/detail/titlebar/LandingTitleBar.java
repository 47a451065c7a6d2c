/*
 * Drives the title bar of a video landing detail page from list scrolling, in one of two modes
 * fixed at construction by the builder's compact flag. onScroll forwards to handleScrollPosition.
 * While i is 0, that method fades the top item's header out and the title in according to how far
 * the item has moved up, using fadeTitleByVideoTop in landing mode and fadeAlbumTitle otherwise.
 * For any other i it jumps straight to the end state. In landing mode the title appears through
 * setTitleShown, which animates only when its shown flag changes; otherwise the album title text
 * and alpha are written directly.
 */
package com.tencent.news.kkvideo.detail.titlebar;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.kkvideo.detail.itemview.LandingVideoDetailItemViewV8;
import com.tencent.news.landing.LandingBackChannelView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class LandingTitleBar extends BaseTitleBar2 {
    /**
     * Last state applied by setTitleShown; it starts false, so the first call that actually
     * animates is one with true.
     */
    public boolean titleShown2;
    /**
     * Copied once from builder.compact; it selects every per-mode branch below and is the value
     * isCompact reports.
     */
    public boolean landingMode;

    public LandingTitleBar(@NonNull Builder builder) {
        super(builder);
        // A registered hot-fix patch takes over the method when present.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11030, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, builder);
            return;
        }
        this.titleShown2 = false;
        this.landingMode = builder.compact;
    }

    @Override
    public void onScroll(RecyclerViewEx recyclerViewEx, int i, int i2, int i3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11030, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, recyclerViewEx, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
            return;
        }
        // The base handling runs first, then the title is updated from the same scroll arguments.
        super.onScroll(recyclerViewEx, i, i2, i3);
        handleScrollPosition(recyclerViewEx, i);
    }

    @Override
    public void initTitleBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11030, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.initTitleBar();
        // Set after super so it replaces whatever colour the base initialisation chose.
        this.titleColorRes = AttrRes2.landingTitleColor;
    }

    @Override
    public void bindViews(TitleBarHolder titleBarHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11030, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, titleBarHolder);
            return;
        }
        super.bindViews(titleBarHolder);
        // Outside landing mode the action container is forced to VISIBLE (0).
        if (!this.landingMode) {
            ViewUtils.setVisibilityValue(this.actionContainer, 0);
        }
        this.titleBar.getCreateViewHelper().bindContext(this.context);
    }

    @Override
    public boolean isCompact() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11030, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        return this.landingMode;
    }

    @Override
    public void refreshTitleBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11030, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.refreshTitleBar();
        // Landing mode starts with a transparent, unhighlighted title and a wide, non-clickable
        // bar; setTitleShown fades the title in later.
        if (this.landingMode) {
            this.titleView.setAlpha(0.0f);
            clearTitleHighlight();
            this.actionContainer.setClickable(false);
            setWide(true);
            return;
        }
        this.actionContainer.setClickable(true);
        setWide(false);
        this.titleBar.showShareBtn();
        this.rightButton.setEnabled(true);
        this.rightButton.setClickable(true);
        this.actionContainer.setClickable(false);
    }

    public final void fadeTitleByVideoTop(LandingVideoDetailItemViewV8 itemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11030, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, itemView);
            return;
        }
        View headerView = itemView.findViewById(ResIds.landingHeader);
        if (headerView != null && headerView.getVisibility() == 0) {
            // Scroll distance over which the header fades is header height minus title bar height.
            // Example: 400 - 100 = 300, so item top -150 gives progress 0.5, header alpha 0.5 and
            // a dimmed title, while top -280 gives about 0.93 and a brightened title.
            int height = headerView.getHeight() - this.titleBar.getHeight();
            int top = itemView.getTop();
            // A zero distance counts as fully scrolled; abs on both values keeps the ratio
            // positive even when the header is shorter than the bar.
            float progress = height == 0 ? 1.0f : (((float) Math.abs(top)) * 1.0f) / ((float) Math.abs(height));
            if (progress > 1.0f) {
                progress = 1.0f;
            }
            headerView.setAlpha(1.0f - progress);
            if (((double) progress) > 0.9d) {
                brightenTitle();
            } else {
                dimTitle();
            }
        }
    }

    public void handleScrollPosition(RecyclerViewEx recyclerViewEx, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11030, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, recyclerViewEx, i);
            return;
        }
        // At i 0 the first child drives a gradual fade; any other i sets the end state without
        // measuring anything.
        if (i == 0) {
            if (recyclerViewEx != null && recyclerViewEx.getChildCount() > 0) {
                View childAt = recyclerViewEx.getChildAt(0);
                if (childAt instanceof LandingVideoDetailItemViewV8) {
                    if (this.landingMode) {
                        fadeTitleByVideoTop((LandingVideoDetailItemViewV8) childAt);
                    } else {
                        fadeAlbumTitle((LandingVideoDetailItemViewV8) childAt);
                    }
                }
            }
        } else if (this.landingMode) {
            // Clearing clickable also stops onPageVisibilityChanged from toggling the title
            // afterwards.
            this.clickable = false;
            this.titleView.setText("");
            setTitleShown(true);
            setWide(false);
        } else {
            this.title = "视频专辑";
            this.titleAlpha = 1.0f;
            brightenTitle();
            // The fields are updated either way, but the view is written only outside a landing
            // page context.
            if (!LandingBackChannelView.isLandingPageContext(this.context)) {
                this.titleView.setText(this.title);
                this.titleView.setAlpha(this.titleAlpha);
            }
        }
    }

    @Override
    public void onPageVisibilityChanged(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11030, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, z);
            return;
        }
        if (this.landingMode) {
            // Acts only while clickable is set; the landing branch of handleScrollPosition clears
            // it.
            if (this.clickable) {
                setTitleShown(z);
            }
        }
    }

    @Override
    public void bindItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11030, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, item);
            return;
        }
        this.titleBar.getCreateViewHelper().addArticleItem(item);
    }

    public void setTitleShown(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11030, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, z);
            return;
        }
        // Repeated calls with the same value are ignored, so continuous scrolling does not restart
        // the animation.
        if (z != this.titleShown2) {
            // Jumps to the opposite alpha first so the 300 ms animation always covers the full
            // range.
            this.titleView.setAlpha(z ? 0.0f : 1.0f);
            this.titleView.animate().alpha(z ? 1.0f : 0.0f).setDuration(300);
            if (z) {
                brightenTitle();
            } else {
                clearTitleHighlight();
            }
            this.titleShown2 = z;
        }
    }

    public final void fadeAlbumTitle(LandingVideoDetailItemViewV8 itemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11030, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, itemView);
            return;
        }
        View view;
        // The album header is preferred, the fallback is used only when the album header is not
        // visible, and nothing changes when neither is visible.
        View albumHeader = itemView.findViewById(ResIds.albumHeader);
        View fallbackHeader = itemView.findViewById(CommonResIds.albumHeaderFallback);
        if (ViewUtils.isVisible(albumHeader)) {
            view = albumHeader;
        } else {
            view = ViewUtils.isVisible(fallbackHeader) ? fallbackHeader : null;
        }
        if (view != null) {
            int height = view.getHeight() - this.titleBar.getHeight();
            // A header no taller than the title bar counts as fully scrolled.
            float progress = height > 0 ? (((float) Math.abs(itemView.getTop())) * 1.0f) / ((float) height) : 1.0f;
            // The title fades in a little later than the header fades out.
            this.titleAlpha = progress - 0.3f;
            // Clamped only after titleAlpha is derived, so titleAlpha can reach its own cap:
            // progress 1.3 gives titleAlpha 1.0, not 0.7. Example: distance 300 and top -150 give
            // progress 0.5, titleAlpha 0.2 and header alpha 0.5.
            if (progress > 1.0f) {
                progress = 1.0f;
            }
            if (this.titleAlpha > 1.0f) {
                this.titleAlpha = 1.0f;
            }
            view.setAlpha(1.0f - progress);
            if (((double) progress) > 0.9d) {
                brightenTitle();
            } else {
                dimTitle();
            }
            if (!LandingBackChannelView.isLandingPageContext(this.context)) {
                this.title = itemView.selectAlbumTitle(itemView.getItem());
                // An empty album title gets no prefix, so the view shows nothing rather than the
                // bare prefix.
                if (!StringUtil.isEmpty(this.title)) {
                    this.title = "专辑・" + this.title;
                }
                this.titleView.setText(this.title);
                this.titleView.setAlpha(this.titleAlpha);
            }
        }
    }
}
