/*
 * Builds a poster card from one item: a poster image whose URL and aspect ratio come from the
 * item's extra data, a fixed caption, a description built from the item's title, and a QR code
 * made from the share URL. The constructor inflates the layout and caches the child views, and
 * setData fills them. The QR bitmap is set in a callback, so it shows up only once onBitmapReady
 * runs. setInnerView does nothing here, and getSupplyBitmap captures the whole card.
 */
package com.tencent.news.share.view.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.biz.share.ShareIds;
import com.tencent.news.biz.share.ShareLayoutIds;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.share.capture.ScreenCaptureDoodleView;
import com.tencent.news.share.capture.ScreenCaptureHelper2;
import com.tencent.news.skin.core.SkinInternalHelper;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class PosterSharePictureCardView extends FrameLayout implements ScreenCaptureDoodleView.DoodleSource, PosterCard{

    private TextView mShareTitle;
    private TextView mShareDescption;
    private AsyncImageView mPosterImage;
    private ImageView mPosterShareQrView;

    /**
     * Only this one-argument constructor sets full-width, wrap-height layout params. The two- and
     * three-argument ones keep whatever params the view is given.
     */
    public PosterSharePictureCardView(@NonNull Context context) {
        this(context, null);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public PosterSharePictureCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterSharePictureCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SkinInternalHelper.setSkinAttrTag(this, context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(ShareLayoutIds.pictureCardLayout, this, true);
        mPosterShareQrView = findViewById(ResIds.qrCodeImage);
        mShareTitle = findViewById(ShareIds.shareTitle);
        mShareDescption = findViewById(ShareIds.shareDescription);
        mPosterImage = findViewById(ShareIds.posterImage);
    }

    @Override
    public View getDoodleView() {
        // The doodle background is applied on each call before the view is returned.
        View mDoodleRoot = findViewById(ResIds.doodleRoot);
        ViewUtils.setBackgroundResourceValue(mDoodleRoot, AttrRes2.doodleBackground);
        return mDoodleRoot;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setData(Item pojo) {
        if (pojo == null) {
            return;
        }
        // Missing extras fall back to an empty URL and an aspect ratio of 0.0f.
        String posterImgUrl = ItemClassifier.getExtraDataOrDefault(pojo, "POSTER_SHARE_IMG", "");
        float aspectRatio = ItemClassifier.getExtraDataOrDefault(pojo, "ASPECT_RATIO", 0.0f);
        // The aspect ratio is set before the URL, so the image view has its shape before loading
        // starts.
        mPosterImage.setAspectRatio(aspectRatio);
        AsyncImageView.LoadParams loadParams = new AsyncImageView.LoadParams.LoadParamsBuilder()
                .setUrl(posterImgUrl).build();
        mPosterImage.setUrl(loadParams);
        mShareTitle.setText("长按识别二维码");
        // The item title is preferred and the share title is the fallback. For example, a title of
        // "X" gives "看「X」更多内容". If both are empty, the description keeps its earlier text.
        if (!TextUtils.isEmpty(pojo.getTitle())) {
            mShareDescption.setText("看「"+ pojo.getTitle() + "」更多内容");
        } else if (!TextUtils.isEmpty(pojo.getShareTitle())) {
            mShareDescption.setText("看「"+ pojo.getShareTitle() + "」更多内容");
        }

        // The QR side length comes from a dimen, and the share URL is what the code encodes.
        final int height = DimenUtils.dimenPx(ResourceIds.qrCodeBitmapSize);
        QrCodeHelper.createQrCodeDefault(pojo.getShareUrl(), height, true,
                new QrCodeHelper.BitmapCallback() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        mPosterShareQrView.setImageBitmap(bitmap);
                    }

                    // On failure the QR view keeps whatever image it already had.
                    @Override
                    public void onFailed() {

                    }
                });
    }

    /**
     * This card has no container for an inner view, so the argument is ignored.
     */
    @Override
    public void setInnerView(View view) {

    }

    @Override
    @Nullable
    public Bitmap getSupplyBitmap() {
        return ScreenCaptureHelper2.captureView(this);
    }
}
