/*
 * Holds one named property from the layout JSON, converting its raw value once at construction and
 * exposing typed getters over the result. The constructor runs the value through a static, shared
 * chain of PropertyConverter instances, and the first non-null result wins.
 * DefaultPropertyConverter is registered in the static block and stays at the end, because
 * addConverter inserts new converters at the front. The static helpers turn alignment strings into
 * Gravity bits, color strings into ARGB ints, and length strings or design-model sizes into
 * pixels. Name and Widget hold the string keys that converters and renderers match against.
 */
package com.tencent.ads.legonative;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * LNProperty类型，用于存储属性信息
 */
public class LNProperty {

    private static final String TAG = LNProperty.class.getSimpleName();

    public static final String VERTICAL = "vertical";//竖屏
    public static final String HORIZONTAL = "horizontal";//横屏

    /**
     * Shared by every LNProperty; list order is lookup order with the newest converter first, so a
     * converter added later overrides earlier ones for the names it handles.
     */
    private static List<PropertyConverter> converterList = new ArrayList<PropertyConverter>();

    static {
        // Added before any addConverter call can run, and every later insertion goes to index 0,
        // so this converter always ends up last and acts as the fallback.
        addConverter(new DefaultPropertyConverter());
    }

    /**
     * ID
     */
    public static class ID {

        public static final int LAYOUT = 2001;
        public static final int BODY = 10001;
        public static final int HEAD = 10002;
        public static final int CONTENT = 10003;
        public static final int TAIL = 10004;
    }

    /**
     * 名称定义
     */
    public static class Name {
        /**
         * Assigned by the constructor when the given name is null or empty, so getName never
         * returns null or an empty string.
         */
        public static final String INVALID = "invalid";

        public static final String VIEW = "view";

        public static final String HEIGHT = "height";
        public static final String WIDTH = "width";
        public static final String X = "x";
        public static final String Y = "y";

        public static final String TYPE = "type";
        public static final String CONTENT = "content";
        public static final String ID = "id";

        //Config
        public static final String CONFIG = "config";
        public static final String MODULES = "modules";
        public static final String NAME = "name";
        public static final String SUBVIEWS = "subviews";

        public static final String BASIC = "basic";
        public static final String ORIENTATION = "orientation";

        public static final String URL = "url";
        public static final String BODY = "body";
        public static final String HEAD = "head";
        public static final String TEXT = "text";
        public static final String STYLE = "style";
        public static final String COLOR = "color";
        public static final String ALIGN = "align";

        public static final String LEFT = "left";
        public static final String RIGHT = "right";

        public static final String CENTER = "center";

        public static final String TOP = "top";
        public static final String BOTTOM = "bottom";
        public static final String PADDING = "padding";

        public static final String PADDING_LEFT = "paddingLeft";
        public static final String PADDING_RIGHT = "paddingRight";

        public static final String PADDING_TOP = "paddingTop";
        public static final String PADDING_BOTTOM = "paddingBottom";

        public static final String IMAGE = "image";
        public static final String IMAGE_URL = "imgUrl";

        public static final String TITLE = "title";
        public static final String DESC = "desc";
        public static final String FONTSIZE = "fontSize";
        public static final String BACKGROUND = "background";
        public static final String BACKGROUND_COLOR = "backgroundColor";
        public static final String APP_INFO = "appInfo";

        public static final String ISSET = "isSet";
        public static final String LOGO_URL = "logoUrl";
        public static final String FILE_SIZE = "fileSize";
        public static final String DOWNLOAD_COUNT = "downloadCount";

        public static final String IS_CLICK_DOWNLOAD = "isClickDownload";
        public static final String AUTO_JUMP_URL = "videoEndedAutoJumpUrl";
        public static final String HOTAREA = "hotArea";
        public static final String BORDER = "border";
        public static final String BORDER_COLOR = "borderColor";

