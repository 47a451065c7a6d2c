/*
 * Holds one action button's settings: its id, operation type, resource type and size, paddings,
 * layout weight, scheme URL, text colours for day, night and selected states, and optional nested
 * image, iconfont, Lottie and input-box settings. Callers read the values through the
 * ActionButtonStyle getters. Builder.build fills every private field except structWidget.
 * Afterwards only darkMode, weight and structWidget have setters. The nested configs are plain
 * holders, and InputBoxConfig offers both a shallow and a Gson-based deep copy.
 */
package com.tencent.news.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.news.OpTypeDescriptions;
import com.tencent.news.ResType;
import com.tencent.news.ShowType;
import com.tencent.news.actionbar.OpType;
import com.tencent.news.actionbutton.LottieProcessSection;
import com.tencent.news.core.extension.ColorHelper;
import com.tencent.news.core.page.model.StructWidget;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.config.BaseWuWeiConfig;

import java.io.Serializable;
import java.util.Map;

/**
 * No getter or setter checks ranges or nulls, so an absent value comes back as 0 or null exactly
 * as stored.
 */
public class ActionButtonConfig extends BaseWuWeiConfig.WuWeiConfigRow implements ActionButtonStyle {

    /**
     * Fixed so that Java serialization keeps matching this class; changing the value makes streams
     * written with the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -3052332423566990734L;
    private String id;
    @ResType
    private int resType;
    @OpType
    private int opType;
    private int resWidth;
    private int resHeight;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private int weight;
    private String schemeUrl;
    private int darkMode;
    public ImageConfig imageConfig;
    public IconfontConfig iconfontConfig;
    public LottieConfig lottieConfig;
    public InputBoxConfig inputboxConfig;
    @ShowType
    private int showType;
    private int textFontSize;
    public String textColor;
    public String textNightColor;
    public String selectedTextColor;
    public String selectedTextNightColor;
    /**
     * Builder has no matching field, so this is set only through setStructWidget or by direct
     * assignment after build.
     */
    public StructWidget structWidget;

    public ActionButtonConfig() {
    }

    @Override
    public String getViewDescription() {
        // The text depends only on opType, so two buttons with the same opType get the same
        // description whatever their id or text.
        return OpTypeDescriptions.getDescription(getOpType());
    }

    @Override
    public int getDarkMode() {
        return darkMode;
    }

