/*
 * Builds a poster share card on its parent's base, with its own layout, a date block showing
 * today's day of month and weekday, and a header image URL read from remote config. initView looks
 * up the extra views and fills the date and header. setData then uses those fields: it picks one
 * of three header elements from the item's poster card type, binds the QR view, and rescales the
 * views. getSupplyBitmap captures the whole card as a bitmap.
 */
package com.tencent.news.share.view.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.biz.share.ShareIds;
import com.tencent.news.biz.share.ShareLayoutIds;
import com.tencent.news.font.api.service.TextFontApplyBoldKt;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.share.capture.ScreenCaptureHelper2;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.utils.view.ViewUtils;

import java.util.Calendar;

/**
 * 新版海报卡片
 */
public class PosterShareCardViewNew extends PosterShareCardView {

    private TextView mDate;
    private TextView mDateWeek;
    private View mHotCommentLogo;
    private View mDateContainer;
    private View mPoster724Logo;

    public PosterShareCardViewNew(@NonNull Context context) {
        this(context, null);
    }

    public PosterShareCardViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterShareCardViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Not a drawable name but a remote config key: initView reads the header image URL under it,
     * with "" as the default when no value is set.
     */
    public String getHeadImageRes() {
        return "remote_share_bg_new";
    }

    @Override
    public View getDoodleView() {
        View doodleView = super.getDoodleView();
        // The doodle background is set again on every call, so each caller gets the view already
        // styled.
        ViewUtils.setBackgroundResourceValue(doodleView, ResIdsPrimary.doodleBackground);
        return doodleView;
    }

    /**
     * Keeps the left, top and right padding and swaps only the bottom padding for a dimen. It is
     * called only in the two card types that hide the date block.
     */
    private void updatePosterContainerPadding() {
        LinearLayout posterContainer = findViewById(ShareIds.posterContainer);
        posterContainer.setPadding(posterContainer.getPaddingLeft(), posterContainer.getPaddingTop(), posterContainer.getPaddingRight(),
                DimenUtils.dimenPx(ResourceIds.posterContainerBottomPadding));
    }

    /**
     * Each branch leaves exactly one of the three header elements visible. For example, type 12
     * shows the hot comment logo and hides the other two, and any type other than 11 or 12 shows
     * the date block.
     */
    private void updateViewStatus(Item pojo) {
        switch (PosterCardTypes.getPosterCardType(pojo)) {
            case 11:
                ViewUtils.setVisibilityValue(mPoster724Logo, View.VISIBLE);
                ViewUtils.setVisibilityValue(mHotCommentLogo, View.GONE);
                ViewUtils.setVisibilityValue(mDateContainer, View.GONE);
                updatePosterContainerPadding();
                break;
            case 12:
                ViewUtils.setVisibilityValue(mHotCommentLogo, View.VISIBLE);
                ViewUtils.setVisibilityValue(mPoster724Logo, View.GONE);
                ViewUtils.setVisibilityValue(mDateContainer, View.GONE);
                updatePosterContainerPadding();
                break;
            default:
                ViewUtils.setVisibilityValue(mDateContainer, View.VISIBLE);
                ViewUtils.setVisibilityValue(mPoster724Logo, View.GONE);
                ViewUtils.setVisibilityValue(mHotCommentLogo, View.GONE);
                break;
        }
    }

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return ShareLayoutIds.newCardLayout;
    }

    @Override
    public void initView() {
        super.initView();
        mPoster724Logo = findViewById(ShareIds.poster724Logo);
        mHotCommentLogo = findViewById(ShareIds.hotCommentLogo);
        mDateContainer = findViewById(ShareIds.dateContainer);
        mDate = findViewById(ShareIds.date);
        // Bold font is applied before the text is set, so the day digits use it.
        TextFontApplyBoldKt.applyTextFont(mDate);
        // "dd" gives a two-digit day, e.g. the 5th becomes "05". An empty result or the literal
        // text "null" is skipped and the layout's text stays.
        String day = StringUtil.formatCalendar(Calendar.getInstance(), "dd");
        if (!StringUtil.isEmpty(day) && !"null".equalsIgnoreCase(day)) {
            mDate.setText(day);
        }
        mDateWeek = (TextView) findViewById(ShareIds.dateWeek);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index from 0
        // to 6. For example, Monday is 2, which reads entry 1 of the resource strings, and that is
        // prefixed with "周".
        final String mWeekStr = "周" + DateUtils2.getResourceStrings()[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
        ViewUtils.setTextValue(mDateWeek, mWeekStr);
        // FIT_XY stretches the remote image to fill the header bounds exactly, without keeping its
        // aspect ratio.
        mHeadImage.setScaleType(ImageView.ScaleType.FIT_XY);
        String remoteUrl = RemoteValueConfig.getRemoteString(getHeadImageRes(), "");
        // With no remote URL the header keeps whatever image the layout gives it.
        if (!StringUtil.isEmpty(remoteUrl)) {
            mHeadImage.setUrl(remoteUrl, ImageType.LARGE_IMAGE, 0);
        }
    }

    @Override
    public void adaptDensity() {
        super.adaptDensity();
        ViewScaleKt.adaptView(mDateContainer);
        ViewScaleKt.scaleTextSize(mDate, 1.0f, true);
        ViewScaleKt.scaleTextSize(mDateWeek, 1.0f, true);
    }

    @Override
    public void adaptDensityForLogo() {
        // The logo is first sized from the width and height dimens and then scaled, so the scaling
        // works on the dimen size.
        ViewScaleKt.setSizeFromDimen(mLogo, ResourceIds.logoWidth, ResourceIds.logoHeight, false);
        ViewScaleKt.adaptView(mLogo);
    }

    @Override
    public void setData(Item pojo) {
        // A null item leaves the card as it is, with no visibility change or rescale.
        if (pojo == null) {
            return;
        }
        updateViewStatus(pojo);
        mPosterShareQrView.setData(pojo, DimenUtils.dimenPx(ResourceIds.qrCodeSize), false);
        // Rescaling runs last, after visibility and padding have changed, so it works on the final
        // layout.
        adaptDensity();
    }

    @Override
    @Nullable
    public Bitmap getSupplyBitmap() {
        return ScreenCaptureHelper2.captureView(this);
    }
}
