/*
 * Builds a share card for a post: it inflates a card layout, fills the embedded detail view and QR
 * code from an Item, and can render the whole card to a Bitmap. setItemData scales the card to
 * 90%, shows a mask once the first layout shows that the content is at least as tall as the scroll
 * view, and hides the mask after the first scroll past the touch slop. As a doodle source, the
 * card hands its doodle view and a capture of itself to the screen-capture code. Views are looked
 * up in initView during construction, so appTheme and setItemData rely on that having run.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.DrawableResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.share.capture.ScreenCaptureDoodleView;
import com.tencent.news.share.capture.ScreenCaptureHelper2;
import com.tencent.news.share.utils.QrCodeShareUrlBuilder;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.WeiBoShareQrView;
import com.tencent.news.ui.view.ScrollViewEx;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 图文分享
 */
public class WeiBoShareCardView extends FrameLayout implements ScreenCaptureDoodleView.DoodleSource {
    private RoundedAsyncImageView mHeaderBgView;
    private View mCore;
    private View mDoodleExtendView;
    private WeiBoShareDetailViewNew mWeiBoDetailHeadView;
    //右上角图标
    private ImageView mRightIcon;
    private ImageView mLogo;
    private ImageView mSubLogo;
    private TextView mLabel;
    private TextView mDesc;
    private View mCardLine;
    private WeiBoShareQrView mShareQrView;
    private ScrollViewEx mScrollView;
    /**
     * Touch slop in pixels, taken from the application-wide ViewConfiguration; scroll offsets at
     * or below it leave the mask in place.
     */
    private int mScrollSlop;

    //遮罩演示
    private View mCardMask;
    /**
     * Becomes true on the first scroll past the slop, so the mask is hidden only once; nothing
     * here sets it back to false.
     */
    private boolean hasPreLook;
    private ThemeSettingsHelper mThemeSettingsHelper;
    private View mRoot;
    private Context mContext;

    public WeiBoShareCardView(@NonNull Context context) {
        this(context, null);
    }

    public WeiBoShareCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeiBoShareCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mThemeSettingsHelper = ThemeSettingsHelper.getInstance();
        mScrollSlop = ViewConfiguration.get(AppUtil.getGlobalApplication()).getScaledTouchSlop();
        mContext = context;
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        mRoot = LayoutInflater.from(mContext).inflate(WeiboLayoutIds.layoutA13, this, true);
        mHeaderBgView = findViewById(ResIds.headerBg);
        mCore = findViewById(ResIds.core);
        mDoodleExtendView = findViewById(ResIds.doodleExtend);
        mWeiBoDetailHeadView = findViewById(WeiboViewIds.viewC20);
        mRightIcon = findViewById(ResIds.rightIcon);
        mLogo = findViewById(ResIds.logo);
        mSubLogo = findViewById(WeiboViewIds.viewB22);
        mLabel = findViewById(ResIds.label);
        mDesc = findViewById(ResIds.desc);
        mCardLine =  findViewById(ResIds.cardLine);
        mShareQrView = findViewById(ResIds.shareQr);
        mScrollView = findViewById(ResIds.scrollView);
        mCardMask = findViewById(ResIds.cardMask);


        // The card frame itself is neither clickable nor enabled; child views keep their own
        // state.
        setClickable(false);
        setEnabled(false);

        appTheme();
    }

    /**
     * Applies skin backgrounds and text colors through SkinHelper; it runs once at inflation and
     * can be called again to re-skin.
     */
    public void appTheme() {
        mShareQrView.applyTheme();
        SkinHelper.setViewBackgroundRes(mRoot, ResIdsPrimary.resId2130903104);
        SkinHelper.setViewBackgroundRes(mCore, ResIdsPrimary.resId2130903153);
        SkinHelper.setViewBackgroundRes(mLogo, LayoutResIds.layout07);
        SkinHelper.setViewBackgroundRes(mRightIcon, LayoutResIds.layout15);
        SkinHelper.setTextColorRes(mLabel, AttrRes2.attrGroup4Sub13);
        SkinHelper.setViewBackgroundRes(mLabel, ResIdsPrimary.resId2130903908);
        SkinHelper.setTextColorRes(mDesc, AttrRes2.attrGroup4Sub11);
    }

    public Bitmap createBitmap() {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits;
        // Integer.MAX_VALUE >> 2 (536,870,911) fits and acts as an effectively unbounded AT_MOST
        // height.
        int maxSize = Integer.MAX_VALUE >> 2;
        // The width is exact: the usable screen width plus twice each of the two dimensions, one
        // on each side. The height is AT_MOST, so the card measures to its full content height.
        measure(MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableWidth() + DimenUtils.getDimenPxInt(DrawableResIds.drawable33) * 2 + DimenUtils.getDimenPxInt(DrawableResIds.drawable34) * 2, MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec(maxSize, MeasureSpec.AT_MOST));
        // Lays out at the origin with the measured size, so viewToBitmap draws the whole card even
        // when it is not on screen.
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        return ImageUtil.viewToBitmap(this);
    }

    @Override
    public View getDoodleView() {
        return mDoodleExtendView;
    }


    /**
     * A null item leaves the card untouched. Each call adds a new scroll listener and a new
     * one-shot layout listener.
     */
    public void setItemData(Item item, String channel, int position) {
        if (item == null) {
            return;
        }
        mWeiBoDetailHeadView.setItemData(item, channel, position);
        // The QR target is the item's common share URL for its jump type and this channel, built
        // with a QrCodeShareUrlBuilder; the two captions are fixed text.
        mShareQrView.setData(item.getCommonShareUrl(item.getPageJumpType(), channel, new QrCodeShareUrlBuilder()), "扫码看全文", "更多精彩尽在示例资讯");
        // The scale changes only how the card is drawn on screen, not its measured size.
        setScaleX(0.9f);
        setScaleY(0.9f);
        mDoodleExtendView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 内容超出可视区域时显示遮罩
                if (mDoodleExtendView.getMeasuredHeight() >= mScrollView.getMeasuredHeight()) {
                    ViewUtils.setVisibilityValue(mCardMask, View.VISIBLE);
                }
                // Removes itself so the check runs only once.
                mDoodleExtendView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        mScrollView.setOnScrollListener(new ScrollViewEx.ScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // 滑动超过阈值后隐藏遮罩
                if (Math.abs(scrollY) > mScrollSlop && !hasPreLook) {
                    hasPreLook = true;
                    ViewUtils.setVisibilityValue(mCardMask, View.GONE);
                }
            }
        });
    }

    @Nullable
    @Override
    public Bitmap getSupplyBitmap() {
        // Returns a capture of the view as currently laid out, whereas createBitmap first
        // re-measures and lays out the card.
        return ScreenCaptureHelper2.captureView(this);
    }
}
