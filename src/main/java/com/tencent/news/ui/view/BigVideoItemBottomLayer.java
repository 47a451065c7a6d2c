/*
 * Draws the bottom overlay of a large video list item: a play-count and duration badge or a corner
 * label, an album-count text and a lower-left corner badge. Construction inflates the layout,
 * finds its views and adds an album-count TextView in code. Callers push data in through the
 * VideoItemView2 methods, and the stored duration from setData must arrive before setPlayVideoNum,
 * which reads it. setItemData picks a corner binder by item type, caches it for reuse, and lets it
 * decide whether the lower-left corner shows. Configuration changes are passed on to a single
 * registered callback.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.kkvideo.video.VideoPlayChecker;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.cornerlabel.CornerLabel;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.iconfont.IconTextUtils;
import com.tencent.news.utils.LayoutInflaterUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.ViewStyleHelper;

public class BigVideoItemBottomLayer extends FrameLayout implements VideoItemView2 {

    public CornerLabel mCornerLabel;

    /**
     * Binder cached between items so consecutive items of the same kind reuse it instead of
     * creating a new one.
     */
    private VideoPlayChecker mLowerLeftCorner;

    public static final int PADDING_4 = 4;

    private static final int LEFT = 0x1000;

    /**
     * Both start empty, so formatting before any data arrives yields empty text and a hidden badge
     * background.
     */
    public String mPlayCount = "";
    public String mDuration = "";
    public TextView videoDuration;
    private ConfigurationChangedCallback mConfigurationChangedCallback;

    public TextView mVideoCountInAlbumTxt;
    public TextView lowerLeftCornerText;
    public ImageView lowerLeftCornerIcon;
    public View lowerLeftCornerContainer;
    public LinearLayout mLeftBtmExtraContainer;

    public BigVideoItemBottomLayer(Context context) {
        super(context);
        init(context);
    }

    public BigVideoItemBottomLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BigVideoItemBottomLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void inflate(Context context) {
        LayoutInflaterUtils.inflateAttached(context, NewsListResourceIds.bottomLayerLayout, this, true);
    }

    public void init(Context context) {
        inflate(context);
        videoDuration = (TextView) findViewById(ResIds.videoDurationId);
        mCornerLabel = (CornerLabel) findViewById(ResIds.cornerLabelId);
        lowerLeftCornerContainer = findViewById(ResIds.lowerLeftCornerContainerId);
        lowerLeftCornerText = (TextView) findViewById(ResIds.lowerLeftCornerTextId);
        lowerLeftCornerIcon = (ImageView) findViewById(ResIds.lowerLeftCornerIconId);
        initExtraViews(context);
    }

    public void initExtraViews(Context context) {
        mLeftBtmExtraContainer = (LinearLayout) findViewById(ResIds.leftBtmExtraContainerId);

        // The album-count view is created here rather than in the layout and is added as a child
        // of the left-bottom extra container.
        mVideoCountInAlbumTxt = new TextView(context);
        mLeftBtmExtraContainer.addView(mVideoCountInAlbumTxt);
        SkinHelper.setTextAppearanceRes(mVideoCountInAlbumTxt, DimenUtils.getPixelSize(ResourceIds.albumCountTextSize));
        SkinHelper.setTextColorRes(mVideoCountInAlbumTxt, AttrRes2.albumCountTextColor);
    }

    @Override
    public void setData(String data) {
        // A null duration keeps the previous value instead of clearing it.
        if (data != null) {
            mDuration = data;
        }
    }

    @Override
    public void setItemData(Item item) {
        setLowerLeftCornerLayout(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the framework handling; only the most recently set callback is notified.
        if (mConfigurationChangedCallback != null) {
            mConfigurationChangedCallback.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void setPlayVideoNum(String playCount, String duration, Item item) {
        mPlayCount = playCount;
        if (mCornerLabel != null) {
            // Works on a clone so the play count and duration written for display do not change
            // the caller's item.
            Item clone = item.clone();
            clone.setReadCount(mPlayCount);
            // The play count written here comes from the item itself, while the playCount argument
            // only sets the read count.
            clone.getVideoChannel().getVideo().setPlaycount(ListItemUtils.getVideoPlayCount(item) + "");
            clone.getVideoChannel().getVideo().duration = mDuration;
            mCornerLabel.setData(clone);
            // The corner label replaces the duration badge, so the two are never shown together on
            // this path.
            ViewUtils.setVisibleOrGone(mCornerLabel, true);
            ViewUtils.setVisibleOrGone(videoDuration, false);
        } else {
            setVideoInfo();
        }
    }

    @Override
    public void setVideoAlbumCount(String wholeVideoCount) {
        // Empty or zero counts hide the view; otherwise it shows the album icon, a label, a
        // divider icon, the formatted count and a second label, and it is hidden if that text
        // turns out empty.
        if (StringUtil.isEmptyOrZeroNumber(wholeVideoCount)) {
            ViewUtils.setVisibleOrGone(mVideoCountInAlbumTxt, false);
        } else {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(IconTextUtils.withAbsoluteSize(IconTextUtils.buildIconSpan(IconFontManager.resolveText("xw_videozhuanji")), DimenUtils.getPixelSize(ResourceIds.albumIconSize)));
            stringBuilder.append("专辑");
            stringBuilder.append(IconTextUtils.resToIconText(ResourceIdTable.albumDividerIcon));
            stringBuilder.append(StringUtil.formatCount(wholeVideoCount));
            stringBuilder.append("视频");

            ViewUtils.setTextOrGone(mVideoCountInAlbumTxt, stringBuilder);
        }
    }

    public void setVideoConfigurationChangedCallback(ConfigurationChangedCallback configurationChangedCallback) {
        mConfigurationChangedCallback = configurationChangedCallback;
    }

    public void setVideoInfo() {
        // Unparseable or missing counts become 0. For example "1234" with "03:20" gives the
        // formatted count, a separator and the duration with a play icon, while "abc" with "03:20"
        // gives just "03:20" and no icon.
        int viewCount = StringUtil.parseIntOrDefault(mPlayCount, 0);
        String text = "";

        if (viewCount > 0) {
            text = text + StringUtil.formatInt(viewCount) + "";
            ThemeViewSet.setDrawablesSimple(videoDuration, NewsListLayouts.videoPlayCountIcon, LEFT, PADDING_4);
            if (!TextUtils.isEmpty(mDuration)) {
                text = "" + text + " \u4e28 " + mDuration;
            }
        } else {
            text = text + mDuration;
            ThemeViewSet.setDrawablesSimple(videoDuration, 0, LEFT, PADDING_4);
        }

        // Empty text also removes the badge background, so no empty pill stays visible.
        if (TextUtils.isEmpty(text)) {
            ViewUtils.setTextValue(videoDuration, text);
            SkinHelper.setViewBackgroundRes(videoDuration, 0);
        } else {
            SkinHelper.setViewBackgroundRes(videoDuration, NewsListLayouts.videoDurationBackground);
            ViewUtils.setTextValue(videoDuration, text);
        }
        // Style is applied after every update so the badge always ends in the shared style.
        ViewStyleHelper.instance.applyStyle(videoDuration);
    }

    // Reuses the current corner binder only when it still matches the item type
    @Nullable
    private VideoPlayChecker getLowerLeftCorner(Item item) {
        // The cached binder is kept only when its class matches the item kind.
        if (ItemClassifier.isIpArticle(item) && this.mLowerLeftCorner instanceof VideoPlaceholderBinder) {
            return this.mLowerLeftCorner;

        } else if (ItemClassifier.isVideoAlbumItem2(item) && this.mLowerLeftCorner instanceof AlbumTagBinder) {
            return this.mLowerLeftCorner;
        }
        // Otherwise (also with no cached binder) IP articles get the placeholder binder and every
        // other item, even non-album ones, gets the album binder, whose canPlay decides visibility.
        return ItemClassifier.isIpArticle(item) ? new VideoPlaceholderBinder() : new AlbumTagBinder();
    }

    private void setLowerLeftCornerLayout(Item item) {
        mLowerLeftCorner = getLowerLeftCorner(item);
        // The binder's canPlay decides visibility; when it refuses, the container is hidden and
        // the icon and text are not rebound.
        if (mLowerLeftCorner == null || !mLowerLeftCorner.canPlay(item)) {
            ViewUtils.setVisibleOrGone(lowerLeftCornerContainer, false);
            return;
        }
        ViewUtils.setVisibleOrGone(lowerLeftCornerContainer, true);
        // Fills the corner icon and text from the item, only after the container has been made
        // visible.
        mLowerLeftCorner.bindCover(item, lowerLeftCornerIcon, lowerLeftCornerText);
    }


    public interface ConfigurationChangedCallback {
        void onConfigurationChanged(Configuration newConfig);
    }

}
