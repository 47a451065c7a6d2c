/*
 * Shows a news detail card with a title, the first author's name, and an underline view whose
 * width follows that name. The constructor looks up the three child views in container once.
 * bindDetailItem then refreshes text sizes, sets the author, sizes the underline through
 * updateAuthorWidth, and applies skin colours through refreshColors. Every method first asks
 * PatchRedirectCenter for a redirector under id 6092 and its own short index; when one is
 * returned, the call is handed to it and the local body is skipped.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 新闻详情页-作者卡片
 */
public class DetailAuthorHolder extends NewsDetailListViewItem {

    /**
     * These three views stay null when container is null or when the constructor was redirected,
     * because the lookups below are then skipped.
     */
    public TextView  titleView;
    public ImageView iconView;
    public TextView  authorView;

    public DetailAuthorHolder(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6092, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        if (container != null) {
            titleView = (TextView) container.findViewById(ResIds.card_title);
            // iconView is the underline drawn beneath the author name, not an icon image.
            iconView = (ImageView) container.findViewById(CommonResIds.author_underline);
            authorView = (TextView) container.findViewById(CommonResIds.author_name);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6092, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return LayoutResIds.detail_author_item;
    }

    @Override
    public void bindDetailItem(NewsDetailItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6092, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item);
            return;
        }
        CustomTextView.refreshTextSize(titleView);
        CustomTextView.refreshTextSize(authorView);

        // Only the first author is shown. A null item, a null author array or an empty one leaves
        // the previous author text and underline width in place, but colours are still refreshed
        // below.
        if (item != null && item.getAuthor() != null && item.getAuthor().length >= 1) {
            authorView.setText(item.getAuthor()[0]);
            updateAuthorWidth(item.getAuthor()[0]);
        }
        refreshColors();
    }

    public final void refreshColors() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6092, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        SkinUtil.setViewBackgroundRes(container, ResColors.card_background);
        SkinUtil.setTextColorRes(titleView, ResColors.title_text_color);
        SkinUtil.setTextColorRes(authorView, ResColors.author_text_color);
        // The underline's background uses the author text colour, so it matches the name in every
        // skin.
        SkinUtil.setViewBackgroundRes(iconView, ResColors.author_text_color);
    }


    public final void updateAuthorWidth(String author) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6092, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, author);
            return;
        }
        // The width is the measured pixel width of the name plus 40dp converted by
        // DimenUtils.dpToPx. For example, a name measuring 100px with 40dp converting to 120px
        // gives an underline 220px wide.
        if (authorView != null) {
            // 下划线宽度跟随作者名文字宽度
            int width = (int) (authorView.getPaint().measureText(author) + DimenUtils.dpToPx(40));
            // These fresh params replace whatever iconView had from its layout. Only this width, a
            // fixed 2px height and a 5dp top margin remain.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 2);
            layoutParams.topMargin = DimenUtils.dpToPx(5);
            iconView.setLayoutParams(layoutParams);
            iconView.invalidate();
        }
    }
}
