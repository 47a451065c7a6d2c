/*
 * Gives views day, night and grey-mode theming through static calls. The redirected methods at the
 * top register and unregister skinnable objects with SkinManager, initialise the skin, and switch
 * or refresh it through SkinInternalHelper. The many small helpers below forward a view together
 * with its day and night resources, colours, texts, images or Lottie files to SkinInternalHelper.
 * The colour getters pass their results through GreyModeHelper.applyGreyToColor, and string
 * colours are parsed with Color.parseColor with a fallback. LottieSkinListener holds its view
 * through a WeakReference.
 */
package com.tencent.news.skin;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.fresco.drawee.generic.RoundingParams;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.AsyncImageView.LoadParams;
import com.tencent.news.job.image.AsyncImageView.PlaceHolderSource;
import com.tencent.news.skin.core.SkinEnabledProvider;
import com.tencent.news.skin.core.SkinGradientDrawable;
import com.tencent.news.skin.core.SkinInternalHelper;
import com.tencent.news.skin.core.SkinLayoutFactory;
import com.tencent.news.skin.core.SkinManager;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.SkinResources;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.skin.core.WeakSkinHolder;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.GreyModeHelper;
import com.tencent.news.utils.view.DimenUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 皮肤功能入口
 */
public class SkinHelper {

