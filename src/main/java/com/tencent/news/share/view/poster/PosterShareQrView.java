/*
 * Footer block for a poster, with a QR image and two lines of text: a share tip and a disclaimer.
 * The constructors chain to the three-argument one, which inflates the layout via initView and
 * caches the child views. setData then fills the QR image, either from a locally cached
 * mini-program code bitmap or from a QR code generated from the item's URL, and can first switch
 * the text to a left-aligned alternate layout. Every method checks for a patch redirector first
 * and, if one exists, forwards to it instead of running its body.
 */
package com.tencent.news.share.view.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.share.ShareIds;
import com.tencent.news.biz.share.ShareLayoutIds;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.utils.view.ViewUtils;

public class PosterShareQrView extends FrameLayout {
    private static final String TAG = "PosterShareQrView";
    /**
     * Disclaimer line; initView fills it from remote config, and setDescText can replace it.
     */
    public TextView mDescText;
    public ImageView mQRCode;
    /**
     * Container of the text lines; setTextLocation expects its layout params to be RelativeLayout
     * params.
     */
    private LinearLayout mQrDesc;
    public TextView mShareTip;

    /**
     * Delegates to the three-argument constructor, so by the time the redirector check here runs,
     * initView has already run.
     */
    public PosterShareQrView(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23464, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public PosterShareQrView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23464, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public PosterShareQrView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23464, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        initView();
    }

    /**
     * Used when setData gets useDefaultLayout false. It start-aligns the text column and clears
     * its LEFT_OF anchor (anchor 0 removes the rule), then changes the tip wording and recolours
     * both text lines.
     */
    private void setTextLocation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23464, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        mQrDesc.setGravity(Gravity.START);
        // If the params are null, the anchor rule is left as it is but the text and colour changes
        // still apply.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mQrDesc.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
            mQrDesc.setLayoutParams(layoutParams);
        }

        setShareTipText("长按识别二维码阅读全文");
        ViewUtils.setTextColorRes(mShareTip, AttrRes2.attrGroup4Sub10);
        ViewUtils.setTextColorRes(mDescText, AttrRes2.attrGroup4Sub10);
    }

    /**
     * Public so the layout resource can be chosen by overriding this; initView inflates whatever
     * it returns.
     */
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23464, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        return ShareLayoutIds.posterShareQr;
    }

    /**
     * Prefers the item's URL and falls back to its share URL only when the URL is empty. The item
     * must not be null.
     */
    public String getUrl(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23464, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this, item);
        }
        return StringUtil.isEmpty(item.getUrl()) ? item.getShareUrl() : item.getUrl();
    }

    /**
     * Hides both text lines with GONE, so they take no space; the QR image stays.
     */
    public void hideText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23464, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        ViewUtils.setVisibleOrGone(mShareTip, false);
        // Looks up the disclaimer by id instead of using mDescText; both refer to the same view.
        ViewUtils.setVisibleOrGone(findViewById(ResIds.descText), false);
    }

    /**
     * Runs from the constructor, so every view field is set before any setter can be called.
     */
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23464, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        mQRCode = this.findViewById(ResIds.qrCode);
        mShareTip = this.findViewById(ResIds.shareTip);
        mQrDesc = this.findViewById(ShareIds.qrDesc);
        mDescText = this.findViewById(ResIds.descText);
        // The disclaimer comes from the remote config key, with the built-in default used when the
        // key is absent.
        ViewUtils.setTextValue(mDescText,
                RDConfig.getString("poster_share_qr_code_description", "此内容不代表示例资讯观点和立场"));

        // The QR image is sized and margined from dimension resources and then marked scaled.
        // Later scaling passes check that mark so they do not scale it again.
        ViewScaleKt.setSizeFromDimen(mQRCode, ResourceIds.resId097, ResourceIds.resId097, false);
        ViewUtils.setLeftMarginFromDimen(mQRCode, ResourceIds.resId120);
        ViewScaleKt.markScaled(mQRCode);

        // The tip is scaled with the last flag true; the disclaimer uses false and is marked
        // scaled.
        ViewScaleKt.scaleTextSize(mShareTip, 1f, true);
        ViewScaleKt.scaleTextSize(mDescText, 1f, false);
        ViewScaleKt.markScaled(mDescText);
    }

    /**
     * All four conditions must hold: non-null item, the item opts into mini-program sharing, the
     * code image is in the local cache, and remote config allows it.
     */
    public boolean isShareToMiniPro(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23464, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, item);
        }
        return item != null
                && item.isTextShareToMiniPro()
                && ImageCachePaths.hasLocalImage(item.getMiniProShareCode())
                && RemoteConfigValues.isShareToMiniProgramSupported();
    }

    /**
     * A null item returns before any layout change. The alternate text layout is applied first, so
     * its tip text can still be overwritten by the mini-program branch. If the cached code bitmap
     * cannot be loaded, it falls back to generating a QR code at qrCodeSideLength pixels.
     */
    public void setData(Item item, @Px int qrCodeSideLength, boolean useDefaultLayout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23464, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, item, Integer.valueOf(qrCodeSideLength), Boolean.valueOf(useDefaultLayout)});
            return;
        }
        if (item == null) {
            return;
        }

        if (!useDefaultLayout) {
            setTextLocation();
        }
        if (isShareToMiniPro(item)) {
            Bitmap bitmap = ShareThumbUtils.loadLocalBitmap(item.getMiniProShareCode());
            if (bitmap != null) {
                mQRCode.setImageBitmap(bitmap);
                setShareTipText("长按识别小程序码阅读原文");
                return;
            }
        }
        // The image is set only in onBitmapReady. On failure the QR view keeps whatever it showed
        // before.
        QrCodeHelper.createQrCodeDefault(getUrl(item), qrCodeSideLength, true, new QrCodeHelper.BitmapCallback() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23463, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, PosterShareQrView.this);
                }
            }

            @Override
            public void onBitmapReady(Bitmap bitmap) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23463, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, bitmap);
                    return;
                }
                mQRCode.setImageBitmap(bitmap);
            }

            @Override
            public void onFailed() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23463, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                }
            }
        });
    }

    /**
     * Same as the three-argument setData with the default layout, so the text stays where the XML
     * puts it.
     */
    public void setData(Item item, @Px int qrCodeSideLength) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23464, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item, qrCodeSideLength);
            return;
        }
        setData(item, qrCodeSideLength, true);
    }

    /**
     * Null or empty text is ignored, and the configured disclaimer stays.
     */
    public void setDescText(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23464, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, str);
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            ViewUtils.setTextValue(mDescText, str);
        }
    }

    public void setShareTipText(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23464, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, text);
            return;
        }
        ViewUtils.setTextValue(mShareTip, text);
    }

}