        public static final String TOP_WHITE_SPACE = "topWhiteSpace";
        public static final String BOTTOM_WHITE_SPACE = "bottomWhiteSpace";

        //margin
        public static final String MARGIN_LEFT = "marginLeft";
        public static final String MARGIN_RIGHT = "marginRight";
        public static final String MARGIN_BOTTOM = "marginBottom";
        public static final String MARGIN_TOP = "marginTop";

        public static final String SCALE = "scale";
        public static final String RATIO = "ratio";

        public static final String NUM = "num";

        //fixed button attr
        public static final String TYPE1 = "fixedBtn-1";
        public static final String TYPE2 = "fixedBtn-2";
        public static final String LINK = "link";
        public static final String POSITION = "position";

        public static final String LINKTYPE = "linkType";
        public static final String VIDEO_URL = "videoUrl";
        public static final String VIDEO_TYPE = "videoType";

        public static final String VIDEO_ID = "videoId";
        public static final String VIDOE_LOOP = "loop";
        public static final String VIDEO_COVER = "videoCover";

        public static final String WRAPPER = "wrapper";

        public static final String LINE_HEIGHT = "lineHeight";

        //PAGE
        public static final String PAGE = "pageConfig";

        public static final String BTN_WIDTH = "btnWidth";
        public static final String BTN_HEIGHT = "btnHeight";
        public static final String BTN_COLOR = "btnColor";
        public static final String BUTTONSTYLE = "buttonStyle";

        public static final String SHOULD_ROTATE = "shouldRotate";
        public static final String RADIUS = "radius";

        public static final String IMAGES = "images";
        public static final String IMAGE_URL_LIST = "imgUrlList";

        public static final String CLICK_URL = "clickUrl";

        public static final String LANDSCAPE = "landscape";
        public static final String EFFECT = "effect";
        public static final String COVER_FLOW = "coverflow";
        public static final String CUSTOM = "custom";
        public static final String FADE = "fade";
        public static final String CENTERED_SLIDES = "centeredSlides";
        public static final String CUSTOM_CENTERED_SLIDES = "customCenteredSlides";
        public static final String DISPLAY_SPEED ="displaySpeed";

        public static final String ROOT_BACKGROUND = "rootBackground";
        public static final String BORDER_WIDTH = "borderWidth";
        public static final String BORDER_RADIUS = "borderRadius";
        public static final String TEXT_ALIGN = "textAlign";
        public static final String TEXTSIZE = "textSize";
        public static final String TEXTCOLOR = "textColor";
        public static final String IS_SET_BORDER = "isSetBorder";
        public static final String PURE = "pure";
        public static final String EDITOR_TYPE = "editorType";

        public static final String RICH_EDITOR = "richEditor";
        public static final String IS_BOLD = "isBold";

        public static final String BORDER_NONE = "border-none";
        public static final String BORDER_DASHED = "border-dashed";
        public static final String BORDER_DOTT = "border-dott";
        public static final String BORDER_DOBBULE_SOLID = "border-dobbule-solid";

    }


    public static class Widget {
        /**
         * The constant names differ from their values (LAYOUT is "page", PAGE is "scrollView",
         * PANORAMA is "landscape"), so match widget types by the string, not by the constant name.
         */
        public static final String LAYOUT = "page";
        public static final String PAGE = "scrollView";

        public static final String SCROLLLAYOUT = "scrolllayout";
        public static final String LINEARLAYOUT = "linearlayout";
        public static final String FRAMELAYOUT = "framelayout";
        public static final String XJText = "XJText";
        public static final String IMAGE = "image";
        public static final String TEXT = "text";
        public static final String PANORAMA = "landscape";
        public static final String GALLERY = "gallery";
        public static final String BUTTON = "button";
        public static final String VIDEO = "video";