    public static void bindSkin(View rootView, Skinnable skinnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37190, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, rootView, skinnable);
        } else {
            // A skinnable that is itself a View is wrapped in ViewSkinWrapper first, so
            // SkinManager receives the wrapper rather than the view. Non-View skinnables are
            // registered under rootView as given.
            if (skinnable instanceof View) {
                skinnable = new ViewSkinWrapper((View) skinnable);
            }
            SkinManager.getInstance().addSkinnable(rootView, skinnable);
        }
    }

    public static void unbindSkin(View rootView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37190, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, rootView);
        } else {
            // Hands rootView to SkinManager.unregisterView; it takes the same rootView that
            // bindSkin registered under.
            SkinManager.getInstance().unregisterView(rootView);
        }
    }

    public static void applySkinAttrs(View view, AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37190, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, view, attrs);
        } else {
            // Handlers are attached when view or its context is null, or when readSkinEnabledFlag
            // returns false for attrs; when the flag reads true, nothing is attached. The null
            // checks come first, so readSkinEnabledFlag never receives a null context.
            if (view == null || view.getContext() == null || !SkinInternalHelper.readSkinEnabledFlag(view.getContext(), attrs)) {
                SkinLayoutFactory.attachSkinHandlers(view, attrs);
            }
        }
    }

    public static void initSkin(Application application, String enabledPkg, SkinResources dayResources, SkinResources nightResources, SkinResources elderResources) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37190, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, application, enabledPkg, dayResources, nightResources, elderResources);
        } else {
            // Passes the application, the package name and the day, night and elder resource sets
            // to SkinInternalHelper.init unchanged.
            SkinInternalHelper.init(application, enabledPkg, dayResources, nightResources, elderResources);
        }
    }

    public static void notifyGreyModeUpdate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37190, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            // Colour getters in this class apply grey mode at the moment they are called, so
            // colour ints that callers cached earlier are not changed by this refresh.
            LogUtils.logInfo("AppGreyModeUtil", "do notifyGreyModeUpdate");
            SkinInternalHelper.refreshSkinAll();
        }
    }

    public static boolean changeSkin(String enablePkg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37190, (short) 3);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 3, enablePkg);
        } else {
            // Stores the new name and returns true only when enablePkg differs from the current
            // skin name; e.g. two calls with the same name give true, then false. enablePkg must
            // be non-null, since equals is called on it. No refresh is triggered here.
            if (!enablePkg.equals(SkinInternalHelper.getSkinName())) {
                SkinInternalHelper.setSkinName(enablePkg);
                return true;
            }
            return false;
        }
    }

    public static void restoreDefaultSkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37190, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            // The skin name stored by changeSkin is not reset here; only updateSkinAll is called.
            SkinInternalHelper.updateSkinAll();
        }
    }


    /**
     * Forwards applySkin and applyTextFont to the wrapped view when get() returns it and it
     * implements Skinnable; otherwise both calls do nothing. For wrappers made by bindSkin, the
     * host is always Skinnable, since only Skinnable views are wrapped there.
     */
    public static class ViewSkinWrapper extends WeakSkinHolder<View> {

        public ViewSkinWrapper(View host) {
            // Java requires super first, so the host is already handed to WeakSkinHolder when the
            // redirector sees this instance.
            super(host);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37189, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, host);
            }
        }

        @Override
        public void applySkin() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37189, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
            } else {
                // get() may return null, and then there is nothing to skin.
                View host = get();
                if (host == null) {
                    return;
                }
                if (host instanceof Skinnable) {
                    ((Skinnable) host).applySkin();
                }
            }
        }

        @Override
        public void applyTextFont() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37189, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this);
            } else {
                View host = get();
                if (host == null) {
                    return;
                }
                if (host instanceof Skinnable) {
                    ((Skinnable) host).applyTextFont();
                }
            }
        }
    }

    /*
     * 换肤相关的工具方法，转发到SkinInternalHelper。
     */
    /**
     * 判断是否Skin不可用，适用于不需要换肤的context
     */
    public static boolean isSkinDisabled(Context context) {
        // True only when the context implements SkinEnabledProvider and its enableSkin returns
        // false; any other context, including null, counts as skin-enabled.
        return context instanceof SkinEnabledProvider && !((SkinEnabledProvider) context).enableSkin();
    }

    /**
     * 判断当前是否为夜间模式
     */
    public static boolean isNightMode() {
        // True while the day skin is active: the callers read it that way (day images, light bars
        // and day colours on true), as do SkinGradientDrawable and getColorByNightMode below.
        return SkinInternalHelper.isDaySkin();
    }

    /**
     * Whether the day skin is shown.
     */
    public static boolean isDayMode() {
        return SkinInternalHelper.isDaySkin();
    }

    public static boolean isDefaultTheme() {
        return SkinInternalHelper.isNightSkin();
    }

    public static boolean isSkinChanged(Context context) {
        return SkinInternalHelper.isNightModeActive(context);
    }

    public static boolean isDarkContext(Context context) {
        return SkinInternalHelper.isNightOrDaySkin(context);
    }

    /**
     * 设置TextView左侧的图片资源
     */
    public static void setTextLeftDrawable(TextView tv, @DrawableRes int drawableId) {
        // Arguments run left, top, right, bottom, with 0 for unused sides; setTextRightDrawable
        // below passes (0, 0, id, 0).
        SkinInternalHelper.setTextDrawableSkin(tv, drawableId, 0, 0, 0);
    }

    public static void setTextCompoundDrawables(TextView textView, @DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom) {
        SkinInternalHelper.setTextDrawableSkin(textView, left, top, right, bottom);
    }

    /**
     * 设置TextView右侧的图片资源
     */
    public static void setTextRightDrawable(TextView tv, @DrawableRes int drawableId) {
        SkinInternalHelper.setTextDrawableSkin(tv, 0, 0, drawableId, 0);
    }

    public static void setViewDrawableWithFlag(View view, DrawableProvider provider, boolean clearcache) {
        // clearcache is passed through unchanged; setViewDrawable below makes the same call with
        // false.
        SkinInternalHelper.setViewSkin(view, provider, clearcache);
    }

    public static void setViewDrawable(View view, DrawableProvider provider) {
        SkinInternalHelper.setViewSkin(view, provider, false);
    }

    public static void setViewSkinListener(View view, SkinGradientDrawable drawable) {
        SkinInternalHelper.setViewSkinItem(view, drawable);
    }

    /**
     * Resource id 0 on a non-null view clears the background directly, with no skin registration.
     * A non-zero id, or a null view, goes to setViewBackgroundSkin, so a null view with id 0 is
     * still forwarded.
     */
    public static void setViewBackgroundRes(View view, @DrawableRes @ColorRes int resId) {
        if (resId == 0 && view != null) {
            view.setBackgroundResource(0);
        } else {
            SkinInternalHelper.setViewBackgroundSkin(view, resId);
        }
    }

    public static void setViewBackgroundColors(View v, @ColorInt int light, @ColorInt int dark) {
        // light and dark are colour ints, per @ColorInt, unlike the resource id taken by
        // setViewBackgroundRes.
        SkinInternalHelper.setViewColorSkin(v, light, dark);
    }

    /**
     * 设置ImageView的图片为一个固定的资源id
     */
    public static void setImageViewRes(ImageView imageView, @DrawableRes @ColorRes int drawableId) {
        SkinInternalHelper.setImageResSkin(imageView, drawableId);
    }

    /**
     * 按日夜间模式设置ImageView的图片
     */
    public static void setImageViewDrawable(ImageView imageView, DrawableProvider provider) {
        SkinInternalHelper.setImageThemeSkin(imageView, provider);
    }

    /**
     * 对需要切换成灰度的ImageView应用皮肤
     */
    public static void applyImageSkin(ImageView iv) {
        SkinInternalHelper.setGreyImage(iv);
    }

    public static void applyViewSkin(View iv) {
        // Same as applyImageSkin, but for any View, through setGreyView.
        SkinInternalHelper.setGreyView(iv);
    }

    /**
     * 对需要切换成灰度的lottie动画应用皮肤
     */
    public static void applyLottieSkin(LottieAnimationView iv) {
        SkinInternalHelper.setGreyLottie(iv);
    }

    /**
     * 将TextView日夜间模式下的文字颜色都设为0
     *
     * @param view
     */
    public static void applyTextSkin(TextView view) {
        setTextColors(view, 0, 0);
    }

    /**
     * 设置TextView日夜间模式下的文字颜色
     *
     * @param tv
     * @param light
     * @param dark
     */
    public static void setTextColors(TextView tv, @ColorInt int light, @ColorInt int dark) {
        SkinInternalHelper.setTextColorSkin(tv, light, dark);
    }

    /**
     * 根据日夜间模式设置TextView的文字颜色
     *
     * @param textView 需要设置的textview
     * @param resId    颜色资源id
     */
    public static void setTextColorRes(TextView textView, @ColorRes int resId) {
        SkinInternalHelper.setTextColorResSkin(textView, resId);
    }

    /**
     * 将TextView的文字颜色资源重置为0
     */
    public static void resetTextColor(TextView tv) {
        SkinInternalHelper.setTextColorResSkin(tv, 0);
    }

    public static void setTextColorStateList(TextView textView, ColorStateList light, ColorStateList dark) {
        // Takes whole ColorStateLists, so each skin can have its own colours per view state;
        // setTextColors takes one colour per skin.
        SkinInternalHelper.setTextColorStateSkin(textView, light, dark);
    }

    @Deprecated
    public static void setTextAppearanceRes(TextView textView, int resId) {
        SkinInternalHelper.setTextSizeSkin(textView, resId);
    }


    /**
     * 设置TextView日夜间模式下显示的文字
     *
     * @param tv           需要设置的TextView
     * @param lightSummary 日间模式下的文字
     * @param darkSummary  夜间模式下的文字
     */
    public static void setTextSpannable(TextView tv, SpannableString lightSummary, SpannableString darkSummary) {
        SkinInternalHelper.setTextStringSkin(tv, lightSummary, darkSummary);
    }

    /**
     * 设置TextView日夜间模式下显示的文字
     *
     * @param tv           需要设置的TextView
     * @param lightSummary 日间模式下的文字
     * @param darkSummary  夜间模式下的文字
     */
    public static void setTextBuilder(TextView tv, SpannableStringBuilder lightSummary, SpannableStringBuilder darkSummary) {
        SkinInternalHelper.setTextBuilderSkin(tv, lightSummary, darkSummary);
    }

    /**
     * @param tv               需要设置的TextView
     * @param defaultRes       尺寸资源id，转换为像素后传入
     */
    public static void setTextPaddingPair(TextView tv, Pair<Integer, Integer> lightSummaryPair, @DimenRes int defaultRes) {
        SkinInternalHelper.setTextSpanSkin(tv, lightSummaryPair, DimenUtils.getDimenPixels(defaultRes));
    }

    public static Drawable getDrawableRes(int resourceId) {
        // Takes no context, unlike getDrawable below, which passes its context to
        // getSkinDrawableFor.
        return SkinInternalHelper.getSkinDrawable(resourceId);
    }

    public static Drawable getDrawable(Context context, int resourceId) {
        return SkinInternalHelper.getSkinDrawableFor(context, resourceId);
    }

    /**
     * Each colour getter here passes the resolved value through GreyModeHelper.applyGreyToColor,
     * so the result follows grey mode at the time of the call.
     */
    @ColorInt
    public static int getColorFromId(int resId) {
        return GreyModeHelper.applyGreyToColor(SkinInternalHelper.getSkinColorValue(resId));
    }

    @Deprecated
    @ColorInt
    public static int getThemeColor(int Id) {
        // Uses only the default colour of getColorStateList(Id), so state-specific colours in that
        // list are ignored.
        return GreyModeHelper.applyGreyToColor(getColorStateList(Id).getDefaultColor());
    }

    @ColorInt
    public static int getContextColor(Context context, int Id) {
        // Like getThemeColor, but the colour state list is looked up for the given context through
        // getSkinColorStateFor.
        return GreyModeHelper.applyGreyToColor(SkinInternalHelper.getSkinColorStateFor(context, Id).getDefaultColor());
    }

    @ColorInt
    public static int getThemeColorInt(int resourceId) {
        return GreyModeHelper.applyGreyToColor(SkinInternalHelper.getSkinColor(resourceId));
    }

    public static ColorStateList getColorStateList(int id) {
        return SkinInternalHelper.getSkinColorStateList(id);
    }

    /**
     * 日夜间模式下获得不同颜色的方法
     *
     * @param dawnColor          非日间模式下的color
     * @param duskColor          日间模式下的color
     * @param duskColorRes       颜色为空或解析失败时使用的color的res
     * @return 最终返回的color
     */

    @ColorInt
    public static int getColorByNightMode(String dawnColor, String duskColor, @ColorRes int duskColorRes) {

        int color;
        // Picks dawnColor when isNightMode returns true and duskColor otherwise, and both fall
        // back to duskColorRes through getColorOrResource; e.g. with isNightMode true and
        // dawnColor "", the result is getThemeColor(duskColorRes).
        if (isNightMode()) {
            color = getColorOrResource(dawnColor, duskColorRes);
        } else {
            color = getColorOrResource(duskColor, duskColorRes);
        }

        return color;
    }

    /**
     * 如果colorString解析正确，则以这个颜色为准，否则则使用默认的Resource里面的color
     */
    @ColorInt
    public static int getColorOrResource(String colorString, @ColorRes int colorRefForDefault) {
        // There are three outcomes. An empty string gives getThemeColor of the resource, with grey
        // applied. A parsable string such as "#FF336699" gives that colour, with grey applied. A
        // string that Color.parseColor rejects, such as "#12", throws IllegalArgumentException,
        // which is swallowed, and the raw resource colour from the app context is returned without
        // grey mode.
        try {
            if (StringUtil.isEmpty(colorString)) {
                return getThemeColor(colorRefForDefault);
            } else {
                return GreyModeHelper.applyGreyToColor(Color.parseColor(colorString));
            }
        } catch (Exception e) {
            //ignore
        }
        // This lookup sits outside the try, so colorRefForDefault must name an existing colour
        // resource.
        return SkinInternalHelper.getAppContext().getResources().getColor(colorRefForDefault);
    }

    /**
     * 解析颜色字符串，为空或解析失败时返回默认颜色
     *
     * @param colorString     颜色字符串
     * @param defaultColor    默认颜色
     */
    @ColorInt
    public static int getColorOrDefault(String colorString, @ColorInt int defaultColor) {
        // An empty string returns defaultColor untouched, with no grey mode; only a successfully
        // parsed colour passes through applyGreyToColor. E.g. "#zz" fails to parse and also yields
        // the ungreyed defaultColor.
        try {
            if (StringUtil.isEmpty(colorString)) {
                return defaultColor;
            } else {
                return GreyModeHelper.applyGreyToColor(Color.parseColor(colorString));
            }
        } catch (Exception e) {
            // ignore error
        }
        return defaultColor;
    }

    /**
     * 根据context的日夜间模式在两个颜色中选取
     */
    public static int getDayNightColor(Context context, @ColorInt int lightId, @ColorInt int darkId) {
        return SkinInternalHelper.pickColor(context, lightId, darkId);
    }

    /**
     * 设置ListView的皮肤资源
     */
    public static void setListViewBackground(ListView listView, @DrawableRes @ColorRes int i) {
        SkinInternalHelper.setListDividerSkin(listView, i);
    }

    /**
     * 设置ViewPager的皮肤图片资源
     */
    public static void setViewPagerDrawable(ViewPager pager, @DrawableRes int resId) {
        SkinInternalHelper.setViewPagerSkin(pager, resId);
    }

    /**
     * 设置ProgressBar Drawable
     */
    public static void setProgressDrawable(ProgressBar progressBar, @DrawableRes int resId) {
        SkinInternalHelper.setProgressBarSkin(progressBar, resId);
    }

    /**
     * 设置AsyncImageView日夜间模式下的圆角参数
     */
    public static void setRoundingParams(AsyncImageView imageView, RoundingParams lightParams, RoundingParams darkParams) {
        SkinInternalHelper.setRoundingSkin(imageView, lightParams, darkParams);
    }

    /**
     * 用于获取不同的资源
     */
    @SuppressWarnings("deprecation")
    public static Resources getResources2(Context context, @DrawableRes int order) {
        return SkinInternalHelper.getResourcesById(context, order);
    }

    /**
     * 设置lottie动画文件路线
     */
    public static boolean setLottieFiles(LottieAnimationView iv, String json, String image) {
        return SkinInternalHelper.applyLottieSkinCheck(iv, json, image);
    }

    /**
     * 设置lottie动画文件路线
     */
    public static void setLottieImageFolder(LottieAnimationView iv, String json, String image) {
        SkinInternalHelper.applyLottieSkin(iv, json, image);
    }

    /**
     * 换肤用于更换lottie动画
     */
    public static void setLottieAnimation(LottieAnimationView iv, String url) {
        SkinInternalHelper.setLottieSkin(iv, url);
    }

    /**
     * 换肤用于更换lottie动画
     */
    public static void setLottieStringMap(LottieAnimationView iv, Map<String, String> lightStringMap, Map<String, String> darkStringMap) {
        SkinInternalHelper.applyLottieMapSkin(iv, lightStringMap, darkStringMap);
    }

    /**
     * 按日夜间模式设置ImageView的图片
     */
    public static void setImageDrawableSkin(ImageView view, DrawableProvider provider) {
        SkinInternalHelper.setImageSkin(view, provider);
    }

    /**
     * 设置加载网络图片的AsyncImageView
     *
     * @param small  较小的图
     * @param remote 最大的图
     * @param res    默认图资源
     */
    public static void loadImageWithRes(AsyncImageView imageView, String small, String remote, @DrawableRes @ColorRes int res, boolean autoChange) {
        // autoChange becomes loadImage's changeDay, so false keeps originRes even when it is
        // empty.
        loadImage(imageView, small, remote, new LoadParams.LoadParamsBuilder().setDefaultResId(res,true).build(), autoChange);
    }

    /**
     * A day url and a night url that follow the skin (AsyncImageSkin takes the night url first),
     * with a default image resource; an empty day url falls back to the night one.
     */
    public static void setImageUrl(AsyncImageView imageView, String dayUrl, String nightUrl, @DrawableRes @ColorRes int res) {
        loadImage(imageView, nightUrl, dayUrl, new LoadParams.LoadParamsBuilder().setDefaultResId(res, true).build(), true);
    }

    /**
     * 设置加载网络图片的AsyncImageView
     *
     * @param small  较小的图
     * @param remote 最大的图
     * @param res    默认图资源
     */
    public static void loadImageWithDefault(AsyncImageView imageView, String small, String remote, @DrawableRes @ColorRes int res) {
        loadImage(imageView, small, remote, new LoadParams.LoadParamsBuilder().setDefaultResId(res,true).build(), true);
    }

    /**
     * 设置加载网络图片的AsyncImageView
     *
     * @param small  较小的图
     * @param remote 最大的图
     * @param bitmap 默认图
     */
    public static void loadImageWithBitmap(AsyncImageView imageView, String small, String remote, Bitmap bitmap) {
        // Makes the same URL choice as loadImageWithDefault, but the placeholder is a bitmap
        // instead of a resource id.
        loadImage(imageView, small, remote, new LoadParams.LoadParamsBuilder().setDefaultBitmap(bitmap).build(), true);
    }

    /**
     * 设置加载网络图片的AsyncImageView
     *
     * @param small  较小的图
     * @param remote 最大的图
     * @param builder 加载参数
     */
    public static void loadImageWithOptions(AsyncImageView iv, String small, String remote, LoadParams builder) {
        // The caller's LoadParams are used as given, and changeDay is always true.
        loadImage(iv, small, remote, builder, true);
    }

    /**
     * 设置加载网络图片的AsyncImageView
     *
     * @param iv          需要设置的AsyncImageView
     * @param lowRes      较小的图
     * @param originRes   最大的图
     * @param loadParams  加载参数
     * @param changeDay   为true且最大的图为空时改用较小的图
     */
    public static void loadImage(AsyncImageView iv, String lowRes, String originRes, LoadParams loadParams, boolean changeDay) {
        // setRemote is false only when changeDay is true, originRes is empty and lowRes is not;
        // then lowRes fills both slots. E.g. (true, "a", "") sends ("a", "a"), (false, "a", "")
        // sends ("a", ""), and (true, "", "") sends ("", "").
        boolean setRemote = !changeDay || !StringUtil.isEmpty(originRes) || StringUtil.isEmpty(lowRes);
        SkinInternalHelper.setAsyncImageSkin(iv, lowRes, setRemote ? originRes : lowRes, loadParams);
    }

    /**
     * @param iv                需要设置的AsyncImageView
     * @param defaultResId      默认图资源id
     * @param defaultBitmap     默认的bitmap
     */
    public static void loadImageWithListener(AsyncImageView iv, @DrawableRes @ColorRes int defaultResId, boolean autoChange, Bitmap defaultBitmap, PlaceHolderSource placeHolderSource) {
        SkinInternalHelper.setAsyncImageBitmap(iv, defaultResId, autoChange, defaultBitmap, placeHolderSource);
    }

    /**
     * 换肤时刷新lottie动画的主题
     */
    public static class LottieSkinListener implements Skinnable {
        /**
         * Held weakly, so this listener alone does not keep the view from being collected;
         * applySkin then finds null and returns.
         */
        public WeakReference<LottieAnimationView> viewRef;

        public LottieSkinListener(LottieAnimationView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void applyTextFont() {
            // A font change does not affect the animation theme, so this listener stays registered
            // with SkinNotifier and keeps receiving skin callbacks.
        }

        @Override
        public void applySkin() {
            // viewRef is public and can be replaced, which is why it is checked for null before
            // use.
            if (viewRef != null) {
                LottieAnimationView lottieView = viewRef.get();
                if (lottieView == null) {
                    return;
                } else if (SkinHelper.isSkinDisabled(lottieView.getContext())) {
                    return;
                } else {
                    // The theme is reapplied only for a live view whose context has skin enabled:
                    // the view draws again with the colours its skin helpers set.
                    lottieView.invalidate();
                }
            }
        }
    }

    /**
     * Implemented by callers of setViewDrawable, setViewDrawableWithFlag, setImageViewDrawable and
     * setImageDrawableSkin, which hand it on to SkinInternalHelper.
     */
    public static interface DrawableProvider {
        /**
         * 日间模式的时候显示这里
         */
        Drawable getDayDrawable();

        /**
         * 夜间模式的时候显示这里
         */
        Drawable getNightDrawable();
    }


    /**
     * Sets a ViewPager's background with skin support, as setViewBackgroundRes does for any view.
     */
    public static void setPagerBackground(ViewPager pager, @DrawableRes @ColorRes int resId) {
        setViewBackgroundRes(pager, resId);
    }

    /**
     * Sets the alpha (0..255) of the view's current background; a view without a background is left
     * as it is.
     */
    public static void setBackgroundAlpha(View view, int alpha) {
        // mutate() gives this view's background drawable its own state before setAlpha, so other
        // views sharing the same drawable resource keep their alpha. A value outside 0..255 is
        // passed on as is.
        if (view != null && view.getBackground() != null) {
            view.getBackground().mutate().setAlpha(alpha);
        }
    }
}
