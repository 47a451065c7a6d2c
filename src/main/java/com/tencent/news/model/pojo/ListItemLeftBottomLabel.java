/*
 * Holds the display data for one list-item label: its kind (type and typeName), text, day and
 * night images and colors, sizes and layout flags. It also turns the stored color strings into
 * color ints for the current theme. Every method first asks PatchRedirectCenter for a redirector
 * under this class's id and its own short index. When one is returned, the whole body is handed to
 * it and the code below is skipped. Labels travel both as Serializable and as Parcelable; the
 * Parcel path writes and reads a fixed sequence of fields that must match on both sides. Both
 * constructors set the same defaults, and equals and hashCode compare the same fields through the
 * getters that normalize sizes and URLs.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.view.DimenUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Objects;

/**
 * Data holder whose fields are mostly public, so callers may assign fields directly or use the
 * setters. Both routes change the same fields that equals, hashCode and writeToParcel read. No
 * setter here validates its input.
 */
public class ListItemLeftBottomLabel implements Serializable, Parcelable {
    /**
     * Values for border. hasBorder treats any nonzero border as bordered, so BORDER_HAS is only
     * one of many values that pass that check.
     */
    public static final int BORDER_HAS = 1;
    public static final int BORDER_NONE = 0;
    /**
     * Same text as the constructor's default for color. DEFAULT_NIGHT_GRAY_COLOR matches the
     * default for nightColor; the constructors assign literals rather than reading these
     * constants.
     */
    public static final String DEFAULT_GRAY_COLOR = "#999999";
    /**
     * Fallback size passed on to dpToPx. getImgWidth, getImgHeight and the constructors use the
     * literal 12 rather than this constant, so a new default has to be changed in all of those
     * places together.
     */
    public static final int DEFAULT_IMG_SIZE = 12;
    public static final String DEFAULT_NIGHT_GRAY_COLOR = "#696969";
    /**
     * Equals the constructors' default focusDisplayMode of 0, so a freshly built label already
     * holds this mode.
     */
    public static final int SHOW_IN_FOCUS_MODE = 0;

    /**
     * Values for type. isTextMode, isImageMode, isHotDiscuss, isHeadImages and isCpCertification
     * compare type against literal copies of TYPE_TEXT, TYPE_IMAGE, TYPE_HOT_DISCUSS,
     * TYPE_HEAD_IMAGES and TYPE_CP_CERTIFICATION. Renumbering one of these constants therefore
     * leaves those checks unchanged.
     */
    public static final int TYPE_AVATAR_TEXT = 8;
    public static final int TYPE_COLUMN = 27;
    public static final int TYPE_CP_CERTIFICATION = 24;
    public static final int TYPE_CP_VIP = 25;
    public static final int TYPE_DETAIL_BE_SERIOUS = 1000;
    public static final int TYPE_FOCUS = 3;
    public static final int TYPE_HEAD_IMAGES = 12;
    public static final int TYPE_HOT_DISCUSS = 4;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_IMAGE_TEXT = 9;
    public static final int TYPE_NEW_USER = 5;
    public static final int TYPE_ONLY_IMG_BG = 23;
    public static final int TYPE_PUSH_OVER = 6;
    public static final int TYPE_TAG_INFO = 17;
    public static final int TYPE_TAG_INFO_V2 = 22;
    public static final int TYPE_TAG_RANK = 16;
    public static final int TYPE_TAG_SUB_COUNT = 14;
    public static final int TYPE_TAG_V_UP = 15;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_TEXT_WITH_IMG_BG = 21;
    public static final int TYPE_UGC_DC_CARD_PORTRAIT = 20;
    public static final int TYPE_VIDEO_PLAY_COUNT = 13;
    public static final int TYPE_WAN_PLUS = 7;
    public static final int TYPE_WX_ARTICLE = 26;
    /**
     * Fixes the stream id for Java serialization. A serialized label whose stored id differs from
     * this one fails to read back with InvalidClassException, so keep the value unchanged when
     * fields are added.
     */
    private static final long serialVersionUID = 6282088870656443044L;
    /**
     * Part of equals and hashCode through Objects.equals, but not written to a Parcel. A label
     * rebuilt from a Parcel has null here.
     */
    public DiffusionUsers diffusionVUsers;

    /**
     * startColor and endColor default to empty strings and are parcelled. In this class they are
     * read only by equals, hashCode and the Parcel code.
     */
    public String endColor;
    /**
     * forceNotLight, forceShowPushOver, ignoreSource and sourceType all take part in equals and
     * hashCode, but none is parcelled. A label read from a Parcel gets false or 0 for each of
     * them.
     */
    public boolean forceNotLight;

    public boolean forceShowPushOver;
    /**
     * Pixel size stored by setImageSize, -1 until it is set. It is the one instance field left out
     * of both equals and hashCode, so labels that differ only here compare equal. It is parcelled
     * as the last value.
     */
    private int imageSize;
    /**
     * Raw sizes as assigned. Readers go through getImgWidth and getImgHeight, which replace zero
     * or negative values with 12.
     */
    public int imgHeight;
    public int imgWidth;
    public boolean ignoreSource;
    /**
     * Starts true in both constructors and is not parcelled, so a label read from a Parcel is
     * active whatever the sending label held. The static isActive(label) also returns false for a
     * null label.
     */
    public boolean isActive;

