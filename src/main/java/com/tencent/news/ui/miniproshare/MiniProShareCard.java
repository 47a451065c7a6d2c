/*
 * A FrameLayout that renders a share card from a ShareData's news item and detail. Every
 * constructor chains to the three-argument one, which stores the context and calls init to inflate
 * the layout and look up the child views. setData, which both bindData overloads also reach, picks
 * an author, builds a name-and-date label, and then shows either a video layout or an article
 * layout with an image or a summary text. The avatar comes from ItemDisplayApi.loadBitmap and the
 * content image only from a locally cached file, with default images when either is missing. Each
 * method first checks for a patch redirector and returns after delegating to it.
 */
package com.tencent.news.ui.miniproshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.share.ShareDimens;
import com.tencent.news.biz.share.ShareIds;
import com.tencent.news.biz.share.ShareLayoutIds;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.ShareIconIds;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ItemDisplayApi;
import com.tencent.news.ui.view.DataBinder;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.io.File;

public class MiniProShareCard extends FrameLayout implements DataBinder {
    private static final int IMAGE_WIDTH;
    /**
     * Content image height set in the article branch when an image is shown.
     */
    private static final int IMAGE_HEIGHT;
    /**
     * Content image height set in the video branch.
     */
    private static final int VIDEO_IMAGE_HEIGHT;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23492, (short) 10);
        if (redirector != null) {
            // the patch takes over; the sizes keep their default of zero
            IMAGE_WIDTH = 0;
            IMAGE_HEIGHT = 0;
            VIDEO_IMAGE_HEIGHT = 0;
            redirector.redirect((short) 10);
        } else {
            IMAGE_WIDTH = DimenUtils.getDimenPixels(ShareDimens.IMAGE_WIDTH);
            IMAGE_HEIGHT = DimenUtils.getDimenPixels(ShareDimens.IMAGE_HEIGHT);
            VIDEO_IMAGE_HEIGHT = DimenUtils.getDimenPixels(ShareDimens.VIDEO_IMAGE_HEIGHT);
        }
    }

    /**
     * Kept for the LayoutInflater in init.
     */
    private Context mContext;
    private ImageView mOmIcon;
    private TextView mArticleLabel;
    private View mTopBar;
    private TextView mContentText;
    private RoundedAsyncImageView mContentImage;
    private View mPlayIcon;
    private TextView mBottomLeftLabel;
    private TextView mBottomRightLabel;

    /**
     * Its redirect check runs only after the chained constructors, init included, have finished,
     * so a patch here cannot stop the inflation.
     */
    public MiniProShareCard(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23492, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public MiniProShareCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23492, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * When a redirector is present, mContext and init are skipped and all view fields stay null.
     */
    public MiniProShareCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23492, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mContext = context;
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23492, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // attachToRoot is true, so the layout's views become children of this card and the
        // findViewById calls below can find them; setData needs these fields to be set.
        LayoutInflater.from(mContext).inflate(ShareLayoutIds.CARD_LAYOUT, this, true);
        mOmIcon = findViewById(ResIds.OM_ICON);
        mArticleLabel = findViewById(ShareIds.ARTICLE_LABEL);
        mTopBar = findViewById(ResIds.TOP_BAR);
        mContentText = findViewById(ShareIds.CONTENT_TEXT);
        mContentImage = findViewById(ResIds.CONTENT_IMAGE);
        mPlayIcon = findViewById(ResIds.PLAY_ICON);
        mBottomLeftLabel = findViewById(ShareIds.BOTTOM_LEFT_LABEL);
        mBottomRightLabel = findViewById(ShareIds.BOTTOM_RIGHT_LABEL);
    }

    /**
     * A null shareData or a null newsItem returns without touching any view; newsDetail may be
     * null and is checked at each use.
     */
    public void setData(ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23492, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, shareData);
            return;
        }
        if (shareData == null) {
            return;
        }

        Item item = shareData.newsItem;
        SimpleNewsDetail newsDetail = shareData.newsDetail;
        if (item == null) {
            return;
        }

        // 获取媒体号
        GuestInfo guestInfo = null;
        // Weibo items take their author only from ItemHelper, which can leave guestInfo null;
        // other items try the detail card, then the item card, then build a GuestInfo whose
        // chlname is the item source, so for them guestInfo is never null.
        if (item.isWeiBo()) {
            guestInfo = ItemHelper.Helper.getGuestInfo(item);
        } else {
            if (newsDetail != null) {
                guestInfo = newsDetail.card;
            }
            if (guestInfo == null) {
                guestInfo = item.getCard();
            }
            if (guestInfo == null) {
                guestInfo = new GuestInfo();
                guestInfo.chlname = item.getSource();
            }
        }
        String src = "";
        String label = "";
        if (guestInfo != null) {
            src = guestInfo.getHead_url();
            // The nickname is cut by StringUtil.truncateByBytes with a limit of 9 bytes, not 9
            // characters.
            label = StringUtil.truncateByBytes(guestInfo.getNick(), 9);
        }
        // The timestamp is taken as seconds and multiplied by 1000 for formatMonthDay; a value of
        // 0 or one that does not parse gives an empty date.
        long timestamp = StringUtil.parseLongOrZero(item.getTimestamp());
        String date = timestamp > 0 ? StringUtil.formatMonthDay(timestamp * 1000) : "";
        // The result is nickname plus space plus date, or just the date when there is no nickname;
        // a nickname with no date keeps a trailing space.
        if (!StringUtil.isEmpty(label)) {
            label = label + " " + date;
        } else {
            label = date;
        }

        setHead(src);
        mArticleLabel.setText(label);


        // Services.get may return null, and then the article layout is used.
        ItemDisplayApi service = Services.get(ItemDisplayApi.class);
        if (service != null && service.isEnabled(item)) {
            ViewUtils.setVisibilityValue(mPlayIcon, VISIBLE);
            ViewUtils.setVisibilityValue(mTopBar, GONE);
            ViewUtils.setHeightValueLp(mContentImage, VIDEO_IMAGE_HEIGHT);
            setImage(item);
            // The count is parsed from the item's video info: 99 plays gives the fixed label,
            // while 100 gives the formatted count followed by a plays suffix.
            int count = StringUtil.parseIntOrZero(item.getPlayVideoInfo().getPlaycount());
            if (count >= 100) {
                ViewUtils.setTextValue(mBottomLeftLabel, StringUtil.formatInt(count) + "次播放");
            } else {
                ViewUtils.setTextValue(mBottomLeftLabel, "精彩视频");
            }
            ViewUtils.setTextValue(mBottomRightLabel, "立即播放");
        } else {
            // The summary is the detail's HTML reduced to plain text. The text-only layout is
            // chosen only when the item has no share image and the summary is not empty; otherwise
            // the image is shown at IMAGE_HEIGHT, and setImage falls back to a default picture
            // when no local file exists.
            String summary = newsDetail != null ? StringUtil.htmlToPlainText(newsDetail.getText()) : "";
            if (StringUtil.isEmpty(item.getMiniProShareImage()) && !StringUtil.isEmpty(summary)) {
                ViewUtils.setVisibilityValue(mContentImage, GONE);
                ViewUtils.setVisibilityValue(mContentText, VISIBLE);
                mContentText.setText(summary);
            } else {
                ViewUtils.setHeightValueLp(mContentImage, IMAGE_HEIGHT);
                setImage(item);
            }

            int count = StringUtil.parseIntOrZero(item.getCommentNum());
            // Same scheme as the play count, with a threshold of 50 comments.
            if (count >= 50) {
                ViewUtils.setTextValue(mBottomLeftLabel, StringUtil.formatInt(count) + "条热评");
            } else {
                ViewUtils.setTextValue(mBottomLeftLabel, "精彩文章");
            }

            ViewUtils.setTextValue(mBottomRightLabel, "阅读全文");
        }
    }

    /**
     * Services.call is used here without a null check. An empty src hides the avatar. Otherwise
     * the bitmap comes straight from loadBitmap, is replaced by the service's default image when
     * it is null, and is drawn circular.
     */
    private void setHead(String src) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23492, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, src);
            return;
        }
        ItemDisplayApi service = Services.call(ItemDisplayApi.class);
        if (!StringUtil.isEmpty(src)) {
            ViewUtils.setVisibilityValue(mOmIcon, VISIBLE);
            Bitmap bitmap = service.loadBitmap(src);
            if (bitmap == null) {
                bitmap = service.getDefaultImage();
            }
            RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            roundDrawable.setCircular(true);
            mOmIcon.setImageDrawable(roundDrawable);
        } else {
            ViewUtils.setVisibilityValue(mOmIcon, GONE);
        }
    }

    /**
     * Only a locally cached file is used; nothing is fetched here. A missing cache entry, a null
     * or absent file, or a failed decode all end with the skin's default share image. The
     * assignment inside the condition means decoding happens only after the file is known to
     * exist.
     */
    private void setImage(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23492, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        if (ImageCachePaths.hasLocalImage(item.getMiniProShareImage())) {
            File file = ImageCachePaths.findLocalImageFile(item.getMiniProShareImage());
            Bitmap bitmap = null;
            if (file != null && file.exists() && (bitmap = ImageUtil.loadBitmapFromPath(file.getAbsolutePath())) != null) {
                mContentImage.setImageBitmap(bitmap);
                return;
            }
        }
        SkinHelper.setImageViewRes(mContentImage, ShareIconIds.defaultShareImage);
    }

    /**
     * The cast selects the ShareData overload instead of calling this method again. A null
     * argument passes the cast and stops at setData's null check, while any other type throws
     * ClassCastException.
     */
    @Override
    public void bindData(Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23492, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, o);
            return;
        }
        bindData((ShareData) o);
    }

    /**
     * Forwards to setData unchanged.
     */
    public void bindData(ShareData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23492, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, data);
            return;
        }
        setData(data);
    }
}
