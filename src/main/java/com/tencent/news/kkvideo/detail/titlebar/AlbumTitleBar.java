/*
 * Drives the album page title bar from list scrolling. Each scroll callback passes to
 * updateTitleOnScroll. While the first list item is on screen, it fades that item's header out and
 * the album title in as the item slides under the bar. Once the item has scrolled off, it shows a
 * fixed label at full opacity. After each refresh it also shows the share button and re-enables
 * the right button.
 */
package com.tencent.news.kkvideo.detail.titlebar;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.CommonResIds;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.res.ResIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.list.cell.AlbumTitleProvider;
import com.tencent.news.video.list.cell.IVideoItemViewKt;

/**
 * @description:视频专辑页titleBar
 */
public class AlbumTitleBar extends BaseTitleBar2 {
    public AlbumTitleBar(@NonNull Builder builder) {
        super(builder);
    }

    private void setTitleText(final CharSequence temp) {
        titleView.setText(temp);
    }

    @Override
    public void onScroll(RecyclerViewEx listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
        updateTitleOnScroll(listView, firstVisibleItem);
    }

    /**
     * firstVisibleItem 0 means the header item is still at least partly visible, so the title
     * tracks its offset; any other value means it has scrolled out of view.
     */
    public final void updateTitleOnScroll(RecyclerViewEx listView, int firstVisibleItem) {
        if (firstVisibleItem == 0) {
            // With no laid-out children nothing is measured, and the title keeps its previous text
            // and alpha.
            if (listView != null && listView.getChildCount() > 0) {
                View firstChildView = listView.getChildAt(0);
                VideoPlayable realView = IVideoItemViewKt.findListItemView(firstChildView);
                AlbumTitleProvider titleProvider = null;
                // When both the child and the list item view found inside it implement
                // AlbumTitleProvider, the inner view wins because it is checked last.
                if (firstChildView instanceof AlbumTitleProvider) {
                    titleProvider = (AlbumTitleProvider) firstChildView;
                }
                if (realView instanceof AlbumTitleProvider) {
                    titleProvider = (AlbumTitleProvider) realView;
                }
                View videoHeaderLayout = firstChildView.findViewById(ResIds.videoHeaderLayout);
                View asViewGroup = firstChildView.findViewById(CommonResIds.albumHeaderLayout);
                View view = null;
                // The video header is preferred over the album header; if neither is visible,
                // nothing is updated.
                if (ViewUtils.isVisible(videoHeaderLayout)) {
                    view = videoHeaderLayout;
                } else if (ViewUtils.isVisible(asViewGroup)) {
                    view = asViewGroup;
                }
                if (view != null) {
                    // Scroll progress runs over the header height minus the bar height, e.g. a 600
                    // px header under a 150 px bar gives 450 px, so a child top of -225 means
                    // scroll 0.5. A header no taller than the bar counts as fully scrolled.
                    int delta = view.getHeight() - titleBar.getHeight();
                    float scroll = delta > 0 ? Math.abs(firstChildView.getTop()) * 1.0f / delta : 1.0f;
                    // The title lags the header fade by 0.3, so at scroll 0.5 the header alpha is
                    // 0.5 and the title alpha is 0.2; the title reaches full opacity at scroll 1.3
                    // and is capped at 1.
                    titleAlpha = scroll - 0.3f;
                    // Clamped only after titleAlpha is taken, so the header alpha never goes below
                    // 0 while the title keeps fading in past scroll 1.0.
                    if (scroll > 1.0f) scroll = 1.0f;
                    if (titleAlpha > 1) titleAlpha = 1;
                    view.setAlpha(1 - scroll);
                    if (scroll > 0.9) {
                        brightenTitle();
                    } else {
                        dimTitle();
                    }
                    title = titleProvider.albumTitle();
                    // The prefix is added only to a non-empty title, so an empty album title stays
                    // empty.
                    if (!StringUtil.isEmpty(title)) {
                        title = "专辑・" + title;
                    }
                    // Captured in a local because the posted task runs later and further scrolls
                    // may overwrite the title field first; the alpha below is applied at once.
                    final CharSequence tempTitle = title;
                    TaskBridge.getDispatcher().post(() -> AlbumTitleBar.this.setTitleText(tempTitle));
                    titleView.setAlpha(titleAlpha);
                }
            }
        } else {
            title = "视频专辑";
            titleAlpha = 1;
            brightenTitle();
            final CharSequence fixedTitle = title;
            TaskBridge.getDispatcher().post(() -> AlbumTitleBar.this.setTitleText(fixedTitle));
            titleView.setAlpha(titleAlpha);
        }
    }


    @Override
    public void bindViews(TitleBarHolder holder) {
        super.bindViews(holder);
        ViewUtils.setVisibilityValue(actionContainer, View.VISIBLE);
    }

    @Override
    public void refreshTitleBar() {
        super.refreshTitleBar();
        // Runs after the base refresh, which hides the share button and makes the action container
        // clickable; both are reversed here.
        titleBar.showShareBtn();
        rightButton.setEnabled(true);
        rightButton.setClickable(true);
        actionContainer.setClickable(false);
    }
}