    /**
     * jumpUrl is parcelled, between position and show_scene. schemeType, declared further down, is
     * not parcelled.
     */
    public String jumpUrl;
    /**
     * Returned unchanged by getTopicHotPushUsers. It is compared with Objects.equals, which defers
     * to the list's own equals, and it is not parcelled.
     */
    public List<GuestInfo> join_users;
    /**
     * leftIconFontStr, leftIconFontSzie and the two leftImageUrl fields are not parcelled. After
     * unparcelling, the icon string is empty and its size is the dimension read in the
     * constructor.
     */
    public String leftIconFontStr;
    public int leftIconFontSzie;
    public String leftImageUrl;
    public String leftImageUrlNight;
    /**
     * Read through isLocalCreate by equals and hashCode. It has no setter here and is not
     * parcelled, so it is false after unparcelling.
     */
    public boolean localCreate;
    /**
     * Compared with Objects.equals, so the item's own equals decides whether two labels match. It
     * is not parcelled.
     */
    public Item reportItemInfo;
    public String schemeType;

    /**
     * Parcelled as an int right after jumpUrl, and part of equals and hashCode.
     */
    @SceneExtKey
    public int show_scene;

    public int sourceType;

    public String startColor;
    /**
     * textColor and textNightColor feed getUpTextColorInt, while color and nightColor feed
     * getTextColorInt and the text part of getBorderColorInt. The two pairs start with different
     * default strings.
     */
    public String textColor;
    public String textNightColor;
    /**
     * Pixel size stored by setTextSize, -1 until it is set. Nothing here converts or checks the
     * value.
     */
    private int textSize;
    /**
     * Parcelled with writeTypedList and rebuilt through Image.CREATOR. The getter and setter hand
     * over this same list object.
     */
    public List<Image> thumbnails_list;
    /**
     * One of the TYPE_ constants, left at 0 by the no-argument constructor; the isXxx checks
     * compare against it.
     */
    public int type;
    /**
     * Starts at 100, which is Priority.NORMAL, and is parcelled.
     */
    public int showPriority;
    public int border;
    public String word;
    /**
     * Holds a TextStyle value, either 0 or 1, and starts at TextStyle.NORMAL. It is parcelled as
     * an int.
     */
    private int textStyle;
    /**
     * Stored as given, with no unit conversion here; defaults to 0.
     */
    private int textLeftMargin;
    /**
     * Parcelled as a single byte. Its getter is isHasNotRightMargin and its setter is
     * setIsHasNotRightMargin.
     */
    private boolean hasNotRightMargin;
    /**
     * The static isXxxLabel checks match their argument case-insensitively against TypeName
     * strings; typeName itself is parcelled.
     */
    public String typeName;
    /**
     * Read through getImgUrl and getNightImgUrl, which pass each value through
     * StringUtil.nullToEmpty before returning it.
     */
    public String imgUrl;
    public String nightImgUrl;
    /**
     * frontTagPic and frontTagPicNight have no accessors. They are parcelled and compared field by
     * field.
     */
    public String frontTagPic;
    public String frontTagPicNight;
    /**
     * Day and night text colors used by getTextColorInt and its fixed-mode variants. Both are
     * parcelled.
     */
    public String color;
    public String nightColor;
    public String backgroundColor;
    public String backgroundNightColor;
    /**
     * Both read colors start with the same default string. They have setters only, and they are
     * parcelled.
     */
    public String hasReadColor;
    public String nightHasReadColor;
    /**
     * Background image URLs default to empty strings and are parcelled near the end of the
     * sequence, just before imageSize.
     */
    public String backgroundImgUrl;
    public String backgroundNightImgUrl;
    public int focusDisplayMode;
    /**
     * Holds a LabelPosition value and defaults to 0, LabelPosition.DEFAULT.
     */
    private int position;
    public int likeCount;

