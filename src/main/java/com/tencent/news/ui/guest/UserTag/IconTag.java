/*
 * Horizontal tag view with two children: an image label loaded from day and night icon URLs, and a
 * text container inflated from a layout resource. It starts hidden. setIconLabelFromGuestInfo
 * shows the image when the tag info has both icon URLs, and setIconLabelForGuest shows the text
 * container when the tag has a non-zero id; each hides the whole view otherwise. A boolean in
 * IconTagPrefs forces the tag on, and resize rescales both children and the text.
 */
package com.tencent.news.ui.guest.UserTag;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.TagInfo;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.user.medal.api.IconTagSizeScale;
import com.tencent.news.user.medal.api.MedalDimens;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LayoutInflaterUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.RoundedRelativeLayout;

public class IconTag extends LinearLayout {
    public static final String DANG_SHI_REN = "当事人";
    private AsyncImageView mIconLabel;
    private TextView mIconTagText;
    private View mTextTagContainer;

    /**
     * Reads the key sp_key_icon_tag from IconTagPrefs, giving false when it is absent.
     * isShowIconTag honours it only in a debug build, while isNeedHideTagForGuestPage and
     * setIconLabelImageUrl honour it in any build.
     */
    private static boolean enableDebugMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 14);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 14)).booleanValue();
        }
        return IconTagPrefs.getSharedPrefs().getBoolean("sp_key_icon_tag", false);
    }

    public IconTag(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        } else {
            init();
        }
    }

    public IconTag(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        } else {
            init();
        }
    }

    public IconTag(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
        } else {
            init();
        }
    }

    /**
     * Children are added icon first, so in this horizontal layout the image sits left of the text.
     * The closing hide() keeps the tag gone until a setIconLabel method decides to show it. Each
     * constructor runs init only when no redirector is registered.
     */
    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // 0 is LinearLayout.HORIZONTAL.
        setOrientation(0);
        initIconTag();
        initTextTag();
        hide();
    }

    private void initIconTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        this.mIconLabel = new AsyncImageView(getContext());
        // The label starts medalSizeLarge wide and medalSizeSmall high, centred vertically
        // (gravity 16). resetLayoutParams may later replace these params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MedalDimens.medalSizeLarge, MedalDimens.medalSizeSmall);
        layoutParams.gravity = 16;
        addView(this.mIconLabel, layoutParams);
    }

    private void initTextTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // The container is inflated without attaching so it can be added below with its own
        // params: medalSizeXLarge by medalSizeMini, centred (gravity 17). Its rounded container
        // takes its corner radius from the iconTagCornerRadius dimension.
        View inflateAttached = LayoutInflaterUtils.inflateAttached(getContext(), NewsListResourceIds.iconTagTextLayout, this, false);
        this.mTextTagContainer = inflateAttached;
        ((RoundedRelativeLayout) inflateAttached.findViewById(ListResourceIds.iconTagRoundedContainer)).setCornerRadius(DimenUtils.getDimens(ResourceIds.iconTagCornerRadius));
        this.mIconTagText = (TextView) this.mTextTagContainer.findViewById(ListResourceIds.iconTagText);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MedalDimens.medalSizeXLarge, MedalDimens.medalSizeMini);
        layoutParams.gravity = 17;
        addView(this.mTextTagContainer, layoutParams);
    }

    /**
     * Returns true, meaning hide, when the guest, its tag info or a non-zero tagId is missing; the
     * debug switch forces false. For example, a tag with tagId 0 and both icon URLs set is hidden
     * here, even though isShowIconTag would accept it.
     */
    private boolean isNeedHideTagForGuestPage(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 9);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 9, this, guestInfo)).booleanValue();
        }
        if (enableDebugMode()) {
            return false;
        }
        if (guestInfo == null || guestInfo.getTagInfo() == null || guestInfo.getTagInfo().tagId == 0) {
            return true;
        }
        return false;
    }

    /**
     * Needs both iconDaytime and iconNight to be non-empty. Either one empty gives false, whatever
     * the tagId is.
     */
    public static boolean isShowIconTag(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 15);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 15, guestInfo)).booleanValue();
        }
        if (AppUtil.isDebugMode() && enableDebugMode()) {
            return true;
        }
        if (guestInfo == null || guestInfo.getTagInfo() == null || TextUtils.isEmpty(guestInfo.getTagInfo().iconDaytime) || TextUtils.isEmpty(guestInfo.getTagInfo().iconNight)) {
            return false;
        }
        return true;
    }

    /**
     * Takes the width and height that StringUtil.getSizeFromUrl finds in the URL, treats them as
     * dp, and resizes only when both are non-zero. For a result of {40, 16}, the label becomes
     * dp2px(40) by dp2px(16). The fresh params carry no gravity, unlike those set in initIconTag.
     */
    private void resetLayoutParams(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, url);
        } else if (this.mIconLabel != null) {
            int[] sizeFromUrl = StringUtil.getSizeFromUrl(url);
            if (sizeFromUrl[0] != 0 && sizeFromUrl[1] != 0) {
                this.mIconLabel.setLayoutParams(new LinearLayout.LayoutParams(DimenUtils.dp2px(sizeFromUrl[0]), DimenUtils.dp2px(sizeFromUrl[1])));
            }
        }
    }

    /**
     * Reads no file. It only swaps visibility so the text container shows and the image label is
     * gone.
     */
    private void setIconLabelFromLocalFile() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        ViewUtils.setVisibleOrGone(this.mTextTagContainer, true);
        ViewUtils.setVisibleOrGone(this.mIconLabel, false);
    }

    /**
     * A null guest leaves the view untouched. Otherwise it shows the image label and hides the
     * text container; with the debug switch on, a sample TagInfo replaces the guest's own. Nothing
     * loads unless both URLs are non-empty. The label's size comes from one of the two URLs,
     * chosen by SkinHelper.isNightMode, while loadImageWithDefault receives both URLs.
     */
    private void setIconLabelImageUrl(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, guestInfo);
        } else if (guestInfo != null) {
            ViewUtils.setVisibleOrGone(this.mTextTagContainer, false);
            ViewUtils.setVisibleOrGone(this.mIconLabel, true);
            TagInfo tagInfo;
            // The debug switch shows a sample tag instead of the guest's own
            if (enableDebugMode()) {
                tagInfo = new TagInfo();
                tagInfo.tagId = 1;
                tagInfo.iconDaytime = "https://static.example/icon_tag/day";
                tagInfo.iconNight = "https://static.example/icon_tag/night";
            } else {
                tagInfo = guestInfo.getTagInfo();
            }
            if (tagInfo != null && !TextUtils.isEmpty(tagInfo.iconDaytime) && !TextUtils.isEmpty(tagInfo.iconNight)) {
                if (SkinHelper.isNightMode()) {
                    resetLayoutParams(tagInfo.iconDaytime);
                } else {
                    resetLayoutParams(tagInfo.iconNight);
                }
                SkinHelper.loadImageWithDefault(this.mIconLabel, tagInfo.iconDaytime, tagInfo.iconNight, 0);
            }
        }
    }

    /**
     * 8 is View.GONE, so the hidden tag takes no layout space.
     */
    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
        } else {
            setVisibility(8);
        }
    }

    /**
     * Multiplies each base size used at construction by the scale. With a scale of 2, the image
     * becomes twice medalSizeLarge by twice medalSizeSmall. The text size starts from
     * medalSizeTiny, and the int cast drops any fraction, so 10.8 px becomes 10.
     */
    public void resize(IconTagSizeScale iconTagSizeScale) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, iconTagSizeScale);
            return;
        }
        ViewUtils.setSizeValues(this.mIconLabel, MedalDimens.medalSizeLarge * iconTagSizeScale.getScale(), MedalDimens.medalSizeSmall * iconTagSizeScale.getScale());
        ViewUtils.setSizeValues(this.mTextTagContainer, MedalDimens.medalSizeXLarge * iconTagSizeScale.getScale(), MedalDimens.medalSizeMini * iconTagSizeScale.getScale());
        ViewUtils.setTextSizePx(this.mIconTagText, (int) (MedalDimens.medalSizeTiny * iconTagSizeScale.getScale()));
    }

    /**
     * Text-tag path: hides the whole view when isNeedHideTagForGuestPage says so; otherwise shows
     * it with only the text container visible.
     */
    public void setIconLabelForGuest(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, guestInfo);
        } else if (isNeedHideTagForGuestPage(guestInfo)) {
            hide();
        } else {
            show();
            setIconLabelFromLocalFile();
        }
    }

    /**
     * Image-tag path: the same shape as setIconLabelForGuest, but gated by isShowIconTag and
     * binding the icon URLs.
     */
    public void setIconLabelFromGuestInfo(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, guestInfo);
        } else if (!isShowIconTag(guestInfo)) {
            hide();
        } else {
            show();
            setIconLabelImageUrl(guestInfo);
        }
    }

    /**
     * Without a redirector this defers to View.setVisibility, and both hide and show go through
     * it.
     */
    @Override
    public void setVisibility(int visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, Integer.valueOf(visibility));
        } else {
            super.setVisibility(visibility);
        }
    }

    /**
     * 0 is View.VISIBLE.
     */
    public void show() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26856, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
        } else {
            setVisibility(0);
        }
    }
}
