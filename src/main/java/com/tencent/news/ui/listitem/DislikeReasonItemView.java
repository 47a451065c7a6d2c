/*
 * Renders one reason row of a dislike menu: a title, an optional subtitle summarising the option's
 * sub-items, an icon, an arrow and a bottom divider. The constructor inflates the layout, looks up
 * the child views and applies the default arrow, title weight and theme colours. After that,
 * setDislikeOption binds a NewDislikeOption: it fills the text, chooses which arrow shows, and
 * loads a day or night icon URL. That URL comes from a remotely configured JSON list that is
 * parsed lazily into iconMaps and reused for later binds on the same view.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.NewDislikeOption;
import com.tencent.news.news.list.NewsListDrawables;
import com.tencent.news.news.list.NewsListIds;
import com.tencent.news.news.list.NewsListLayout;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.common.DislikeOptionIcon;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DislikeReasonItemView extends RelativeLayout {
    /**
     * Holds the same 0.1 opacity that init applies to the divider directly.
     */
    public static final float DIVIDE_ALPHA = 0.1f;
    private ImageView arrowIcon;

    private AsyncImageView icon;
    /**
     * Maps a menu ID string to its icon entry; it is filled at most once per view, the first time
     * getIconUrl finds it empty and the remote JSON parses to at least one entry.
     */
    private Map<String, DislikeOptionIcon> iconMaps;
    private FrameLayout mArrowContainer;
    private TextView mArrowIconFont;
    private View divideView;
    private TextView subTitle;
    private TextView title;

    public DislikeReasonItemView(Context context) {
        super(context);
        // Each method first asks PatchRedirectCenter for a redirector keyed by class ID and method
        // index; when one exists, the call is handed to it with the same arguments and the local
        // body is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26895, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The map is created before init so that later getIconUrl calls can read and fill it.
        iconMaps = new HashMap();
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26895, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
            return;
        }
        LayoutInflater.from(context).inflate(NewsListLayout.dislike_item_view, this);
        this.icon = (AsyncImageView) findViewById(ResIds.dislike_reason_icon);
        this.title = (TextView) findViewById(ResIds.dislike_reason_title);
        this.subTitle = (TextView) findViewById(ResIds.dislike_reason_subtitle);
        this.arrowIcon = (ImageView) findViewById(NewsListIds.view_arrow);
        this.divideView = findViewById(ResIds.dislike_reason_divide);
        this.mArrowIconFont = (TextView) findViewById(NewsListIds.iconfont_arrow);
        // A non-clickable icon does not consume touches, so taps on the arrow reach the row's own
        // click listener set through setOnClickListenter.
        this.mArrowIconFont.setClickable(false);
        this.mArrowContainer = (FrameLayout) findViewById(NewsListIds.container_arrow);
        // The divider's background is the primary text colour (see applyTheme), so this 10%
        // opacity turns it into a faint line.
        this.divideView.setAlpha(0.1f);
        // Defaults: the image arrow is shown, the font arrow is hidden, and the title uses normal
        // weight, until a caller overrides them.
        applyIconfontArrow(false);
        applyBoldTitle(false);
        applyTheme();
    }

    /**
     * Shows exactly one of the two arrow styles. The other is set INVISIBLE (4) rather than GONE,
     * so it keeps its layout space and the row width does not shift when switching styles.
     */
    public void applyIconfontArrow(boolean showArrow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26895, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, showArrow);
            return;
        }
        if (showArrow) {
            ViewUtils.setVisibilityValue(this.arrowIcon, 4);
            ViewUtils.setVisibilityValue(this.mArrowIconFont, 0);
            return;
        }
        ViewUtils.setVisibilityValue(this.arrowIcon, 0);
        ViewUtils.setVisibilityValue(this.mArrowIconFont, 4);
    }

    public void applyBoldTitle(boolean isBold) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26895, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, isBold);
            return;
        }
        ViewUtils.setFontBold(this.title, isBold);
    }

    /**
     * Returns null when the option has no menu items; otherwise it returns their names joined in
     * order. Example: six items A to F give endIndex = min(6, 4) = 4, producing A, B, C and D
     * joined by the separator, followed by the suffix because 6 > 4; three items give only the
     * three joined names.
     */
    private String getSubTitle(NewDislikeOption option) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26895, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this, option);
        }
        if (CollectionUtils.isEmpty(option.menuItems)) {
            return null;
        }
        // Joins at most four item names; a suffix marks that more exist
        StringBuilder textbuilder = new StringBuilder();
        int endIndex = Math.min(option.menuItems.size(), 4);
        for (int i = 0; i < endIndex; i++) {
            textbuilder.append(option.menuItems.get(i).getName());
            // The separator is placed only between names, never after the last appended one.
            if (i != endIndex - 1) {
                textbuilder.append("、");
            }
        }
        if (option.menuItems.size() > 4) {
            textbuilder.append("等");
        }
        return textbuilder.toString();
    }

    /**
     * Returns the icon URL for this option's menuID in the current day or night mode, or an empty
     * string when no config, no parsed entries or no matching entry exists.
     */
    private String getIconUrl(NewDislikeOption menuItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26895, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this, menuItem);
        }
        String iconUrl = RemoteValueConfig.getRemoteString("dislike_feedback_pic_url", "");
        // The remote string is parsed only while the map is empty. A successful parse is reused,
        // while an empty config or a parse that adds nothing leads to a fresh attempt on the next
        // call.
        if (!TextUtils.isEmpty(iconUrl) && iconMaps.isEmpty()) {
            try {
                // The anonymous TypeToken subclass carries the generic
                // ArrayList<DislikeOptionIcon> type to Gson; its instance initializer runs the
                // same redirector check, under its own class ID.
                for (DislikeOptionIcon icon : (ArrayList<DislikeOptionIcon>) GsonProvider.getGsonInstance().fromJson(iconUrl, new TypeToken<ArrayList<DislikeOptionIcon>>() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26894, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, DislikeReasonItemView.this);
                        }
                    }
                }.getType())) {
                    // If two entries share a menuID, the later entry replaces the earlier one.
                    this.iconMaps.put(icon.menuID, icon);
                }
            } catch (Exception e) {
            }
        }
        if (this.iconMaps.isEmpty()) {
            return "";
        }
        // Concatenating with an empty string turns menuID into the String key that the map is
        // keyed by.
        DislikeOptionIcon icon = this.iconMaps.get(menuItem.menuID + "");
        // The mode is read on every call, so rebinding after a theme switch picks up the other URL
        // from the same cached entry.
        if (ThemeSettingsHelper.getInstance().isNightMode()) {
            if (icon != null) {
                return icon.nightUrl;
            }
            return "";
        } else if (icon != null) {
            return icon.dayUrl;
        } else {
            return "";
        }
    }

    /**
     * Binds the option and returns this so calls can be chained. The remote switch picks one of
     * two rules for the subtitle and the arrow.
     */
    public DislikeReasonItemView setDislikeOption(NewDislikeOption option) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26895, (short) 6);
        if (redirector != null) {
            return (DislikeReasonItemView) redirector.redirect((short) 6, this, option);
        }
        this.title.setText(option.menuName);
        String subTitleStr = getSubTitle(option);
        if (RemoteValues.isEnabledByDefault()) {
            // When enabled, the subtitle is GONE (8) if it is empty or noSubMenuShowMenu is "1".
            // Otherwise it is made VISIBLE (0) and filled in.
            if (TextUtils.isEmpty(subTitleStr) || "1".equals(option.noSubMenuShowMenu)) {
                this.subTitle.setVisibility(8);
            } else {
                this.subTitle.setVisibility(0);
                this.subTitle.setText(subTitleStr);
            }
            // The arrow container shows only when there are menu items and noSubMenuShowMenu is
            // exactly "0". A null flag or any other value hides it while keeping its space.
            if (CollectionUtils.isEmpty(option.menuItems) || !"0".equals(option.noSubMenuShowMenu)) {
                ViewUtils.setVisibilityValue(this.mArrowContainer, 4);
            } else {
                ViewUtils.setVisibilityValue(this.mArrowContainer, 0);
            }
        } else {
            // When disabled, the flag is ignored and the subtitle shows whenever the joined names
            // are non-empty.
            if (TextUtils.isEmpty(subTitleStr)) {
                this.subTitle.setVisibility(8);
            } else {
                this.subTitle.setVisibility(0);
                this.subTitle.setText(subTitleStr);
            }
            // In this mode only the image arrow is toggled, and it shows for two or more items.
            // For example, one item gives size 1 <= 1, so it is INVISIBLE.
            if (CollectionUtils.isEmpty(option.menuItems) || option.menuItems.size() <= 1) {
                this.arrowIcon.setVisibility(4);
            } else {
                this.arrowIcon.setVisibility(0);
            }
        }
        // An empty URL still reaches setUrl, with the shared fail bitmap supplied as its fallback.
        this.icon.setUrl(getIconUrl(option), ImageType.SMALL_IMAGE, BackgroundImageUtils.getFailBitmap());
        return this;
    }

    /**
     * Sets the view's click listener and returns this so it can be chained with setDislikeOption.
     */
    public DislikeReasonItemView setOnClickListenter(OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26895, (short) 10);
        if (redirector != null) {
            return (DislikeReasonItemView) redirector.redirect((short) 10, this, onClickListener);
        }
        setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Reapplies the skin-aware colours and the arrow drawable. It runs once from init and can be
     * called again to restyle the row.
     */
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26895, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        SkinHelper.setTextColorRes(this.title, ResColors.primary_text_color);
        SkinHelper.setTextColorRes(this.subTitle, ResColors.secondary_text_color);
        SkinHelper.setTextColorRes(this.mArrowIconFont, ResColors.secondary_text_color);
        SkinHelper.setImageViewRes(this.arrowIcon, NewsListDrawables.dislike_arrow);
        // The divider uses the text colour as its background, which the alpha set in init fades.
        SkinHelper.setViewBackgroundRes(this.divideView, ResColors.primary_text_color);
    }

    public void setDivideViewGone() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26895, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        this.divideView.setVisibility(8);
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26895, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Returns an empty string, never null, when the title view is missing or has no text.
        if (this.title == null || TextUtils.isEmpty(this.title.getText())) {
            return "";
        }
        return this.title.getText().toString();
    }
}