    /**
     * Source-only annotation used as a group of int constants. It is not applied to position here,
     * so nothing checks that a stored value is one of these.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LabelPosition {
        public static final int DEFAULT = 0;
        public static final int LEFT_TOP = 1;
        public static final int RIGHT_BOTTOM = 3;
        public static final int RIGHT_TOP = 2;
    }

    /**
     * Ints for showPriority. The constructors start labels at NORMAL, 100, which is the largest
     * value listed; MIN is -1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Priority {
        public static final int APPROVE = 50;
        public static final int COMMENT = 40;
        public static final int MIN = -1;
        public static final int NORMAL = 100;
        public static final int SOURCE = 20;
        public static final int TAG = 30;
        public static final int TIME = 10;
    }

    /**
     * Values for textStyle. The constructors start at NORMAL.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TextStyle {
        public static final int BOLD = 1;
        public static final int NORMAL = 0;
    }

    /**
     * Strings for typeName. isLatestProgressLabel, isHotTraceLabel, isVerticalVideoLabel and
     * isRumorLabel repeat four of these as literals and compare ignoring case.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeName {
        public static final String fixedMajorUpgrade = "fixedMajorUpgrade";
        public static final String hotTrace = "hotTrace";
        public static final String newProgress = "newProgress";
        public static final String rcmBannerExclusive = "rcm_banner_exclusive";
        public static final String rssDebug = "rssDebug";
        public static final String rumor = "refute_rcm";
        public static final String source = "source";
        public static final String verticalVideo = "verticalVideo";
    }

    /**
     * A patch result is unboxed to boolean, so a redirector returning null here would throw
     * NullPointerException. The same holds for every primitive-returning method below. Without a
     * patch, the result is true only for type 1, the TYPE_TEXT value.
     */
    public boolean isTextMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 54);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 54, this);
        }
        return this.type == 1;
    }

    /**
     * True only for type 2, the TYPE_IMAGE value.
     */
    public boolean isImageMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 55);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 55, this);
        }
        return this.type == 2;
    }

    /**
     * True only for type 4, the TYPE_HOT_DISCUSS value.
     */
    public boolean isHotDiscuss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 57);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 57, this);
        }
        return 4 == this.type;
    }

    /**
     * True only for type 24, the TYPE_CP_CERTIFICATION value.
     */
    public boolean isCpCertification() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 59);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 59, this);
        }
        return 24 == this.type;
    }

    /**
     * True only for type 12, the TYPE_HEAD_IMAGES value.
     */
    public boolean isHeadImages() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 58);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 58, this);
        }
        return 12 == this.type;
    }

    /**
     * Any nonzero border counts, not only BORDER_HAS. For example, border 2 or -1 both give true.
     */
    public boolean hasBorder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 50);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 50, this);
        }
        return this.border != 0;
    }

    /**
     * Night image with a fallback. When StringUtil.isEmpty reports nightImgUrl as empty, the day
     * URL from getImgUrl is returned instead. For example, nightImgUrl "" with imgUrl "a.png"
     * gives "a.png".
     */
    public String getCheckedNightImgUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        if (StringUtil.isEmpty(this.nightImgUrl)) {
            return getImgUrl();
        }
        return getNightImgUrl();
    }

    /**
     * Passes imgUrl through StringUtil.nullToEmpty. equals and hashCode use this getter rather
     * than the field.
     */
    public String getImgUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return StringUtil.nullToEmpty(this.imgUrl);
    }

    public String getNightImgUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return StringUtil.nullToEmpty(this.nightImgUrl);
    }

    /**
     * Returns the raw word field, the same value getWord returns in this body.
     */
    public String getOriginWord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, this);
        }
        return this.word;
    }

    /**
     * equals and hashCode read word through this getter.
     */
    public String getWord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, this);
        }
        return this.word;
    }

    /**
     * Stores the value as given; a null word is kept and later shows up in toString.
     */
    public void setWord(String word) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, word);
            return;
        }
        this.word = word;
    }

    public void setImgUrl(String imgUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, imgUrl);
            return;
        }
        this.imgUrl = imgUrl;
    }

    public void setNightImgUrl(String nightImgUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, nightImgUrl);
            return;
        }
        this.nightImgUrl = nightImgUrl;
    }

    /**
     * equals and hashCode read type through this getter.
     */
    public int getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return this.type;
    }

    public void setType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, type);
            return;
        }
        this.type = type;
    }

    /**
     * Zero or negative widths fall back to 12. For example, imgWidth -3 returns 12 and imgWidth 20
     * returns 20. equals and hashCode use this value, so stored widths 0 and 12 compare equal.
     */
    public int getImgWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        int width = this.imgWidth;
        return width <= 0 ? 12 : width;
    }

    /**
     * Stores the raw value. A non-positive width is kept as given and replaced only when it is
     * read.
     */
    public void setImgWidth(int imgWidth) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, imgWidth);
            return;
        }
        this.imgWidth = imgWidth;
    }

    /**
     * Converts the width from getImgWidth, with its fallback, through DimenUtils.dpToPx; the raw
     * field is never converted directly.
     */
    public int getImgWidthPx() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return DimenUtils.dpToPx(getImgWidth());
    }

    /**
     * Same fallback as getImgWidth: imgHeight 0 reads as 12. equals and hashCode use this value.
     */
    public int getImgHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        int height = this.imgHeight;
        return height <= 0 ? 12 : height;
    }

    public String getLeftIconFontStr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 60);
        if (redirector != null) {
            return (String) redirector.redirect((short) 60, this);
        }
        return this.leftIconFontStr;
    }

    public void setLeftIconFontStr(String leftIconFontStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 61);
        if (redirector != null) {
            redirector.redirect((short) 61, this, leftIconFontStr);
            return;
        }
        this.leftIconFontStr = leftIconFontStr;
    }

    /**
     * Returns leftIconFontSzie, as set by setLeftIconFontSzie or by the constructor's dimension
     * read.
     */
    public int getLeftIconFontSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 62);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 62, this);
        }
        return this.leftIconFontSzie;
    }

    public void setLeftIconFontSzie(int leftIconFontSzie) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 63);
        if (redirector != null) {
            redirector.redirect((short) 63, this, leftIconFontSzie);
            return;
        }
        this.leftIconFontSzie = leftIconFontSzie;
    }

    public String getLeftImageUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 68);
        if (redirector != null) {
            return (String) redirector.redirect((short) 68, this);
        }
        return this.leftImageUrl;
    }

    public void setLeftImageUrl(String leftImageUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 69);
        if (redirector != null) {
            redirector.redirect((short) 69, this, leftImageUrl);
            return;
        }
        this.leftImageUrl = leftImageUrl;
    }

    public String getLeftImageUrlNight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 70);
        if (redirector != null) {
            return (String) redirector.redirect((short) 70, this);
        }
        return this.leftImageUrlNight;
    }

    public void setLeftImageUrlNight(String leftImageUrlNight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 71);
        if (redirector != null) {
            redirector.redirect((short) 71, this, leftImageUrlNight);
            return;
        }
        this.leftImageUrlNight = leftImageUrlNight;
    }

    /**
     * Converts the height from getImgHeight, after its fallback, through DimenUtils.dpToPx.
     */
    public int getImgHeightPx() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        return DimenUtils.dpToPx(getImgHeight());
    }

    public void setImgHeight(int imgHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, imgHeight);
            return;
        }
        this.imgHeight = imgHeight;
    }

    /**
     * Returns backgroundColor as stored. It is an empty string by default, so the color-int
     * readers below receive "" unless a color has been set.
     */
    public String getBgColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 31);
        if (redirector != null) {
            return (String) redirector.redirect((short) 31, this);
        }
        return this.backgroundColor;
    }

    public void setBgColor(String backgroundColor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, backgroundColor);
            return;
        }
        this.backgroundColor = backgroundColor;
    }

    public String getNightBgColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 33);
        if (redirector != null) {
            return (String) redirector.redirect((short) 33, this);
        }
        return this.backgroundNightColor;
    }

    public void setNightBgColor(String backgroundNightColor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, backgroundNightColor);
            return;
        }
        this.backgroundNightColor = backgroundNightColor;
    }

    public String getTextColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, this);
        }
        return this.textColor;
    }

    public void setTextColor(String textColor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, textColor);
            return;
        }
        this.textColor = textColor;
    }

    public String getTextNightColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, this);
        }
        return this.textNightColor;
    }

    public void setTextNightColor(String textNightColor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, textNightColor);
            return;
        }
        this.textNightColor = textNightColor;
    }

    public String getColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 26);
        if (redirector != null) {
            return (String) redirector.redirect((short) 26, this);
        }
        return this.color;
    }

    public void setColor(String color) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, color);
            return;
        }
        this.color = color;
    }

    public String getNightColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 30);
        if (redirector != null) {
            return (String) redirector.redirect((short) 30, this);
        }
        return this.nightColor;
    }

    public void setNightColor(String nightColor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, this, nightColor);
            return;
        }
        this.nightColor = nightColor;
    }

    public void setNightHasReadColor(String nightHasReadColor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, nightHasReadColor);
            return;
        }
        this.nightHasReadColor = nightHasReadColor;
    }

    public void setHasReadColor(String hasReadColor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, hasReadColor);
            return;
        }
        this.hasReadColor = hasReadColor;
    }

    public void setBorder(int border) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, this, border);
            return;
        }
        this.border = border;
    }

    public int getFocusDisplayMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 52);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 52, this);
        }
        return this.focusDisplayMode;
    }

    public void setFocusDisplayMode(int focusDisplayMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 53);
        if (redirector != null) {
            redirector.redirect((short) 53, this, focusDisplayMode);
            return;
        }
        this.focusDisplayMode = focusDisplayMode;
    }

    /**
     * Reads the night flag from ThemeSettingsHelper at call time and delegates. The result follows
     * the theme that is current when called, not the theme when the label was built.
     */
    @ColorInt
    public int getUpTextColorInt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 44);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 44, this);
        }
        return getUpTextColorInt(ThemeSettingsHelper.getInstance().isNightMode());
    }

    /**
     * Picks backgroundNightColor in night mode and backgroundColor otherwise, passing 0 as the
     * default to parseColorOrDefault. As an ARGB color int, 0 is fully transparent.
     */
    @ColorInt
    public int getBgColorInt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 40);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 40, this);
        }
        return ThemeViewSet.parseColorOrDefault(ThemeSettingsHelper.getInstance().isNightMode() ? getNightBgColor() : getBgColor(), 0);
    }

    /**
     * Uses color and nightColor, not the textColor pair. The default handed to parseColorOrDefault
     * is an AttrRes2 attribute, with one attribute for night mode and another for day mode.
     */
    @ColorInt
    public int getTextColorInt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 37);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 37, this);
        }
        boolean isNightMode = ThemeSettingsHelper.getInstance().isNightMode();
        return ThemeViewSet.parseColorOrDefault(isNightMode ? getNightColor() : getColor(), isNightMode ? AttrRes2.attrGroup1Sub7 : AttrRes2.attrGroup4Sub10);
    }

    /**
     * Takes the mode as a parameter, so either mode can be rendered whatever the current theme is.
     * It reads the textColor pair and gives SkinHelper.getColorOrResource a single AttrRes2
     * attribute for both modes.
     */
    @ColorInt
    public int getUpTextColorInt(boolean isNightMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 45);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 45, this, isNightMode);
        }
        return SkinHelper.getColorOrResource(isNightMode ? getTextNightColor() : getTextColor(), AttrRes2.attrGroup4Sub11);
    }

    /**
     * Ignores the current theme and reads nightColor, with the same night default as
     * getTextColorInt.
     */
    @ColorInt
    public int getTextNightColorInt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 39);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 39, this);
        }
        return ThemeViewSet.parseColorOrDefault(getNightColor(), AttrRes2.attrGroup1Sub7);
    }

    /**
     * Day counterpart: reads color with the day default used by getTextColorInt, whatever the
     * theme.
     */
    @ColorInt
    public int getTextDayColorInt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 38);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 38, this);
        }
        return ThemeViewSet.parseColorOrDefault(getColor(), AttrRes2.attrGroup4Sub10);
    }

    /**
     * Reads the current night flag and delegates to the boolean variant below.
     */
    @ColorInt
    public int getUpBgColorInt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 46);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 46, this);
        }
        return getUpBgColorInt(ThemeSettingsHelper.getInstance().isNightMode());
    }

    /**
     * Reads the background pair through SkinHelper.getColorOrResource, with a different AttrRes2
     * attribute from the one getUpTextColorInt uses.
     */
    @ColorInt
    public int getUpBgColorInt(boolean isNightMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 47);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 47, this, isNightMode);
        }
        return SkinHelper.getColorOrResource(isNightMode ? getNightBgColor() : getBgColor(), AttrRes2.attrGroup4Sub16);
    }

    /**
     * Fixed-mode background read with 0 as the default, matching what getBgColorInt gives in night
     * mode.
     */
    @ColorInt
    public int getBgNightColorInt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 42);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 42, this);
        }
        return ThemeViewSet.parseColorOrDefault(getNightBgColor(), 0);
    }

    /**
     * Fixed-mode day background read with 0 as the default.
     */
    @ColorInt
    public int getBgDayColorInt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 41);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 41, this);
        }
        return ThemeViewSet.parseColorOrDefault(getBgColor(), 0);
    }

    public int getBorder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 49);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 49, this);
        }
        return this.border;
    }

    /**
     * Takes the background string of the current mode and, as the second argument to
     * parseColorOrFallback, the color string of the same mode. In day mode the pair is
     * backgroundColor then color; in night mode it is backgroundNightColor then nightColor.
     */
    @ColorInt
    public int getBorderColorInt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 43);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 43, this);
        }
        boolean isNightMode = ThemeSettingsHelper.getInstance().isNightMode();
        return ThemeViewSet.parseColorOrFallback(isNightMode ? getNightBgColor() : getBgColor(), isNightMode ? getNightColor() : getColor());
    }

    /**
     * Returns the list field itself, so changes made by the caller show up in this label and in
     * its equals and hashCode.
     */
    public List<Image> getThumbnailsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 35);
        if (redirector != null) {
            return (List<Image>) redirector.redirect((short) 35, this);
        }
        return this.thumbnails_list;
    }

    /**
     * Keeps the caller's list object rather than a copy of it.
     */
    public void setThumbnailsList(List<Image> thumbnails_list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, thumbnails_list);
            return;
        }
        this.thumbnails_list = thumbnails_list;
    }

    public String getTypeName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 66);
        if (redirector != null) {
            return (String) redirector.redirect((short) 66, this);
        }
        return this.typeName;
    }

    public void setTypeName(String typeName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 65);
        if (redirector != null) {
            redirector.redirect((short) 65, this, typeName);
            return;
        }
        this.typeName = typeName;
    }

    /**
     * Joins word and type with a slash. For example, word "Hot" with type 1 gives "Hot/1".
     */
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 56);
        if (redirector != null) {
            return (String) redirector.redirect((short) 56, this);
        }
        return StringUtil.nullToEmpty(this.word + "/" + this.type);
    }

    public int getTextStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 76);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 76, this);
        }
        return this.textStyle;
    }

    public void setTextStyle(int textStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 77);
        if (redirector != null) {
            redirector.redirect((short) 77, this, textStyle);
            return;
        }
        this.textStyle = textStyle;
    }

    public int getTextLeftMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 78);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 78, this);
        }
        return this.textLeftMargin;
    }

    public void setTextLeftMargin(int textLeftMargin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 79);
        if (redirector != null) {
            redirector.redirect((short) 79, this, textLeftMargin);
            return;
        }
        this.textLeftMargin = textLeftMargin;
    }

    /**
     * Stored as given; writeToParcel later writes it as byte 1 for true and 0 for false.
     */
    public void setIsHasNotRightMargin(boolean hasNotRightMargin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 81);
        if (redirector != null) {
            redirector.redirect((short) 81, this, hasNotRightMargin);
            return;
        }
        this.hasNotRightMargin = hasNotRightMargin;
    }

    public boolean isHasNotRightMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 80);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 80, this);
        }
        return this.hasNotRightMargin;
    }

    public int getPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 82);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 82, this);
        }
        return this.position;
    }

    public void setPosition(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 83);
        if (redirector != null) {
            redirector.redirect((short) 83, this, position);
            return;
        }
        this.position = position;
    }

    /**
     * Returns -1 until setTextSize is called, so callers see that value for a label whose size was
     * never set.
     */
    public int getTextSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 84);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 84, this);
        }
        return this.textSize;
    }

    public void setTextSize(@Px int textSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 85);
        if (redirector != null) {
            redirector.redirect((short) 85, this, textSize);
            return;
        }
        this.textSize = textSize;
    }

    public int getImageSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 86);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 86, this);
        }
        return this.imageSize;
    }

    /**
     * Changing this value never affects equals or hashCode.
     */
    public void setImageSize(@Px int imageSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 87);
        if (redirector != null) {
            redirector.redirect((short) 87, this, imageSize);
            return;
        }
        this.imageSize = imageSize;
    }

    /**
     * Returns join_users itself; the list is not carried across a Parcel.
     */
    public List<GuestInfo> getTopicHotPushUsers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 64);
        if (redirector != null) {
            return (List<GuestInfo>) redirector.redirect((short) 64, this);
        }
        return this.join_users;
    }

    /**
     * Null-safe: a null label gives false, otherwise the label's isActive field is returned.
     */
    public static boolean isActive(ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1, listItemLeftBottomLabel);
        }
        return listItemLeftBottomLabel != null && listItemLeftBottomLabel.isActive;
    }

    /**
     * Case-insensitive match against the TypeName.newProgress string; "NEWPROGRESS" matches. A
     * null argument gives false, since String.equalsIgnoreCase returns false for null.
     */
    public static boolean isLatestProgressLabel(String labelName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 72);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 72, labelName);
        }
        return "newProgress".equalsIgnoreCase(labelName);
    }

    /**
     * Case-insensitive match against TypeName.hotTrace; a null argument gives false.
     */
    public static boolean isHotTraceLabel(String labelName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 73);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 73, labelName);
        }
        return "hotTrace".equalsIgnoreCase(labelName);
    }

    /**
     * Case-insensitive match against TypeName.verticalVideo; a null argument gives false.
     */
    public static boolean isVerticalVideoLabel(String labelName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 74);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 74, labelName);
        }
        return "verticalVideo".equalsIgnoreCase(labelName);
    }

    /**
     * Case-insensitive match against the string that TypeName.rumor holds; a null argument gives
     * false.
     */
    public static boolean isRumorLabel(String labelName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 75);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 75, labelName);
        }
        return "refute_rcm".equalsIgnoreCase(labelName);
    }

    /**
     * Compares every instance field except imageSize. Sizes and URLs go through the getters, so a
     * stored width of 0 equals one of 12, and URLs that nullToEmpty maps to the same string are
     * equal. Keep this list in step with hashCode's list, or equal labels could hash differently.
     */
    @Override
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 88);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 88, this, obj);
        }
        // The same instance returns true before the long field chain runs.
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) gives false. Subclass instances pass this
        // check.
        if (!(obj instanceof ListItemLeftBottomLabel)) {
            return false;
        }
        ListItemLeftBottomLabel listItemLeftBottomLabel = (ListItemLeftBottomLabel) obj;
        return this.isActive == listItemLeftBottomLabel.isActive && getType() == listItemLeftBottomLabel.getType() && getImgWidth() == listItemLeftBottomLabel.getImgWidth() && getImgHeight() == listItemLeftBottomLabel.getImgHeight() && this.leftIconFontSzie == listItemLeftBottomLabel.leftIconFontSzie && getBorder() == listItemLeftBottomLabel.getBorder() && getFocusDisplayMode() == listItemLeftBottomLabel.getFocusDisplayMode() && this.forceShowPushOver == listItemLeftBottomLabel.forceShowPushOver && this.likeCount == listItemLeftBottomLabel.likeCount && this.ignoreSource == listItemLeftBottomLabel.ignoreSource && this.sourceType == listItemLeftBottomLabel.sourceType && getTextStyle() == listItemLeftBottomLabel.getTextStyle() && getTextLeftMargin() == listItemLeftBottomLabel.getTextLeftMargin() && isHasNotRightMargin() == listItemLeftBottomLabel.isHasNotRightMargin() && getPosition() == listItemLeftBottomLabel.getPosition() && this.show_scene == listItemLeftBottomLabel.show_scene && getTextSize() == listItemLeftBottomLabel.getTextSize() && this.showPriority == listItemLeftBottomLabel.showPriority && this.forceNotLight == listItemLeftBottomLabel.forceNotLight && isLocalCreate() == listItemLeftBottomLabel.isLocalCreate() && Objects.equals(getImgUrl(), listItemLeftBottomLabel.getImgUrl()) && Objects.equals(getNightImgUrl(), listItemLeftBottomLabel.getNightImgUrl()) && Objects.equals(this.frontTagPic, listItemLeftBottomLabel.frontTagPic) && Objects.equals(this.frontTagPicNight, listItemLeftBottomLabel.frontTagPicNight) && Objects.equals(getWord(), listItemLeftBottomLabel.getWord()) && Objects.equals(getLeftIconFontStr(), listItemLeftBottomLabel.getLeftIconFontStr()) && Objects.equals(getLeftImageUrl(), listItemLeftBottomLabel.getLeftImageUrl()) && Objects.equals(getLeftImageUrlNight(), listItemLeftBottomLabel.getLeftImageUrlNight()) && Objects.equals(getTextColor(), listItemLeftBottomLabel.getTextColor()) && Objects.equals(getTextNightColor(), listItemLeftBottomLabel.getTextNightColor()) && Objects.equals(getColor(), listItemLeftBottomLabel.getColor()) && Objects.equals(getNightColor(), listItemLeftBottomLabel.getNightColor()) && Objects.equals(this.backgroundColor, listItemLeftBottomLabel.backgroundColor) && Objects.equals(this.backgroundNightColor, listItemLeftBottomLabel.backgroundNightColor) && Objects.equals(this.hasReadColor, listItemLeftBottomLabel.hasReadColor) && Objects.equals(this.nightHasReadColor, listItemLeftBottomLabel.nightHasReadColor) && Objects.equals(this.startColor, listItemLeftBottomLabel.startColor) && Objects.equals(this.endColor, listItemLeftBottomLabel.endColor) && Objects.equals(this.backgroundImgUrl, listItemLeftBottomLabel.backgroundImgUrl) && Objects.equals(this.backgroundNightImgUrl, listItemLeftBottomLabel.backgroundNightImgUrl) && Objects.equals(this.diffusionVUsers, listItemLeftBottomLabel.diffusionVUsers) && Objects.equals(this.join_users, listItemLeftBottomLabel.join_users) && Objects.equals(this.thumbnails_list, listItemLeftBottomLabel.thumbnails_list) && Objects.equals(getTypeName(), listItemLeftBottomLabel.getTypeName()) && Objects.equals(this.jumpUrl, listItemLeftBottomLabel.jumpUrl) && Objects.equals(this.schemeType, listItemLeftBottomLabel.schemeType) && Objects.equals(this.reportItemInfo, listItemLeftBottomLabel.reportItemInfo);
    }

    /**
     * Hashes the same 47 values that equals compares, read through the same getters, so equal
     * labels hash alike. Primitives are boxed for Objects.hash.
     */
    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 89);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 89, this);
        }
        return Objects.hash(Boolean.valueOf(this.isActive), Integer.valueOf(getType()), Integer.valueOf(getImgWidth()), Integer.valueOf(getImgHeight()), getImgUrl(), getNightImgUrl(), this.frontTagPic, this.frontTagPicNight, getWord(), getLeftIconFontStr(), Integer.valueOf(this.leftIconFontSzie), getLeftImageUrl(), getLeftImageUrlNight(), getTextColor(), getTextNightColor(), getColor(), getNightColor(), this.backgroundColor, this.backgroundNightColor, this.hasReadColor, this.nightHasReadColor, this.startColor, this.endColor, this.backgroundImgUrl, this.backgroundNightImgUrl, Integer.valueOf(getBorder()), Integer.valueOf(getFocusDisplayMode()), this.diffusionVUsers, this.join_users, Boolean.valueOf(this.forceShowPushOver), this.thumbnails_list, Integer.valueOf(this.likeCount), getTypeName(), Boolean.valueOf(this.ignoreSource), Integer.valueOf(this.sourceType), Integer.valueOf(getTextStyle()), Integer.valueOf(getTextLeftMargin()), Boolean.valueOf(isHasNotRightMargin()), Integer.valueOf(getPosition()), this.jumpUrl, this.schemeType, Integer.valueOf(this.show_scene), Integer.valueOf(getTextSize()), Integer.valueOf(this.showPriority), this.reportItemInfo, Boolean.valueOf(this.forceNotLight), Boolean.valueOf(isLocalCreate()));
    }

    /**
     * Sets the defaults. The Parcel constructor repeats this same list before reading, so a
     * changed default must be made in both places. When a redirector exists, none of these
     * assignments run in this body.
     */
    public ListItemLeftBottomLabel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.isActive = true;
        this.imgWidth = 12;
        this.imgHeight = 12;
        this.word = "";
        this.leftIconFontStr = "";
        // Pixel size taken from a dimension resource through DimenUtils each time a label is
        // built.
        this.leftIconFontSzie = DimenUtils.getDimensionPixelSize(ResourceIds.resId164);
        this.textColor = "#ffffff";
        this.textNightColor = "#ced1d5";
        this.color = "#999999";
        this.nightColor = "#696969";
        this.backgroundColor = "";
        this.backgroundNightColor = "";
        this.hasReadColor = "#747780";
        this.nightHasReadColor = "#747780";
        this.startColor = "";
        this.endColor = "";
        this.backgroundImgUrl = "";
        this.backgroundNightImgUrl = "";
        this.border = 0;
        this.focusDisplayMode = 0;
        this.ignoreSource = false;
        this.sourceType = 0;
        this.textStyle = 0;
        this.hasNotRightMargin = false;
        this.position = 0;
        // textSize and imageSize start at -1 before any setter runs.
        this.textSize = -1;
        this.imageSize = -1;
        // 100 equals Priority.NORMAL.
        this.showPriority = 100;
    }

    /**
     * Read by equals and hashCode; it stays false unless localCreate is assigned directly.
     */
    public boolean isLocalCreate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 67);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 67, this);
        }
        return this.localCreate;
    }

    /**
     * Applies the same defaults as the no-argument constructor, then overwrites the parcelled
     * fields. Fields the Parcel does not carry keep those defaults.
     */
    public ListItemLeftBottomLabel(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, parcel);
            return;
        }
        this.isActive = true;
        this.imgWidth = 12;
        this.imgHeight = 12;
        this.word = "";
        this.leftIconFontStr = "";
        this.leftIconFontSzie = DimenUtils.getDimensionPixelSize(ResourceIds.resId164);
        this.textColor = "#ffffff";
        this.textNightColor = "#ced1d5";
        this.color = "#999999";
        this.nightColor = "#696969";
        this.backgroundColor = "";
        this.backgroundNightColor = "";
        this.hasReadColor = "#747780";
        this.nightHasReadColor = "#747780";
        this.startColor = "";
        this.endColor = "";
        this.backgroundImgUrl = "";
        this.backgroundNightImgUrl = "";
        this.border = 0;
        this.focusDisplayMode = 0;
        this.ignoreSource = false;
        this.sourceType = 0;
        this.textStyle = 0;
        this.hasNotRightMargin = false;
        this.position = 0;
        this.textSize = -1;
        this.imageSize = -1;
        this.showPriority = 100;
        // Reads must follow writeToParcel's order exactly: 34 values, each read with the kind it
        // was written with. One missed or swapped read shifts every later field.
        this.type = parcel.readInt();
        // The sender's raw width is stored as is; getImgWidth applies the fallback when it is
        // read.
        this.imgWidth = parcel.readInt();
        this.imgHeight = parcel.readInt();
        this.imgUrl = parcel.readString();
        this.nightImgUrl = parcel.readString();
        this.frontTagPic = parcel.readString();
        this.frontTagPicNight = parcel.readString();
        this.word = parcel.readString();
        this.color = parcel.readString();
        this.nightColor = parcel.readString();
        this.border = parcel.readInt();
        this.focusDisplayMode = parcel.readInt();
        this.backgroundColor = parcel.readString();
        this.backgroundNightColor = parcel.readString();
        this.textColor = parcel.readString();
        this.textNightColor = parcel.readString();
        this.hasReadColor = parcel.readString();
        this.nightHasReadColor = parcel.readString();
        this.typeName = parcel.readString();
        // Rebuilt through Image.CREATOR from the typed list that writeTypedList wrote. A null list
        // written by the sender comes back as null.
        this.thumbnails_list = parcel.createTypedArrayList(Image.CREATOR);
        this.textStyle = parcel.readInt();
        this.textLeftMargin = parcel.readInt();
        // Turns the byte back into a boolean; any nonzero byte reads as true.
        this.hasNotRightMargin = parcel.readByte() != 0;
        this.position = parcel.readInt();
        this.jumpUrl = parcel.readString();
        this.show_scene = parcel.readInt();
        this.startColor = parcel.readString();
        this.endColor = parcel.readString();
        this.likeCount = parcel.readInt();
        this.showPriority = parcel.readInt();
        this.textSize = parcel.readInt();
        this.backgroundImgUrl = parcel.readString();
        this.backgroundNightImgUrl = parcel.readString();
        this.imageSize = parcel.readInt();
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged for this Parcel.
     */
    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return 0;
    }

    /**
     * Writes 34 values in the order the Parcel constructor reads them. A new parcelled field must
     * go in at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel, flags);
            return;
        }
        // type is written first and read first on the other side.
        parcel.writeInt(this.type);
        parcel.writeInt(this.imgWidth);
        parcel.writeInt(this.imgHeight);
        parcel.writeString(this.imgUrl);
        parcel.writeString(this.nightImgUrl);
        parcel.writeString(this.frontTagPic);
        parcel.writeString(this.frontTagPicNight);
        parcel.writeString(this.word);
        parcel.writeString(this.color);
        parcel.writeString(this.nightColor);
        parcel.writeInt(this.border);
        parcel.writeInt(this.focusDisplayMode);
        parcel.writeString(this.backgroundColor);
        parcel.writeString(this.backgroundNightColor);
        parcel.writeString(this.textColor);
        parcel.writeString(this.textNightColor);
        parcel.writeString(this.hasReadColor);
        parcel.writeString(this.nightHasReadColor);
        parcel.writeString(this.typeName);
        // writeTypedList accepts a null list, and createTypedArrayList on the reading side then
        // returns null.
        parcel.writeTypedList(this.thumbnails_list);
        parcel.writeInt(this.textStyle);
        parcel.writeInt(this.textLeftMargin);
        // Booleans travel as one byte, 1 for true and 0 for false, matching readByte on the
        // reading side.
        parcel.writeByte(this.hasNotRightMargin ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.position);
        parcel.writeString(this.jumpUrl);
        parcel.writeInt(this.show_scene);
        parcel.writeString(this.startColor);
        parcel.writeString(this.endColor);
        parcel.writeInt(this.likeCount);
        parcel.writeInt(this.showPriority);
        parcel.writeInt(this.textSize);
        parcel.writeString(this.backgroundImgUrl);
        parcel.writeString(this.backgroundNightImgUrl);
        // imageSize is the last value; the reader stops after it.
        parcel.writeInt(this.imageSize);
    }

    /**
     * Android looks up this static field to rebuild labels from a Parcel. It is assigned in the
     * static block below.
     */
    public static final Parcelable.Creator<ListItemLeftBottomLabel> CREATOR;

    // Hotfix hook: an installed patch may take over any method body through its redirector.
    static {
        // When a redirector exists at class load, the static setup is handed to it and CREATOR is
        // set to null here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35723, (short) 90);
        if (redirector != null) {
            redirector.redirect((short) 90);
            CREATOR = null;
        } else {
            // Otherwise CREATOR is an anonymous Creator with its own redirector id, so its three
            // members can be redirected apart from the label's methods.
            CREATOR = new Parcelable.Creator<ListItemLeftBottomLabel>() {
                {
                    // Unlike the methods, this initializer does not return after redirecting, so
                    // the Creator is built either way.
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35718, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                // Delegates to the Parcel constructor, which reads values in the order
                // writeToParcel wrote them.
                @Override
                public ListItemLeftBottomLabel createFromParcel(Parcel parcel) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35718, (short) 2);
                    if (creatorRedirector != null) {
                        return (ListItemLeftBottomLabel) creatorRedirector.redirect((short) 2, this, parcel);
                    }
                    return new ListItemLeftBottomLabel(parcel);
                }

                // Returns an array of the requested size whose slots are all null, as Java fills
                // new object arrays.
                @Override
                public ListItemLeftBottomLabel[] newArray(int size) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35718, (short) 3);
                    if (creatorRedirector != null) {
                        return (ListItemLeftBottomLabel[]) creatorRedirector.redirect((short) 3, this, size);
                    }
                    return new ListItemLeftBottomLabel[size];
                }
            };
        }
    }
}
