/*
 * Card for one article in a hot-trace timeline: title, formatted publish time, a cover image and a
 * second image view fed the same cover. Each constructor calls init itself, which inflates the
 * layout into this view and caches the four children. setData checks that title, timestamp and
 * cover URL are all present and hides the card otherwise. On success it fills the texts and passes
 * the cover URL to setArticleBg, which loads it into both image views.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.BlurAsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.dateformat.TimeFormatUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 热点追踪,文章UI
 */
public class HotTraceOneTimeLineView extends LinearLayout {

    public static final String TAG = HotTraceOneTimeLineView.class.getSimpleName();
    private TextView mTitleText;
    private TextView mPubTime;
    private AsyncImageView mArticleBg;
    /**
     * Receives the same URL as mArticleBg in setArticleBg, with an explicit width and height.
     */
    private BlurAsyncImageView mBottomBg;


    public HotTraceOneTimeLineView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28042, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public HotTraceOneTimeLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28042, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public HotTraceOneTimeLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28042, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28042, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        LayoutInflater.from(context).inflate(ListResourceIds.hot_trace_article_layout, this, true);
        mTitleText = findViewById(ResIds.item_title);
        mPubTime = findViewById(ResIds.item_pub_time);
        mArticleBg = findViewById(ResIds.article_bg);
        mBottomBg = findViewById(NewsListResourceIds.article_bottom_bg);
    }

    public void setArticleBg(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28042, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, url);
            return;
        }
        // Each view is null-checked, so a layout without it skips that load instead of failing.
        if (mArticleBg != null) {
            mArticleBg.setUrl(url, ImageType.LIST_THREE_IMAGE, ResIdsPrimary.icon_kb_defalt_video);
        }
        if (mBottomBg != null) {
            // Same URL, image type and placeholder as the cover, plus a width and height taken
            // from the bottom-blur dimension resources.
            mBottomBg.setUrl(url, ImageType.LIST_THREE_IMAGE, ResIdsPrimary.icon_kb_defalt_video,
                    DimenUtils.getDimensionPixelSize(ResourceIds.article_bottom_blur_width),
                    DimenUtils.getDimensionPixelSize(ResourceIds.article_bottom_blur_height));
        }
    }

    public void setData(@NonNull Item item, String startTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28042, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item, startTime);
            return;
        }
        String title = item.getTitle();
        String timestamp = item.getTimestamp();
        String pic = ListItemUtils.getCoverImageUrl(item);
        // All three values are required. For example, an item with a title and timestamp but no
        // cover URL is hidden, and because the method returns here, the child views keep whatever
        // an earlier bind put in them.
        if (StringUtil.isEmpty(title) || StringUtil.isEmpty(timestamp) || StringUtil.isEmpty(pic)) {
            this.setVisibility(GONE);
            return;
        }
        // Restores visibility, since an earlier call on this view may have set it to GONE.
        this.setVisibility(VISIBLE);
        // The timestamp is read again and formatted by TimeFormatUtil.formatSearchTime; the raw
        // string is used only for the emptiness check above.
        String pubtimeString = TimeFormatUtil.formatSearchTime(item.getTimestamp());
        ViewUtils.setTextValue(mPubTime, pubtimeString);
        ViewUtils.setTextValue(mTitleText, title);
        setArticleBg(pic);
    }
}