    @Override
    public IconfontConfig getIconfontConfig() {
        return iconfontConfig;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public ImageConfig getImageConfig() {
        return imageConfig;
    }

    @Override
    public InputBoxConfig getInputboxConfig() {
        return inputboxConfig;
    }

    @Override
    public LottieConfig getLottieConfig() {
        return lottieConfig;
    }

    @Override
    @OpType
    public int getOpType() {
        return opType;
    }

    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public int getPaddingRight() {
        return paddingRight;
    }

    @Override
    public int getPaddingTop() {
        return paddingTop;
    }

    @Override
    public int getResHeight() {
        return resHeight;
    }

    @Override
    public int getResType() {
        return resType;
    }

    @Override
    public int getResWidth() {
        return resWidth;
    }

    @Override
    public String getSchemeUrl() {
        return schemeUrl;
    }

    @Override
    public String getSelectedTextColor() {
        return selectedTextColor;
    }

    @Override
    public String getSelectedTextNightColor() {
        return selectedTextNightColor;
    }

    @Override
    @ShowType
    public int getShowType() {
        return showType;
    }

    @Override
    public StructWidget getStructWidget() {
        return structWidget;
    }

    @Override
    public String getTextColor() {
        return textColor;
    }

    @Override
    public int getTextFontSize() {
        return textFontSize;
    }

    @Override
    public String getTextNightColor() {
        return textNightColor;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    public void setDarkMode(int darkMode) {
        this.darkMode = darkMode;
    }

    public void setStructWidget(StructWidget structWidget) {
        this.structWidget = structWidget;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Iconfont glyph settings: a base code and colours, a replacement code and colours, and a
     * forbid code. Every field is a primitive or an immutable String, so the shallow clone below
     * already gives a copy whose changes never reach the source.
     */
    public static class IconfontConfig implements Serializable, Cloneable {

        private static final long serialVersionUID = 834044451731836274L;
        private int iconSize;
        private String iconCode;
        private String iconColor;
        private String nightIconColor;
        private String replaceIconCode;
        private String replaceIconColor;
        private String replaceIconNightColor;
        public boolean useConfigColor4Comment;
        private String forbidIconCode;

        public IconfontConfig() {
            // Written out explicitly so the flag starts as false even when an instance is built
            // through this constructor and the input omits the field.
            useConfigColor4Comment = false;
        }

        @Override
        @NonNull
        public IconfontConfig clone() {
            // Object.clone copies each field; because this class implements Cloneable, the call
            // succeeds for it and its subclasses.
            try {
                return (IconfontConfig) super.clone();
            } catch (CloneNotSupportedException e) {
                // If the exception were ever raised, debug builds surface it as an unchecked
                // exception so the problem is visible.
                if (AppUtil.isDebugMode()) {
                    throw new RuntimeException(e);
                }
                // Release builds fall back to the same instance rather than a copy, so a caller
                // that then mutates the result would also change the source.
                return this;
            }
        }

        public String getForbidIconCode() {
            return forbidIconCode;
        }

        public String getIconCode() {
            return iconCode;
        }

        public String getIconColor() {
            return iconColor;
        }

        public int getIconSize() {
            return iconSize;
        }

        public String getNightIconColor() {
            return nightIconColor;
        }

        @Nullable
        public String getReplaceIconCode() {
            return replaceIconCode;
        }

        public String getReplaceIconColor() {
            return replaceIconColor;
        }

        public String getReplaceIconNightColor() {
            return replaceIconNightColor;
        }

        /**
         * True only when both the day and the night colour pass ColorHelper's hex check; a valid
         * day colour alone is not enough, so callers should treat false as "don't use these
         * colours".
         */
        public boolean isIconColorValid() {
            return ColorHelper.Companion.isHexColor(iconColor)
                    && ColorHelper.Companion.isHexColor(nightIconColor);
        }

        /**
         * Pairs with clone: setting the night colour on a clone leaves the original unchanged,
         * because each clone holds its own String reference.
         */
        public void setNightIconColor(String nightIconColor) {
            this.nightIconColor = nightIconColor;
        }
    }

    /**
     * Settings for an input-box button: hint text and colours, corner radius, background colours,
     * a left icon and nested image and Lottie settings. Unlike IconfontConfig, it holds mutable
     * nested objects, so shallow and deep copies behave differently.
     */
    public static class InputBoxConfig implements Serializable, Cloneable {

        private static final long serialVersionUID = -4895094737119455946L;
        private String hint;
        private int radius;
        public String bgColor;
        public String nightBgColor;
        private int hintTextSize;
        private String hintColor;
        private String hintNightColor;
        private ImageConfig imageConfig;
        private LottieConfig lottieConfig;
        private String leftIconCode;
        private String leftIconColor;
        private String leftIconNightColor;
        private int leftIconSize;
        private String leftIconForbidCode;

        public InputBoxConfig() {
        }

        @Override
        @NonNull
        public Object clone() throws CloneNotSupportedException {
            // Declares the checked exception but delegates to shallowCopy, which catches it
            // itself, so outside debug mode no exception leaves this method.
            return shallowCopy();
        }

        public InputBoxConfig copy() {
            // Serialises this object to JSON and parses it back, which rebuilds imageConfig and
            // lottieConfig as new objects. For example, calling setLottieUrl on
            // copy().getLottieConfig() leaves the original's URL unchanged, whereas the same call
            // on shallowCopy().getLottieConfig() changes both. Static fields such as
            // serialVersionUID are not part of the JSON, and each call creates a fresh Gson.
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(this), InputBoxConfig.class);
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getHint() {
            return hint;
        }

        public String getHintColor() {
            return hintColor;
        }

        public String getHintNightColor() {
            return hintNightColor;
        }

        public int getHintTextSize() {
            // The configured size is ignored when AppEnv.isPlusVersion() is true. For example, a
            // configured 14 yields 18 on that build and 14 otherwise.
            return AppEnv.isPlusVersion() ? 18 : hintTextSize;
        }

        public ImageConfig getImageConfig() {
            return imageConfig;
        }

        public String getLefIconForbidCode() {
            return leftIconForbidCode;
        }

        public String getLeftIconCode() {
            return leftIconCode;
        }

        public String getLeftIconColor() {
            return leftIconColor;
        }

        public String getLeftIconNightColor() {
            return leftIconNightColor;
        }

        public int getLeftIconSize() {
            return leftIconSize;
        }

        public LottieConfig getLottieConfig() {
            return lottieConfig;
        }

        public String getNightBgColor() {
            return nightBgColor;
        }

        public int getRadius() {
            return radius;
        }

        @NonNull
        public InputBoxConfig shallowCopy() {
            try {
                return (InputBoxConfig) super.clone();
            } catch (CloneNotSupportedException e) {
                if (AppUtil.isDebugMode()) {
                    throw new RuntimeException(e);
                }
                // As in IconfontConfig.clone, release builds return the source itself on failure,
                // so the "copy" would alias it.
                return this;
            }
        }
    }

    /**
     * Lottie animation settings: main and VIP URLs, size, paddings, background type and colours,
     * and corner radius. setLottieUrl is the only mutator, and it writes through to every
     * InputBoxConfig shallow copy that shares this instance.
     */
    public static class LottieConfig implements Serializable {

        private static final long serialVersionUID = -5977678074589294412L;
        private String lottieUrl;
        private String vipLottieUrl;
        private int lottieWidth;
        private int lottieHeight;
        private int lottiePaddingLeft;
        private int lottiePaddingRight;
        private int lottiePaddingTop;
        private int lottiePaddingBottom;
        /**
         * Nothing in this class assigns the map, so it stays null unless it is filled from
         * outside; it is public and mutable, so changes are seen by every holder of this
         * LottieConfig.
         */
        public Map<String, LottieProcessSection> processSections;
        private int backgroundType;
        private String backgroundColor;// 背景颜色
        private String backgroundNightColor;// 背景暗黑颜色
        private int cornerRadius;

        public LottieConfig() {
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getBackgroundNightColor() {
            return backgroundNightColor;
        }

        public int getBackgroundType() {
            return backgroundType;
        }

        public int getCornerRadius() {
            return cornerRadius;
        }

        public int getLottieHeight() {
            return lottieHeight;
        }

        public int getLottiePaddingBottom() {
            return lottiePaddingBottom;
        }

        public int getLottiePaddingLeft() {
            return lottiePaddingLeft;
        }

        public int getLottiePaddingRight() {
            return lottiePaddingRight;
        }

        public int getLottiePaddingTop() {
            return lottiePaddingTop;
        }

        public String getLottieUrl() {
            return lottieUrl;
        }

        public int getLottieWidth() {
            return lottieWidth;
        }

        public String getVipLottieUrl() {
            return vipLottieUrl;
        }

        public void setLottieUrl(String lottieUrl) {
            this.lottieUrl = lottieUrl;
        }
    }

    /**
     * Image settings with a URL for each combination of day or night and normal or selected state,
     * plus a size. No setters exist, so within this code the values are fixed once the object is
     * populated.
     */
    public static class ImageConfig implements Serializable {

        private static final long serialVersionUID = -7524682351909378323L;
        private String url;
        private String nightUrl;
        private int imageWidth;
        private int imageHeight;
        private String selectedUrl;
        private String selectedNightUrl;

        public ImageConfig() {
        }

        public int getImageHeight() {
            return imageHeight;
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public String getNightUrl() {
            return nightUrl;
        }

        public String getSelectedNightUrl() {
            return selectedNightUrl;
        }

        public String getSelectedUrl() {
            return selectedUrl;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Mutable staging object for ActionButtonConfig. Its fields are public and start at 0 or null,
     * so any value never set arrives in the built config as 0 or null.
     */
    public static final class Builder {

        public String textColor;
        public String textNightColor;
        public int opType;
        public String id;
        public int resType;
        public int resWidth;
        public int resHeight;
        public int paddingLeft;
        public int paddingRight;
        public int paddingTop;
        public int paddingBottom;
        public int weight;
        public int darkMode;
        public String schemeUrl;
        public ImageConfig imageConfig;
        public IconfontConfig iconfontConfig;
        public LottieConfig lottieConfig;
        public InputBoxConfig inputboxConfig;
        public int showType;
        public int textFontSize;
        public String selectedTextColor;
        public String selectedTextNightColor;

        public Builder() {
        }

        /**
         * Same as calling the public constructor; it exists only to allow fluent chaining from a
         * static call.
         */
        public static Builder create() {
            return new Builder();
        }

        public Builder darkMode(int darkMode) {
            this.darkMode = darkMode;
            return this;
        }

        public Builder iconfontConfig(IconfontConfig iconfontConfig) {
            this.iconfontConfig = iconfontConfig;
            return this;
        }

        public Builder weight(int weight) {
            this.weight = weight;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder textNightColor(String textNightColor) {
            this.textNightColor = textNightColor;
            return this;
        }

        public Builder imageConfig(ImageConfig imageConfig) {
            this.imageConfig = imageConfig;
            return this;
        }

        public Builder inputboxConfig(InputBoxConfig inputboxConfig) {
            this.inputboxConfig = inputboxConfig;
            return this;
        }

        public Builder lottieConfig(LottieConfig lottieConfig) {
            this.lottieConfig = lottieConfig;
            return this;
        }

        public Builder opType(int opType) {
            this.opType = opType;
            return this;
        }

        public Builder paddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder paddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder paddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public Builder paddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Builder resHeight(int resHeight) {
            this.resHeight = resHeight;
            return this;
        }

        public Builder resType(int resType) {
            this.resType = resType;
            return this;
        }

        public Builder resWidth(int resWidth) {
            this.resWidth = resWidth;
            return this;
        }

        public Builder schemeUrl(String schemeUrl) {
            this.schemeUrl = schemeUrl;
            return this;
        }

        public Builder selectedTextColor(String selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
            return this;
        }

        public Builder selectedTextNightColor(String selectedTextNightColor) {
            this.selectedTextNightColor = selectedTextNightColor;
            return this;
        }

        /**
         * Copies field by field at call time. Nested configs are copied by reference, so two
         * configs built from one Builder share the same ImageConfig, LottieConfig and other nested
         * objects; for example, calling setLottieUrl through one config's getLottieConfig changes
         * the other's too. structWidget is left null here.
         */
        public ActionButtonConfig build() {
            ActionButtonConfig actionButtonConfig = new ActionButtonConfig();
            actionButtonConfig.id = this.id;
            actionButtonConfig.resType = this.resType;
            actionButtonConfig.opType = this.opType;
            actionButtonConfig.resWidth = this.resWidth;
            actionButtonConfig.resHeight = this.resHeight;
            actionButtonConfig.weight = this.weight;
            actionButtonConfig.paddingLeft = this.paddingLeft;
            actionButtonConfig.paddingRight = this.paddingRight;
            actionButtonConfig.schemeUrl = this.schemeUrl;
            actionButtonConfig.darkMode = this.darkMode;
            actionButtonConfig.imageConfig = this.imageConfig;
            actionButtonConfig.iconfontConfig = this.iconfontConfig;
            actionButtonConfig.lottieConfig = this.lottieConfig;
            actionButtonConfig.inputboxConfig = this.inputboxConfig;
            actionButtonConfig.showType = this.showType;
            actionButtonConfig.textFontSize = this.textFontSize;
            actionButtonConfig.textColor = this.textColor;
            actionButtonConfig.textNightColor = this.textNightColor;
            actionButtonConfig.selectedTextColor = this.selectedTextColor;
            actionButtonConfig.selectedTextNightColor = this.selectedTextNightColor;
            actionButtonConfig.paddingBottom = this.paddingBottom;
            actionButtonConfig.paddingTop = this.paddingTop;
            return actionButtonConfig;
        }

        /**
         * Declared after build but still takes effect when called before it, because build reads
         * the builder's fields only when it runs; setter order otherwise does not matter.
         */
        public Builder showType(int showType) {
            this.showType = showType;
            return this;
        }

        public Builder textColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * Stored as given with no range check; build copies it to textFontSize, and
         * getTextFontSize returns it unchanged.
         */
        public Builder textFontSize(int textFontSize) {
            this.textFontSize = textFontSize;
            return this;
        }
    }
}
