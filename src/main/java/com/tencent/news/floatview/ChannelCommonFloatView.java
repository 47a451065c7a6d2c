/*
 * Floating view that shows one ChannelCommonFloatConfig as a sized card over a tinted backdrop.
 * The constructors inflate the layout and cache the child views through init(). setConfig() then
 * stores the config and channel, sizes the card from the screen width and the config's style, and
 * puts in bitmaps already held in downloadImages. It then places the titles and the close button,
 * wires click handling and finally reveals the close button and titles. Tapping the base image
 * removes the view and follows jump_url, the close button only removes it, and other taps are
 * swallowed. Each method and listener first defers to a patch redirector when PatchRedirectCenter
 * returns one.
 */
package com.tencent.news.floatview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basebiz.BaseBizDimens;
import com.tencent.news.basebiz.BaseBizIdsTwo;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.utils.WebBrowserIntent;
import com.tencent.news.widget.nb.view.RoundedRelativeLayout;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ChannelCommonFloatView extends FrameLayout {
    private static final int sStyle1CloseMarginTop;
    private static final int sStyle2CloseMarginTop;

    static {
        // Static finals must be assigned on every path, so the redirected branch sets both margins
        // to 0 instead of reading the dimensions.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24414, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
            sStyle1CloseMarginTop = 0;
            sStyle2CloseMarginTop = 0;
        } else {
            sStyle1CloseMarginTop = DimenUtils.getDimenPixelSize(ResourceIds.floatStyle1CloseMarginTop);
            sStyle2CloseMarginTop = DimenUtils.getDimenPixelSize(ResourceIds.floatStyle2CloseMarginTop);
        }
    }

    /**
     * Both stay null until setConfig() accepts its arguments; getConfig() and getChannelId()
     * return them as they are.
     */
    private ChannelCommonFloatConfig mConfig;
    private String mChannelId;

    private ViewGroup mRoot;
    private RoundedAsyncImageView mImageBase;
    private RoundedRelativeLayout mBox;
    private AsyncImageView mImageAvatar;
    private AsyncImageView mImageCover;
    private ViewGroup mLayoutTitle;
    private TextView mTvTitle1;
    private TextView mTvSubTitle1;
    private IconFontView mBtnCloseBottom;

    /**
     * Card height-to-width ratios: the first for the single-image style and the second for the
     * multi-image style (type "2"). Heights are truncated by the int cast, so a width of 360 gives
     * heights of 465 and 439.
     */
    private static final float sStyle1HWScale = 1.2933333F;
    private static final float sStyle2HWScale = 1.2222222F;


    /**
     * Each constructor runs init() only when not redirected; on the redirected path the layout is
     * not inflated and the view fields stay null.
     */
    public ChannelCommonFloatView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24414, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    public ChannelCommonFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24414, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init();
    }

    public ChannelCommonFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24414, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }

    /**
     * Inflates the layout with this view as the attached parent and caches the child views.
     * setConfig() and the listeners dereference these fields, so this must have run first.
     */
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24414, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(BaseBizDimens.channelCommonFloatView, this, true);
        mImageBase = findViewById(BaseBizIdsTwo.imageBase);
        mImageAvatar = findViewById(BaseBizIdsTwo.imageAvatar);
        mImageCover = findViewById(BaseBizIdsTwo.imageCover);
        mTvTitle1 = findViewById(ResIds.tvTitle1);
        mTvSubTitle1 = findViewById(BaseBizIdsTwo.tvSubTitle1);
        mBtnCloseBottom = findViewById(ResIds.btnCloseBottom);
        mBox = findViewById(ResIds.boxView);
        mRoot = findViewById(BaseBizIdsTwo.floatRoot);
        mLayoutTitle = findViewById(BaseBizIdsTwo.layoutTitle);
    }

    public void setConfig(ChannelCommonFloatConfig config, String currentChannelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24414, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, config, currentChannelId);
            return;
        }
        // A null config or an empty channel id leaves the view unchanged, including any config set
        // earlier.
        if (config == null || StringUtil.isEmpty(currentChannelId)) {
            return;
        }
        // mConfig is assigned before getBoxMarginLeftRight() is called, because the margin depends
        // on the config's style.
        mConfig = config;
        mChannelId = currentChannelId;

        // Example: a usable width of 1080 and a margin of 60 give a width of 960, and a height of
        // (int)(960 * 1.2933333) = 1241 for the single-image style or (int)(960 * 1.2222222) =
        // 1173 for the multi-image style.
        int boxWidth = ScreenUtils.getUsableWidth() - getBoxMarginLeftRight() * 2;
        int boxHeight = (int) (boxWidth * sStyle1HWScale);
        if (mConfig.isTypeMultiImage()) {
            boxHeight = (int) (boxWidth * sStyle2HWScale);
        }
        ChannelCommonFloatManager.logDebug("[FloatView.setConfig()] boxWidth:" + boxWidth + "/boxHeight" + boxHeight);
        // LayoutParams are edited in place without requestLayout(), so the sizes take effect on
        // the next layout pass; the card and the base image get the same size.
        final ViewGroup.LayoutParams boxParams = mBox.getLayoutParams();
        if (boxParams != null) {
            boxParams.width = boxWidth;
            boxParams.height = boxHeight;
        }
        final ViewGroup.LayoutParams baseParams = mImageBase.getLayoutParams();
        if (baseParams != null) {
            baseParams.width = boxWidth;
            baseParams.height = boxHeight;
        }
        // Only the multi-image style gets rounded card corners here; otherwise the radius from the
        // layout stays.
        if (mConfig.isTypeMultiImage()) {
            float bgRoundCorner = getResources().getDimension(ResourceIds.floatBoxCornerRadius);
            mBox.setCornerRadius(bgRoundCorner);
        }

        applyImages(boxWidth);

        // An empty title leaves the TextView text as inflated, and showMask() likewise makes only
        // non-empty titles visible.
        if (!StringUtil.isEmpty(mConfig.title)) {
            mTvTitle1.setText(mConfig.title);
        }

        if (!StringUtil.isEmpty(mConfig.sub_title)) {
            mTvSubTitle1.setText(mConfig.sub_title);
        }

        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) mLayoutTitle.getLayoutParams();
        if (titleParams != null) {
            // Places the title block at two thirds of the card height, less a fixed offset: a
            // height of 1241 gives (int)(2 * 1241 / 3) = 827 before the offset is taken off.
            titleParams.topMargin = (int)(2.0f * boxHeight / 3.0f) - DimenUtils.getDimenPixelSize(ResourceIds.floatTitleOffset);
        }
        // Hidden while its margin is set; showMask() at the end of this method makes it visible
        // again.
        ViewUtils.setVisibilityValue(mBtnCloseBottom, View.GONE);
        RelativeLayout.LayoutParams bottomCloseParams = (RelativeLayout.LayoutParams) mBtnCloseBottom.getLayoutParams();
        if (bottomCloseParams != null) {
            if (mConfig.isTypeMultiImage()) {
                bottomCloseParams.topMargin = sStyle2CloseMarginTop;
            } else {
                bottomCloseParams.topMargin = sStyle1CloseMarginTop;
            }
        }

        // Listeners and showMask() run last, after mConfig and the views are filled in, since both
        // read mConfig.
        initListener();
        showMask();
    }

    /**
     * Margin on each side of the card. The multi-image style uses its own dimension, and the
     * single-image margin is used when no config is set.
     */
    private int getBoxMarginLeftRight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24414, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        if (mConfig != null && mConfig.isTypeMultiImage()) {
            return DimenUtils.getDimenPixelSize(ResourceIds.floatMultiImageBoxMargin);
        }
        return DimenUtils.getDimenPixelSize(ResourceIds.floatBoxMargin);
    }

    /**
     * Fills the image views from downloadImages, looking each bitmap up by its URL field; nothing
     * is loaded here, so a missing or recycled bitmap leaves the view as inflated. The avatar and
     * cover widths are set whenever their URL is non-empty, even without a bitmap.
     */
    private void applyImages(int boxWidth) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24414, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, boxWidth);
            return;
        }
        // Without the map the avatar and cover widths are left untouched as well.
        if (mConfig.downloadImages == null) {
            return;
        }

        if (!StringUtil.isEmpty(mConfig.base_img_url)) {
            Bitmap bitmapBase = mConfig.downloadImages.get(mConfig.base_img_url);
            // Recycled bitmaps are skipped because Android cannot draw them.
            if (bitmapBase != null && !bitmapBase.isRecycled()) {
                mImageBase.setImageBitmap(bitmapBase);
            }
        }

        if (!StringUtil.isEmpty(mConfig.avatar_img_url)) {
            Bitmap bitmapAvatar = mConfig.downloadImages.get(mConfig.avatar_img_url);
            if (bitmapAvatar != null && !bitmapAvatar.isRecycled()) {
                mImageAvatar.setImageBitmap(bitmapAvatar);
            }
            final ViewGroup.LayoutParams imgAvatarLayoutParams = mImageAvatar.getLayoutParams();
            if (imgAvatarLayoutParams != null) {
                // The avatar is narrower than the card by a fixed inset, while the cover below
                // spans the full card width.
                imgAvatarLayoutParams.width = boxWidth - DimenUtils.getDimenPixelSize(ResourceIds.floatAvatarInset);
            }
        }

        if (!StringUtil.isEmpty(mConfig.cover_img_url)) {
            final Bitmap bitmapCover = mConfig.downloadImages.get(mConfig.cover_img_url);
            if (bitmapCover != null && !bitmapCover.isRecycled()) {
                mImageCover.setImageBitmap(bitmapCover);
            }
            final ViewGroup.LayoutParams imgCoverLayoutParams = mImageCover.getLayoutParams();
            if (imgCoverLayoutParams != null) {
                imgCoverLayoutParams.width = boxWidth;
            }
        }
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24414, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Tapping the base image first removes the float view through ChannelCommonFloatViewHelper
        // and then follows jump_url; EventCollector calls wrap the handling, as in the close
        // button's listener.
        mImageBase.setOnClickListener(new View.OnClickListener() {
            {
                // Instance initialiser of the anonymous listener; it only hands construction to a
                // patch redirector if one is registered.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24409, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChannelCommonFloatView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24409, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                ChannelCommonFloatViewHelper.removeFloatView(getContext());
                if (mConfig != null) {
                    jumpTo(mConfig.jump_url);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        // A listener with an empty body makes the card clickable, so taps on it outside the base
        // image are consumed instead of reaching the backdrop or the views beneath.
        mBox.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24410, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChannelCommonFloatView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24410, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                }
                // no-op
            }
        });

        // Same swallowing for the backdrop, so tapping outside the card does not dismiss the view.
        mRoot.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24411, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChannelCommonFloatView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24411, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                }
                // no-op
            }
        });

        // The close button only removes the view and follows no link.
        mBtnCloseBottom.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24412, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChannelCommonFloatView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24412, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                close();
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        // Making this view clickable too keeps touches inside its bounds from passing to the views
        // behind it.
        setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24413, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChannelCommonFloatView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24413, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                }
                // no-op
            }
        });
    }

    /**
     * Removal goes through ChannelCommonFloatViewHelper, using this view's context.
     */
    private void close() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24414, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        ChannelCommonFloatViewHelper.removeFloatView(getContext());
    }

    /**
     * Links starting with "qqnews:" go through RouterFacade with the application context. Any
     * other non-empty link opens the in-app web browser with back-to-main, sharing and refresh
     * turned off.
     */
    private void jumpTo(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24414, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, url);
            return;
        }
        // An empty link is ignored; debug builds show a toast so that a missing jump_url is
        // noticed.
        if (StringUtil.isEmpty(url)) {
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showDefault("...@debug, url is null...");
            }
            return;
        }
        if (url.startsWith("qqnews:")) {
            RouterFacade.requestFromString(AppUtil.getGlobalApplication(), url).start();
        } else {
            WebBrowserIntent i = new WebBrowserIntent.Builder(getContext())
                    .url(url)
                    .isBackToMain(false)
                    .shareSupported(false)
                    .needRefresh(false)
                    .build();
            getContext().startActivity(i);
        }
    }

    /**
     * Reveals the close button, tints the backdrop from a colour resource and shows only the
     * titles that have text.
     */
    private void showMask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24414, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        mBtnCloseBottom.setVisibility(VISIBLE);
        mRoot.setBackgroundColor(getResources().getColor(AttrRes2.attrGroup3Sub6));
        if (mConfig != null) {
            if (!StringUtil.isEmpty(mConfig.title)) {
                mTvTitle1.setVisibility(VISIBLE);
            }
            if (!StringUtil.isEmpty(mConfig.sub_title)) {
                mTvSubTitle1.setVisibility(VISIBLE);
            }
        }
    }

    public String getChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24414, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return mChannelId;
    }

    public ChannelCommonFloatConfig getConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24414, (short) 10);
        if (redirector != null) {
            return (ChannelCommonFloatConfig) redirector.redirect((short) 10, this);
        }
        return mConfig;
    }
}