        public static final String XJimageList = "XJAPPH5Images";
        public static final String XJAppH5Button = "XJAppH5Button";
        public static final String XJImageGallery = "XJImagesCarousel";
        public static final String XJVideo = "XJVideo";
        public static final String XJAppInfoButton = "XJAPPInfoButton";
        public static final String XJAppProduct = "XJAppProduct";
        public static final String XJFixedButton = "XJFixedButton";
    }

    private String name;
    /**
     * Converted value, or null when the input was null or a converter threw; several typed getters
     * parse or cast this and throw on null.
     */
    private Object value;

    public LNProperty(String name, Object value, int modelWidth, int modelHeight) {
        if (TextUtils.isEmpty(name)) {
            this.name = Name.INVALID;
        } else {
            this.name = name;
        }

        // Any exception here is swallowed and value stays null. DefaultPropertyConverter catches
        // its own failures and returns the raw input, so null comes only from null input or a
        // custom converter that throws.
        try {
            this.value = convertValue(this.name, value, modelWidth, modelHeight);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 添加一个属性值转换器
     *
     * @param converter 转换器
     * @return 是否成功
     */
    public static boolean addConverter(PropertyConverter converter) {
        if (converter == null) {
            return false;
        }

        // Inserting at index 0 gives the newest converter the first chance at every name.
        converterList.add(0, converter);
        return true;
    }

    /**
     * Splits on "|" and ORs together the Gravity bits of each recognized token, skipping unknown
     * ones. "center_x|top" gives CENTER_HORIZONTAL | TOP (1 | 48 = 49), and a string with no known
     * token gives 0. A null argument throws.
     */
    public static int convertAlign(String align) {
        int retValue = 0;

        String[] aligns = align.split("\\|");
        for (String temp : aligns) {
            if (Name.CENTER.equals(temp)) {
                retValue |= Gravity.CENTER;
            } else if ("center_x".equals(temp)) {
                retValue |= Gravity.CENTER_HORIZONTAL;
            } else if ("center_y".equals(temp)) {
                retValue |= Gravity.CENTER_VERTICAL;
            } else if (Name.TOP.equals(temp)) {
                retValue |= Gravity.TOP;
            } else if (Name.BOTTOM.equals(temp)) {
                retValue |= Gravity.BOTTOM;
            } else if (Name.LEFT.equals(temp)) {
                retValue |= Gravity.LEFT;
            } else if (Name.RIGHT.equals(temp)) {
                retValue |= Gravity.RIGHT;
            }
        }

        return retValue;
    }

    /**
     * A "0x" prefix is rewritten to "#", so "0xFF0000" becomes "#FF0000" for Color.parseColor,
     * which throws on malformed input. Every other string goes to Utils.parseColor.
     */
    public static int convertColor(String color) {
        if (color.startsWith("0x")) {
            return Color.parseColor("#" + color.substring(2));
        }

        return Utils.parseColor(color);
    }

    /**
     * parse string to pixels by postfix
     *
     * @param size string
     * @return pixels
     */
    public static float convertLengthToPixel(String size) {
        // Unit suffixes are checked case-sensitively. "16dp" and "16sp" go through the density
        // helpers, and "20px" must be an integer, so a fractional px value throws
        // NumberFormatException. "50%" gives half of Utils.deviceWidth() truncated to an int.
        // "match", "full" and "wrap" in any case return the LayoutParams sentinels -1 and -2. A
        // bare number such as "14" is read as sp.
        if (size.endsWith("dp")) {
            // Size is specified with dp
            float s = Float.parseFloat(size.substring(0, size.length() - 2));
            return Utils.dpToPx(s);
        } else if (size.endsWith("sp")) {
            // Size is specified with sp
            float s = Float.parseFloat(size.substring(0, size.length() - 2));
            return Utils.spToPx(s);
        } else if (size.endsWith("px")) {
            //px
            int s = Integer.parseInt(size.substring(0, size.length() - 2));
            return s;
        } else if (size.endsWith("%")) {
            // Size is specified as % of screen width
            float s = Float.parseFloat(size.substring(0, size.length() - 1));
            return ((int) ((s / 100) * Utils.deviceWidth()));
        } else if (size.equalsIgnoreCase("match") || size.equalsIgnoreCase("full")) {
            // Size should be configured with respect to parent
            return ViewGroup.LayoutParams.FILL_PARENT;
        } else if (size.equalsIgnoreCase("wrap")) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        float s = Float.parseFloat(size);
        return Utils.spToPx(s);
    }

    /**
     * Scales a design-model size along one axis: a portrait model (width < height) uses device
     * width over model width, and any other model uses device height over model height. For
     * example, 100 on a 750x1334 model with a device width of 1080 gives 100 * 1080 / 750 = 144.
     */
    public static float convertModuleSizeToDeviceSize(int size, int modelWidth, int modelHeight) {

        if (modelWidth < modelHeight) {
            return size * Utils.deviceWidth() / modelWidth;
        }

        return size * Utils.deviceHeight() / modelHeight;
    }

    /**
     * Needs exactly four comma-separated lengths, each parsed by convertLengthToPixel and
     * truncated to int in the given order. For example, "10px,8dp,10px,8dp" gives four pixel
     * values. Any other count returns null, and a malformed entry throws.
     */
    public static int[] convertPadding(String padding) {
        String[] paddings = padding.split(",");
        int[] result = new int[4];

        if (paddings.length != 4) {
            return null;
        }

        for (int i = 0; i < 4; i++) {
            result[i] = (int) convertLengthToPixel(paddings[i]);
        }

        return result;
    }

    /**
     * Accepts only an "sp" suffix or a bare number, and both are read as sp. "12dp" throws
     * NumberFormatException, which DefaultPropertyConverter catches, so the raw string is kept.
     */
    public static float convertSizeToPixel(String size) {
        if (size.endsWith("sp")) {
            // Size is specified with sp
            float s = Float.parseFloat(size.substring(0, size.length() - 2));
            return Utils.spToPx(s);
        }
        float s = Float.parseFloat(size);
        return Utils.spToPx(s);
    }

    private Object convertValue(String name, Object value, int modelWidth, int modelHeight) {
        // A null value skips the converters entirely. A converter's null result passes control to
        // the next one; if none returns non-null, as when convertPadding rejects a string, the raw
        // value is kept.
        if (value == null) {
            return null;
        }

        for (PropertyConverter converter : converterList) {
            Object obj = converter.convert(name, value, modelWidth, modelHeight);
            if (obj != null) {
                return obj;
            }
        }

        return value;
    }

    /**
     * 获取属性名
     *
     * @return 属性名
     */
    public String getName() {
        return name;
    }

    /**
     * 获取原始数据
     *
     * @return 原始数据(对象)
     */
    public Object getValue() {
        return value;
    }

    /**
     * 获取 Bitmap
     *
     * @return bitmap资源
     */
    public Bitmap getValueBitmap() {
        return (Bitmap) value;
    }

    /**
     * 获取 BitmapDrawable
     *
     * @return bitmap资源
     */
    public Drawable getValueBitmapDrawable() {
        // Wraps the stored Bitmap with the system Resources, so density comes from those rather
        // than from an app context; a non-Bitmap value throws ClassCastException.
        return new BitmapDrawable(Resources.getSystem(), getValueBitmap());
    }

    /**
     * 获取 boolean
     *
     * @return boolean属性值
     */
    public Boolean getValueBoolean() {
        // Boolean.valueOf(String) is true only for "true" in any case, and any other text gives
        // false; a null value throws NullPointerException.
        return Boolean.valueOf(value.toString());
    }

    /**
     * 获取 color
     *
     * @return color属性值
     */
    public int getValueColor() {
        // Colors are stored as Integer by DefaultPropertyConverter, so the text round-trip parses
        // them back. A null or non-numeric value is logged and -1 is returned.
        try {
            return Integer.valueOf(value.toString());
        } catch (Throwable e) {
            Log.e(TAG, e);
        }

        return -1;
    }

    /**
     * 获取 float
     *
     * @return float属性值
     */
    public float getValueFloat() {
        // Parses the text form, so a Float and a numeric String both work; null or non-numeric
        // values throw.
        return Float.valueOf(value.toString());
    }

    /**
     * 获取 int
     *
     * @return int属性值
     */
    public int getValueInt() {
        // Only Integer and Float are converted, and a Float is truncated toward zero. Anything
        // else, including a numeric String or null, gives 0. Sizes from
        // convertModuleSizeToDeviceSize are stored as Float, so 144.7 reads back as 144.
        if (value instanceof Integer) {
            return Integer.class.cast(value);
        } else if (value instanceof Float) {
            return (int) getValueFloat();
        } else {
            return 0;
        }
    }


    /**
     * 获取 padding
     * */
    public int[] getValuePadding() {
        // Returns the stored array itself when it has exactly four entries, so a caller's changes
        // alter this property; any other value gives a fresh all-zero array.
        if (value instanceof int[]) {
            if (((int[])value).length == 4) {
                return (int[])value;
            }
        }

        return new int[]{0, 0, 0, 0};
    }

    /**
     * 获取 string
     *
     * @return string属性值
     */
    public String getValueString() {
        // String.valueOf(Object) turns a null value into the text "null", so the catch and the
        // null return are reached only if toString throws.
        try {
            return String.valueOf(value);
        } catch (Throwable e) {
            Log.e(TAG, e);
        }

        return null;
    }

    /**
     * 属性转换器
     */
    public interface PropertyConverter {
        /**
         * 属性转换
         *
         * @param name        属性名
         * @param value       属性值
         * @param modelWidth  基准参考宽度
         * @param modelHeight 基准参考高度
         * @return 如果属性被该转换器能处理，返回Object对象，如不能则返回null
         */
        Object convert(String name, Object value, int modelWidth, int modelHeight);
    }

    /**
     * Handles the built-in names. Position and size keys are scaled from model to device, and
     * color keys, including background, become ARGB ints. Align becomes Gravity bits, padding
     * becomes a four-int array, and text, font and border widths become sp pixels. Unknown names
     * and failed conversions return the raw value, so for non-null input the only null result
     * comes from a rejected padding string.
     */
    public static class DefaultPropertyConverter implements PropertyConverter {

        @Override
        public Object convert(String name, Object value, int modelWidth, int modelHeight) {
            try {
                if (name.equals(Name.WIDTH) || name.equals(Name.HEIGHT) ||
                        name.equals(Name.X) || name.equals(Name.Y)
                        || name.equals(Name.BTN_HEIGHT) || name.equals(Name.BTN_WIDTH)) {
                    // Integer.valueOf rejects "12.5" or "12px", so only whole-number strings are
                    // scaled; the exception is caught below and the raw value returned.
                    return convertModuleSizeToDeviceSize(Integer.valueOf(value.toString()),
                            modelWidth, modelHeight);
                } else if (name.equals(Name.COLOR) || name.equals(Name.TEXTCOLOR)
                        || name.equals(Name.BORDER_COLOR)
                        || name.equals(Name.BTN_COLOR)
                        || name.equals(Name.ROOT_BACKGROUND)) {
                    return convertColor(value.toString());
                } else if (name.equals(Name.ALIGN)) {
                    return convertAlign(value.toString());
                } else if (name.equals(Name.PADDING)) {
                    return convertPadding(value.toString());
                } else if (name.equals(Name.TEXTSIZE) || name.equals(Name.FONTSIZE)
                        || name.equals(Name.BORDER_WIDTH)) {
                    return convertSizeToPixel(value.toString());
                } else if (name.equals(Name.BACKGROUND)) {
                    return convertColor(value.toString());
                }
            } catch (Throwable e) {
                Log.e(TAG, "convert failed", e);
            }

            return value;
        }
    }
}
