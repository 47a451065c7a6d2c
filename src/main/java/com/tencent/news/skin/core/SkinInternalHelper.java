/*
 * Holds the app-wide skin state in static fields: the skin name, the application context and
 * resources, and three SkinResources providers. init must run first, because it fills these fields
 * and most resource lookups dereference skinProvider directly. Lookups choose a provider from the
 * context's theme flags or, for views, from forced day or night modes, and then delegate to it.
 * The set*Skin methods attach per-view Skinnable helpers to SkinManager, reusing a matching helper
 * when the view already has one, so that SkinManager.applySkin can re-style every registered view;
 * setSkinName and the refresh methods call it. Every method first asks PatchRedirectCenter for a
 * redirector under its own index and, when one is returned, forwards its arguments and returns
 * that result instead of running its body.
 */
package com.tencent.news.skin.core;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleableRes;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.fresco.drawee.generic.RoundingParams;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.skin.SkinIds;
import com.tencent.news.skin.SkinStyleables;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.grey.ImageViewGreySkin;
import com.tencent.news.skin.core.grey.LottieGreySkin;
import com.tencent.news.skin.core.grey.ViewGreySkin;
import com.tencent.news.utils.platform.DeviceBrandUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SkinInternalHelper {
    /**
     * Set by init to the Application passed in and returned by getAppContext. It stays null until
     * init has run.
     */
    public static Context appContext;
    /**
     * The Application's own Resources, captured in init. Only getSkinResources returns it; the
     * provider-based lookups never read it.
     */
    public static Resources resources;
    /**
     * Current skin name, compared with the literals "day" and "night" by isDaySkin and
     * isNightSkin. Only init and setSkinName write it, and both store "night" instead of the given
     * name when DeviceBrandUtil reports a special channel.
     */
    public static String skinName;
    /**
     * Default provider. The context-free getters use it, and both provider selectors fall back to
     * it. It also answers the two theme-flag queries. On a special channel init stores the third
     * provider here, so this field and nightSkinProvider then hold the same object.
     */
    public static SkinResources skinProvider;
    /**
     * Provider returned when the primary theme is active for a context or a view is forced to day
     * mode. init assigns it without a null check.
     */
    public static SkinResources specialSkinProvider;
    /**
     * Provider returned when the secondary theme is active or a view is forced to night mode. init
     * also assigns it without a null check.
     */
    public static SkinResources nightSkinProvider;

    /**
     * Picks a provider from the context alone. Secondary is tested before primary, so when both
     * flags are true this returns nightSkinProvider, while getSkinProviderFor returns
     * specialSkinProvider for a view in that same context. getSkinColorStateFor,
     * getSkinDrawableFor and getResourcesById go through here.
     */
    @Deprecated
    public static SkinResources getSkinProvider(Context context) {
        // Every method in the class uses this guard: it fetches a redirector for 37225 and the
        // method's own short index. A non-null redirector replaces the body, and its boxed result
        // is cast back to the declared return type.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 69);
        if (redirector != null) {
            return (SkinResources) redirector.redirect((short) 69, context);
        }
        if (isSecondarySkinActive(context)) {
            return nightSkinProvider;
        }
        return isPrimarySkinActive(context) ? specialSkinProvider : skinProvider;
    }

    /**
     * Asks skinProvider whether its theme is enabled for the context. It returns false while
     * skinProvider is still null before init, so early calls treat the primary theme as inactive.
     */
    public static boolean isPrimarySkinActive(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 72);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 72, context);
        }
        SkinResources skinResources = skinProvider;
        if (skinResources == null) {
            return false;
        }
        return skinResources.isThemeEnabled(context);
    }

    /**
     * Uses the same null guard as isPrimarySkinActive, but reports skinProvider.isThemeSupported
     * instead of isThemeEnabled. Both flags come from the default provider, never from the special
     * or night one.
     */
    public static boolean isSecondarySkinActive(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 71);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 71, context);
        }
        SkinResources skinResources = skinProvider;
        if (skinResources == null) {
            return false;
        }
        return skinResources.isThemeSupported(context);
    }

    /**
     * Stores a Lottie asset name on the view's SkinLottieAssetHelper. If a helper of that type is
     * already registered, the first one found is updated and the method returns. Only when none
     * exists is a new helper created, given the name, and then registered, so SkinManager never
     * holds a helper without a name. Helpers of other types on the same view are left alone.
     */
    public static void setLottieSkin(LottieAnimationView lottieAnimationView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, lottieAnimationView, str);
            return;
        }
        if (lottieAnimationView == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(lottieAnimationView);
        // getListeners may return null or an empty list for a view with no helpers, and both cases
        // fall through to creating one.
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof SkinLottieAssetHelper) {
                    ((SkinLottieAssetHelper) skinnable).setAssetName(str);
                    return;
                }
            }
        }
        SkinLottieAssetHelper skinLottieAssetHelper = new SkinLottieAssetHelper(lottieAnimationView);
        skinLottieAssetHelper.setAssetName(str);
        SkinManager.getInstance().addSkinnable(lottieAnimationView, skinLottieAssetHelper);
    }

    /**
     * Zip counterpart of setLottieSkin, returning whatever setZips reports for the two strings. A
     * newly created helper is registered even when setZips returns false, so later skin changes
     * still reach it, and the false result is returned after registration.
     */
    public static boolean applyLottieSkinCheck(LottieAnimationView lottieAnimationView, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 57);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 57, lottieAnimationView, str, str2);
        }
        if (lottieAnimationView == null) {
            return false;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(lottieAnimationView);
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof SkinLottieZipHelper) {
                    return ((SkinLottieZipHelper) skinnable).setZips(str, str2);
                }
            }
        }
        SkinLottieZipHelper skinLottieZipHelper = new SkinLottieZipHelper(lottieAnimationView);
        boolean zLoadZip = skinLottieZipHelper.setZips(str, str2);
        SkinManager.getInstance().addSkinnable(lottieAnimationView, skinLottieZipHelper);
        return zLoadZip;
    }

    /**
     * Url counterpart: updates the first SkinLottieUrlHelper with the two strings or creates,
     * fills and registers a new one.
     */
    public static void applyLottieSkin(LottieAnimationView lottieAnimationView, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, lottieAnimationView, str, str2);
            return;
        }
        if (lottieAnimationView == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(lottieAnimationView);
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof SkinLottieUrlHelper) {
                    ((SkinLottieUrlHelper) skinnable).setUrls(str, str2);
                    return;
                }
            }
        }
        SkinLottieUrlHelper skinLottieUrlHelper = new SkinLottieUrlHelper(lottieAnimationView);
        skinLottieUrlHelper.setUrls(str, str2);
        SkinManager.getInstance().addSkinnable(lottieAnimationView, skinLottieUrlHelper);
    }

    /**
     * Attaches two color maps to the view through a LottieMapSkin, reusing the first one
     * registered. The maps are passed to setColorMaps as given.
     */
    public static void applyLottieMapSkin(LottieAnimationView lottieAnimationView, Map<String, String> map, Map<String, String> map2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 55);
        if (redirector != null) {
            redirector.redirect((short) 55, lottieAnimationView, map, map2);
            return;
        }
        if (lottieAnimationView == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(lottieAnimationView);
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof LottieMapSkin) {
                    ((LottieMapSkin) skinnable).setColorMaps(map, map2);
                    return;
                }
            }
        }
        LottieMapSkin lottieMapSkin = new LottieMapSkin(lottieAnimationView);
        lottieMapSkin.setColorMaps(map, map2);
        SkinManager.getInstance().addSkinnable(lottieAnimationView, lottieMapSkin);
    }

    /**
     * A null or empty name is ignored, and nothing is re-applied in that case. Otherwise the name
     * is stored, or "night" on a special channel as in init. SkinManager.applySkin then runs, so
     * registered views pick up the change right away.
     */
    public static void setSkinName(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, str);
            return;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        skinName = DeviceBrandUtil.isSpecialChannel() ? "night" : str;
        SkinManager.getInstance().applySkin();
    }

    public static boolean isDaySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7);
        }
        // The literal is the receiver, so a null skinName before init yields false rather than
        // throwing.
        return "day".equals(skinName);
    }

    public static boolean isNightSkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8);
        }
        // Same literal-first comparison as isDaySkin, so it is false for a null name.
        return "night".equals(skinName);
    }

    /**
     * True when the primary theme is active or the name is "day". isNightSkin and the secondary
     * theme are not consulted.
     */
    public static boolean isNightOrDaySkin(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, context);
        }
        return isPrimarySkinActive(context) || isDaySkin();
    }

    /**
     * The primary theme overrides the other two inputs. With skinName "night" but
     * isPrimarySkinActive true, the result is false. Otherwise either input is enough: skinName
     * "day" with the secondary theme active gives true.
     */
    public static boolean isNightModeActive(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, context);
        }
        return (isSecondarySkinActive(context) || isNightSkin()) && !isPrimarySkinActive(context);
    }

    // Returns the second color when night mode is active for the context, otherwise the first.
    public static int pickColor(Context context, @ColorInt int i, @ColorInt int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 68);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 68,
                    new Object[]{context, Integer.valueOf(i), Integer.valueOf(i2)});
        }
        // Because this goes through isNightModeActive, a context with the primary theme active
        // always gets the first color, even under the "night" skin name.
        if (isNightModeActive(context)) {
            return i2;
        }
        return i;
    }

    public static String getSkinName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13);
        }
        // Returns the raw field, which is null before init.
        return skinName;
    }

    /**
     * Re-applies the current skin to every helper registered with SkinManager without changing
     * skinName. refreshSkinAll does exactly the same.
     */
    public static void updateSkinAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            return;
        }
        SkinManager.getInstance().applySkin();
    }

    public static void refreshSkinAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            return;
        }
        SkinManager.getInstance().applySkin();
    }

    /**
     * Must run before the other lookups, with the Application and the three providers. It throws
     * NullPointerException when application or the first provider is null or the name is empty.
     * The second and third providers are stored as given. On a special channel the name becomes
     * "night" and the third provider also becomes the default provider.
     */
    public static void init(Application application, String str, SkinResources skinResources, SkinResources skinResources2, SkinResources skinResources3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, application, str, skinResources, skinResources2, skinResources3);
            return;
        }
        if (application == null || skinResources == null || TextUtils.isEmpty(str)) {
            throw new NullPointerException("init SkinInternalHelper error!!!");
        }
        appContext = application;
        skinName = DeviceBrandUtil.isSpecialChannel() ? "night" : str;
        // This reads the appContext field, so it has to come after the assignment of appContext
        // above.
        resources = appContext.getResources();
        // Example on a special channel: skinProvider and nightSkinProvider both end up as
        // skinResources3, and skinResources is not stored anywhere.
        skinProvider = DeviceBrandUtil.isSpecialChannel() ? skinResources3 : skinResources;
        specialSkinProvider = skinResources2;
        nightSkinProvider = skinResources3;
        ActivityLifecycleTracker.registerCallbacks(application);
    }

    // A forced mode on the view takes precedence over the context's skin state.
    public static SkinResources getSkinProviderFor(@NonNull View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 70);
        if (redirector != null) {
            return (SkinResources) redirector.redirect((short) 70, view);
        }
        // Trace of the order: a view forced to night mode in a context whose primary theme is
        // active still gets specialSkinProvider, because the forced-day and primary test runs
        // first. With no forced mode and neither theme active, the result is skinProvider.
        if (ViewForceModeUtils.isForceDayMode(view) || isPrimarySkinActive(view.getContext())) {
            return specialSkinProvider;
        }
        return (ViewForceModeUtils.isForceNightMode(view) || isSecondarySkinActive(view.getContext())) ? nightSkinProvider : skinProvider;
    }

    /**
     * Resolves resources by name through the provider chosen for the view, so forced modes on the
     * view apply.
     */
    public static Resources getResourcesByName(@NonNull View view, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 12);
        if (redirector != null) {
            return (Resources) redirector.redirect((short) 12, view, str);
        }
        return getSkinProviderFor(view).getResourcesByName(str);
    }

    /**
     * Reads the scale from skinProvider only, whatever view or theme is involved. It dereferences
     * the field, so init must have run.
     */
    public static float getSkinDensity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 25);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 25);
        }
        return skinProvider.getScale();
    }

    public static Context getAppContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 27);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 27);
        }
        return appContext;
    }

    /**
     * Returns the Application Resources captured in init, not a provider's resources, so the skin
     * does not affect them.
     */
    public static Resources getSkinResources() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 26);
        if (redirector != null) {
            return (Resources) redirector.redirect((short) 26);
        }
        return resources;
    }

    /**
     * Color state list from the provider that getSkinProvider selects for the context; forced view
     * modes play no part here.
     */
    public static ColorStateList getSkinColorStateFor(Context context, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 15);
        if (redirector != null) {
            return (ColorStateList) redirector.redirect((short) 15, context, i);
        }
        return getSkinProvider(context).getColorStateList(i);
    }

    /**
     * The second argument to getDrawable is SkinEnabledChecker's disabled flag for the context, so
     * a context with the skin disabled passes true. In getSkinDrawableOf the caller supplies that
     * flag instead.
     */
    public static Drawable getSkinDrawableFor(Context context, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 22);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 22, context, i);
        }
        return getSkinProvider(context).getDrawable(i, SkinEnabledChecker.isSkinDisabled(context));
    }

    /**
     * View-based counterpart of getSkinColorStateFor. It selects the provider with
     * getSkinProviderFor, so forced day or night modes on the view count.
     */
    public static ColorStateList getViewColorStateList(@NonNull View view, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 16);
        if (redirector != null) {
            return (ColorStateList) redirector.redirect((short) 16, view, i);
        }
        return getSkinProviderFor(view).getColorStateList(i);
    }

    /**
     * Both getSkinColor and getSkinColorValue ignore themes and forced modes and always read
     * skinProvider. They differ only in calling getColor or getColorValue on it.
     */
    @ColorInt
    public static int getSkinColor(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, new Object[]{Integer.valueOf(i)});
        }
        return skinProvider.getColor(i);
    }

    @ColorInt
    public static int getSkinColorValue(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 20);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 20, new Object[]{Integer.valueOf(i)});
        }
        return skinProvider.getColorValue(i);
    }

    /**
     * Always the default provider, unlike getSkinColorStateFor and getViewColorStateList.
     */
    public static ColorStateList getSkinColorStateList(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 14);
        if (redirector != null) {
            return (ColorStateList) redirector.redirect((short) 14, new Object[]{Integer.valueOf(i)});
        }
        return skinProvider.getColorStateList(i);
    }

    /**
     * Always the default provider. It uses the one-argument getDrawable, so no skin-disabled flag
     * is passed.
     */
    public static Drawable getSkinDrawable(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 21);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 21, new Object[]{Integer.valueOf(i)});
        }
        return skinProvider.getDrawable(i);
    }

    /**
     * The boolean is passed to the provider's getDrawable unchanged. The provider is chosen by
     * getSkinProviderFor.
     */
    public static Drawable getSkinDrawableOf(View view, int i, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 23);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 23,
                    new Object[]{view, Integer.valueOf(i), Boolean.valueOf(z)});
        }
        return getSkinProviderFor(view).getDrawable(i, z);
    }

    /**
     * Stores TRUE or FALSE under SkinIds.colorAttrId from the skinAttrFlag attribute. FALSE is
     * written explicitly, so an earlier TRUE on the same view is overwritten.
     */
    public static void setSkinAttrTag(View view, Context context, AttributeSet attributeSet) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 65);
        if (redirector != null) {
            redirector.redirect((short) 65, view, context, attributeSet);
            return;
        }
        if (view == null) {
            return;
        }
        if (readSkinAttrFlag(context, attributeSet)) {
            view.setTag(SkinIds.colorAttrId, Boolean.TRUE);
        } else {
            view.setTag(SkinIds.colorAttrId, Boolean.FALSE);
        }
    }

    /**
     * Reads skinFlagB but writes under the same colorAttrId key as setSkinAttrTag and
     * setSkinTagged, so whichever of the three runs last decides the tag.
     */
    public static void setSkinAlphaTag(View view, Context context, AttributeSet attributeSet) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 66);
        if (redirector != null) {
            redirector.redirect((short) 66, view, context, attributeSet);
            return;
        }
        if (view == null) {
            return;
        }
        if (readSkinFlagB(context, attributeSet)) {
            view.setTag(SkinIds.colorAttrId, Boolean.TRUE);
        } else {
            view.setTag(SkinIds.colorAttrId, Boolean.FALSE);
        }
    }

    /**
     * Sets the tag to TRUE without reading any attributes; a null view is ignored.
     */
    public static void setSkinTagged(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 64);
        if (redirector != null) {
            redirector.redirect((short) 64, view);
            return;
        }
        if (view == null) {
            return;
        }
        view.setTag(SkinIds.colorAttrId, Boolean.TRUE);
    }

    public static boolean readSkinAttrFlag(Context context, AttributeSet attributeSet) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 62);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 62, context, attributeSet);
        }
        // Defaults to false when the attribute is absent or cannot be read.
        return readBooleanAttr(context, attributeSet, SkinStyleables.skinAttrFlag, false);
    }

    public static boolean readSkinFlagB(Context context, AttributeSet attributeSet) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 63);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 63, context, attributeSet);
        }
        return readBooleanAttr(context, attributeSet, SkinStyleables.skinFlagB, false);
    }

    public static boolean readSkinEnabledFlag(Context context, AttributeSet attributeSet) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 61);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 61, context, attributeSet);
        }
        // A context that implements SkinEnabledProvider and returns false from enableSkin gives
        // true at once, without reading attributes. Any other context falls through to the
        // skinEnabledFlag attribute, which defaults to false.
        if ((context instanceof SkinEnabledProvider) && !((SkinEnabledProvider) context).enableSkin()) {
            return true;
        }
        return readBooleanAttr(context, attributeSet, SkinStyleables.skinEnabledFlag, false);
    }

    /**
     * i is an index into the SkinStyleables.skinAttrs array, not an attribute id, because the
     * TypedArray is obtained for that whole array. A null context or attribute set, or any
     * exception while reading, leaves the default z as the result.
     */
    public static boolean readBooleanAttr(Context context, AttributeSet attributeSet, @StyleableRes int i, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 67);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 67,
                    new Object[]{context, attributeSet, Integer.valueOf(i), Boolean.valueOf(z)});
        }
        if (attributeSet != null && context != null) {
            try {
                TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, SkinStyleables.skinAttrs);
                z = typedArrayObtainStyledAttributes.getBoolean(i, z);
                // Recycling returns the TypedArray to the framework once the single value has been
                // read.
                typedArrayObtainStyledAttributes.recycle();
            } catch (Exception unused) {
            }
        }
        return z;
    }

    /**
     * Per-id Resources from the provider that getSkinProvider selects for the context.
     */
    public static Resources getResourcesById(Context context, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 11);
        if (redirector != null) {
            return (Resources) redirector.redirect((short) 11, context, i);
        }
        return getSkinProvider(context).getResourcesFor(i);
    }

    /**
     * Either gives the view's ImageSkinHandler the new drawable provider or installs a fresh
     * handler. z records that a handler was reused, and skinObserver holds a first observer of
     * another type so it can be removed.
     */
    public static void setImageSkin(ImageView imageView, SkinHelper.DrawableProvider drawableProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, imageView, drawableProvider);
            return;
        }
        if (imageView == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(imageView);
        boolean z = false;
        SkinObserver skinObserver = null;
        if (skinTargets != null && skinTargets.size() > 0) {
            // Only the first image skin is considered; one of another type is replaced.
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof SkinObserver) {
                    if (skinnable instanceof ImageSkinHandler) {
                        ((ImageSkinHandler) skinnable).setSkinDrawable(drawableProvider);
                        z = true;
                    } else {
                        skinObserver = (SkinObserver) skinnable;
                    }
                    break;
                }
            }
            // The removal happens after the loop has broken out, so the for-each iterator never
            // advances over a modified list.
            if (skinObserver != null) {
                skinTargets.remove(skinObserver);
            }
        }
        // Runs when the view had no listeners, when none was a SkinObserver, and when a different
        // observer was just removed.
        if (!z) {
            ImageSkinHandler imageSkinHandler = new ImageSkinHandler(imageView);
            imageSkinHandler.setSkinDrawable(drawableProvider);
            SkinManager.getInstance().addSkinnable(imageView, imageSkinHandler);
        }
    }

    /**
     * The SkinTarget test is exclusive. If the first SkinTarget among the listeners is a
     * ViewColorSkin, its two colors are replaced. Otherwise that target is removed and a new
     * ViewColorSkin is registered. setViewSkin, setViewSkinItem and setViewBackgroundSkin use the
     * same test, so calling one after another replaces the first SkinTarget instead of adding a
     * second.
     */
    public static void setViewColorSkin(View view, @ColorInt int i, @ColorInt int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, new Object[]{view, Integer.valueOf(i), Integer.valueOf(i2)});
            return;
        }
        if (view == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(view);
        boolean z = false;
        SkinTarget skinTarget = null;
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof SkinTarget) {
                    if (skinnable instanceof ViewColorSkin) {
                        ((ViewColorSkin) skinnable).setColors(i, i2);
                        z = true;
                    } else {
                        skinTarget = (SkinTarget) skinnable;
                    }
                    break;
                }
            }
            if (skinTarget != null) {
                skinTargets.remove(skinTarget);
            }
        }
        if (!z) {
            // The colors are set before registration so the helper is complete when SkinManager
            // first sees it.
            ViewColorSkin viewColorSkin = new ViewColorSkin(view);
            viewColorSkin.setColors(i, i2);
            SkinManager.getInstance().addSkinnable(view, viewColorSkin);
        }
    }

    /**
     * The same SkinTarget slot, holding a BackgroundSkin. The drawable provider and the flag z
     * both go to setSkinDrawable, for a reused helper and for a new one alike.
     */
    public static void setViewSkin(View view, SkinHelper.DrawableProvider drawableProvider, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, new Object[]{view, drawableProvider, Boolean.valueOf(z)});
            return;
        }
        if (view == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(view);
        boolean found = false;
        SkinTarget skinTarget = null;
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof SkinTarget) {
                    if (skinnable instanceof BackgroundSkin) {
                        ((BackgroundSkin) skinnable).setSkinDrawable(drawableProvider, z);
                        found = true;
                    } else {
                        skinTarget = (SkinTarget) skinnable;
                    }
                    break;
                }
            }
            if (skinTarget != null) {
                skinTargets.remove(skinTarget);
            }
        }
        if (!found) {
            BackgroundSkin backgroundSkin = new BackgroundSkin(view);
            backgroundSkin.setSkinDrawable(drawableProvider, z);
            SkinManager.getInstance().addSkinnable(view, backgroundSkin);
        }
    }

    /**
     * The same SkinTarget slot, holding a BackgroundDrawableSkin that carries the given
     * SkinGradientDrawable.
     */
    public static void setViewSkinItem(View view, SkinGradientDrawable skinGradientDrawable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 41);
        if (redirector != null) {
            redirector.redirect((short) 41, view, skinGradientDrawable);
            return;
        }
        if (view == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(view);
        boolean z = false;
        SkinTarget skinTarget = null;
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof SkinTarget) {
                    if (skinnable instanceof BackgroundDrawableSkin) {
                        ((BackgroundDrawableSkin) skinnable).setDrawableSkin(skinGradientDrawable);
                        z = true;
                    } else {
                        skinTarget = (SkinTarget) skinnable;
                    }
                    break;
                }
            }
            if (skinTarget != null) {
                skinTargets.remove(skinTarget);
            }
        }
        if (!z) {
            BackgroundDrawableSkin backgroundDrawableSkin = new BackgroundDrawableSkin(view);
            backgroundDrawableSkin.setDrawableSkin(skinGradientDrawable);
            SkinManager.getInstance().addSkinnable(view, backgroundDrawableSkin);
        }
    }

    /**
     * The same SkinTarget slot, holding a ViewSkin with a background resource id that may be a
     * color or drawable resource. If the helper left by setViewColorSkin is the view's first
     * SkinTarget, this call removes it and installs a ViewSkin.
     */
    public static void setViewBackgroundSkin(View view, @ColorRes @DrawableRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, view, i);
            return;
        }
        if (view == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(view);
        boolean z = false;
        SkinTarget skinTarget = null;
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof SkinTarget) {
                    if (skinnable instanceof ViewSkin) {
                        ((ViewSkin) skinnable).setBackgroundResId(i);
                        z = true;
                    } else {
                        skinTarget = (SkinTarget) skinnable;
                    }
                    break;
                }
            }
            if (skinTarget != null) {
                skinTargets.remove(skinTarget);
            }
        }
        if (!z) {
            ViewSkin viewSkin = new ViewSkin(view);
            viewSkin.setBackgroundResId(i);
            SkinManager.getInstance().addSkinnable(view, viewSkin);
        }
    }

    /**
     * Unlike the color setters, this leaves other helpers in place. It updates the first
     * TextViewSkin with the four drawable ids, in the order given, or builds one through
     * TextViewSkin.create and registers it.
     */
    public static void setTextDrawableSkin(TextView textView, @DrawableRes int i, @DrawableRes int i2, @DrawableRes int i3, @DrawableRes int i4) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, textView, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3),
                    Integer.valueOf(i4));
            return;
        }
        if (textView == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(textView);
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof TextViewSkin) {
                    ((TextViewSkin) skinnable).setDrawableResIds(i, i2, i3, i4);
                    return;
                }
            }
        }
        TextViewSkin textViewSkinCreate = TextViewSkin.create(textView);
        textViewSkinCreate.setDrawableResIds(i, i2, i3, i4);
        SkinManager.getInstance().addSkinnable(textView, textViewSkinCreate);
    }

    /**
     * Updates or creates the ListViewSkin that holds the divider resource id. Other helpers on the
     * list view stay registered.
     */
    public static void setListDividerSkin(ListView listView, @ColorRes @DrawableRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 52);
        if (redirector != null) {
            redirector.redirect((short) 52, listView, i);
            return;
        }
        if (listView == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(listView);
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof ListViewSkin) {
                    ((ListViewSkin) skinnable).setDividerResId(i);
                    return;
                }
            }
        }
        ListViewSkin listViewSkin = new ListViewSkin(listView);
        listViewSkin.setDividerResId(i);
        SkinManager.getInstance().addSkinnable(listView, listViewSkin);
    }

    /**
     * This only updates an existing TextViewSkin. When none is registered, the pair and value are
     * dropped without a trace, so setTextDrawableSkin has to run first for the metrics to take
     * effect.
     */
    public static void setTextSpanSkin(TextView textView, Pair<Integer, Integer> pair, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, textView, pair, i);
            return;
        }
        if (textView == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(textView);
        if (skinTargets != null && skinTargets.size() > 0) {
            Iterator<Skinnable> it = skinTargets.iterator();
            while (it.hasNext()) {
                Skinnable next = it.next();
                if (next instanceof TextViewSkin) {
                    ((TextViewSkin) next).setDrawableMetrics(pair, i);
                    return;
                }
            }
        }
    }

    /**
     * The text color setters share an exclusive SkinViewHelper test. Switching among int colors
     * here, a color resource in setTextColorResSkin and state lists in setTextColorStateSkin
     * replaces the first SkinViewHelper rather than keeping several. Here the helper is a
     * TextColorSkin holding two color ints.
     */
    public static void setTextColorSkin(TextView textView, @ColorInt int i, @ColorInt int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, new Object[]{textView, Integer.valueOf(i), Integer.valueOf(i2)});
            return;
        }
        if (textView == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(textView);
        boolean z = false;
        SkinViewHelper skinViewHelper = null;
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof SkinViewHelper) {
                    if (skinnable instanceof TextColorSkin) {
                        ((TextColorSkin) skinnable).setColors(i, i2);
                        z = true;
                    } else {
                        skinViewHelper = (SkinViewHelper) skinnable;
                    }
                    break;
                }
            }
            // As in the image setters, the non-matching helper is removed only after the loop has
            // exited.
            if (skinViewHelper != null) {
                skinTargets.remove(skinViewHelper);
            }
        }
        if (!z) {
            TextColorSkin textColorSkin = new TextColorSkin(textView);
            textColorSkin.setColors(i, i2);
            SkinManager.getInstance().addSkinnable(textView, textColorSkin);
        }
    }

    /**
     * Same SkinViewHelper slot, holding a TextColorResSkin with a single color resource id.
     */
    public static void setTextColorResSkin(TextView textView, @ColorRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, textView, i);
            return;
        }
        if (textView == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(textView);
        boolean z = false;
        SkinViewHelper skinViewHelper = null;
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof SkinViewHelper) {
                    if (skinnable instanceof TextColorResSkin) {
                        ((TextColorResSkin) skinnable).setColorResId(i);
                        z = true;
                    } else {
                        skinViewHelper = (SkinViewHelper) skinnable;
                    }
                    break;
                }
            }
            if (skinViewHelper != null) {
                skinTargets.remove(skinViewHelper);
            }
        }
        if (!z) {
            TextColorResSkin textColorResSkin = new TextColorResSkin(textView);
            textColorResSkin.setColorResId(i);
            SkinManager.getInstance().addSkinnable(textView, textColorResSkin);
        }
    }

    /**
     * Same SkinViewHelper slot, holding a TextColorListSkin with two ColorStateList values, passed
     * on as given.
     */
    public static void setTextColorStateSkin(TextView textView, ColorStateList colorStateList, ColorStateList colorStateList2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, textView, colorStateList, colorStateList2);
            return;
        }
        if (textView == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(textView);
        boolean z = false;
        SkinViewHelper skinViewHelper = null;
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof SkinViewHelper) {
                    if (skinnable instanceof TextColorListSkin) {
                        ((TextColorListSkin) skinnable).setColors(colorStateList, colorStateList2);
                        z = true;
                    } else {
                        skinViewHelper = (SkinViewHelper) skinnable;
                    }
                    break;
                }
            }
            if (skinViewHelper != null) {
                skinTargets.remove(skinViewHelper);
            }
        }
        if (!z) {
            TextColorListSkin textColorListSkin = new TextColorListSkin(textView);
            textColorListSkin.setColors(colorStateList, colorStateList2);
            SkinManager.getInstance().addSkinnable(textView, textColorListSkin);
        }
    }

    /**
     * TextSizeSkin sits alongside any text color helper: only an existing TextSizeSkin is reused.
     */
    public static void setTextSizeSkin(TextView textView, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, textView, i);
            return;
        }
        if (textView == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(textView);
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof TextSizeSkin) {
                    ((TextSizeSkin) skinnable).setTextSize(i);
                    return;
                }
            }
        }
        TextSizeSkin textSizeSkin = new TextSizeSkin(textView);
        textSizeSkin.setTextSize(i);
        SkinManager.getInstance().addSkinnable(textView, textSizeSkin);
    }

    /**
     * Updates the first SpannableTextSkin with the two strings or registers a new one. Other
     * helpers are untouched.
     */
    public static void setTextStringSkin(TextView textView, SpannableString spannableString, SpannableString spannableString2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, textView, spannableString, spannableString2);
            return;
        }
        if (textView == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(textView);
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof SpannableTextSkin) {
                    ((SpannableTextSkin) skinnable).setTexts(spannableString, spannableString2);
                    return;
                }
            }
        }
        SpannableTextSkin spannableTextSkin = new SpannableTextSkin(textView);
        spannableTextSkin.setTexts(spannableString, spannableString2);
        SkinManager.getInstance().addSkinnable(textView, spannableTextSkin);
    }

    /**
     * SpannableStringBuilder counterpart of setTextStringSkin, kept in its own helper type,
     * SpannableBuilderTextSkin.
     */
    public static void setTextBuilderSkin(TextView textView, SpannableStringBuilder spannableStringBuilder, SpannableStringBuilder spannableStringBuilder2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, textView, spannableStringBuilder, spannableStringBuilder2);
            return;
        }
        if (textView == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(textView);
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof SpannableBuilderTextSkin) {
                    ((SpannableBuilderTextSkin) skinnable).setTexts(spannableStringBuilder, spannableStringBuilder2);
                    return;
                }
            }
        }
        SpannableBuilderTextSkin spannableBuilderTextSkin = new SpannableBuilderTextSkin(textView);
        spannableBuilderTextSkin.setTexts(spannableStringBuilder, spannableStringBuilder2);
        SkinManager.getInstance().addSkinnable(textView, spannableBuilderTextSkin);
    }

    /**
     * Shares the exclusive SkinObserver slot with setImageSkin and setImageThemeSkin. Here the
     * slot holds an ImageViewSkin with a color or drawable resource id.
     */
    public static void setImageResSkin(ImageView imageView, @ColorRes @DrawableRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, imageView, i);
            return;
        }
        if (imageView == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(imageView);
        boolean z = false;
        SkinObserver skinObserver = null;
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof SkinObserver) {
                    if (skinnable instanceof ImageViewSkin) {
                        ((ImageViewSkin) skinnable).setImageResId(i);
                        z = true;
                    } else {
                        skinObserver = (SkinObserver) skinnable;
                    }
                    break;
                }
            }
            if (skinObserver != null) {
                skinTargets.remove(skinObserver);
            }
        }
        if (!z) {
            ImageViewSkin imageViewSkin = new ImageViewSkin(imageView);
            imageViewSkin.setImageResId(i);
            SkinManager.getInstance().addSkinnable(imageView, imageViewSkin);
        }
    }

    /**
     * Same SkinObserver slot, holding an ImageSkin2 given the drawable provider. Calling
     * setImageSkin afterwards replaces it with an ImageSkinHandler if it is the first observer.
     */
    public static void setImageThemeSkin(ImageView imageView, SkinHelper.DrawableProvider drawableProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, imageView, drawableProvider);
            return;
        }
        if (imageView == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(imageView);
        boolean z = false;
        SkinObserver skinObserver = null;
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof SkinObserver) {
                    if (skinnable instanceof ImageSkin2) {
                        ((ImageSkin2) skinnable).setSkinDrawable(drawableProvider);
                        z = true;
                    } else {
                        skinObserver = (SkinObserver) skinnable;
                    }
                    break;
                }
            }
            if (skinObserver != null) {
                skinTargets.remove(skinObserver);
            }
        }
        if (!z) {
            ImageSkin2 imageSkin2 = new ImageSkin2(imageView);
            imageSkin2.setSkinDrawable(drawableProvider);
            SkinManager.getInstance().addSkinnable(imageView, imageSkin2);
        }
    }

    /**
     * Updates the first AsyncImageSkin with the two url strings and the load params, or registers
     * a new one. This does not touch the SkinObserver slot.
     */
    public static void setAsyncImageSkin(AsyncImageView asyncImageView, String str, String str2, AsyncImageView.LoadParams loadParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, asyncImageView, str, str2, loadParams);
            return;
        }
        if (asyncImageView == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(asyncImageView);
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof AsyncImageSkin) {
                    ((AsyncImageSkin) skinnable).setUrls(str, str2, loadParams);
                    return;
                }
            }
        }
        AsyncImageSkin asyncImageSkin = new AsyncImageSkin(asyncImageView);
        asyncImageSkin.setUrls(str, str2, loadParams);
        SkinManager.getInstance().addSkinnable(asyncImageView, asyncImageSkin);
    }

    /**
     * Unlike the other setters, there is no null check on the view. A null view is passed straight
     * to getListeners and the ImageSkin constructor.
     */
    public static void setAsyncImageBitmap(AsyncImageView asyncImageView, int i, boolean z, Bitmap bitmap, AsyncImageView.PlaceHolderSource placeHolderSource) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, asyncImageView, Integer.valueOf(i), Boolean.valueOf(z), bitmap, placeHolderSource);
            return;
        }
        // Both branches set the same four values in the same order: placeholder flag, placeholder
        // id, bitmap and placeholder listener. An existing ImageSkin therefore ends in the same
        // state as a new one.
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(asyncImageView);
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof ImageSkin) {
                    ImageSkin imageSkin = (ImageSkin) skinnable;
                    imageSkin.setPlaceholderEnabled(z);
                    imageSkin.setPlaceholderResId(i);
                    imageSkin.setBitmapRef(bitmap);
                    imageSkin.setPlaceholderListener(placeHolderSource);
                    return;
                }
            }
        }
        ImageSkin imageSkin = new ImageSkin(asyncImageView);
        imageSkin.setPlaceholderEnabled(z);
        imageSkin.setPlaceholderResId(i);
        imageSkin.setBitmapRef(bitmap);
        imageSkin.setPlaceholderListener(placeHolderSource);
        SkinManager.getInstance().addSkinnable(asyncImageView, imageSkin);
    }

    /**
     * Updates or creates the PagerSkin that holds the page margin drawable id.
     */
    public static void setViewPagerSkin(ViewPager viewPager, @DrawableRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, viewPager, i);
            return;
        }
        if (viewPager == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(viewPager);
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof PagerSkin) {
                    ((PagerSkin) skinnable).setPageMarginResId(i);
                    return;
                }
            }
        }
        PagerSkin pagerSkin = new PagerSkin(viewPager);
        pagerSkin.setPageMarginResId(i);
        SkinManager.getInstance().addSkinnable(viewPager, pagerSkin);
    }

    /**
     * Keeps the two RoundingParams on a SkinRoundingHelper, reusing the first one registered on
     * the view.
     */
    public static void setRoundingSkin(AsyncImageView asyncImageView, RoundingParams roundingParams, RoundingParams roundingParams2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, asyncImageView, roundingParams, roundingParams2);
            return;
        }
        if (asyncImageView == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(asyncImageView);
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof SkinRoundingHelper) {
                    ((SkinRoundingHelper) skinnable).setParams(roundingParams, roundingParams2);
                    return;
                }
            }
        }
        SkinRoundingHelper skinRoundingHelper = new SkinRoundingHelper(asyncImageView);
        skinRoundingHelper.setParams(roundingParams, roundingParams2);
        SkinManager.getInstance().addSkinnable(asyncImageView, skinRoundingHelper);
    }

    /**
     * Updates or creates the ProgressBarSkin that holds the drawable resource id.
     */
    public static void setProgressBarSkin(ProgressBar progressBar, @DrawableRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, progressBar, i);
            return;
        }
        if (progressBar == null) {
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(progressBar);
        if (skinTargets != null && skinTargets.size() > 0) {
            for (Skinnable skinnable : skinTargets) {
                if (skinnable instanceof ProgressBarSkin) {
                    ((ProgressBarSkin) skinnable).setDrawableRes(i);
                    return;
                }
            }
        }
        ProgressBarSkin progressBarSkin = new ProgressBarSkin(progressBar);
        progressBarSkin.setDrawableRes(i);
        SkinManager.getInstance().addSkinnable(progressBar, progressBarSkin);
    }

    /**
     * Adds a ViewGreySkin only when the view has none yet, so repeated calls do not add a second
     * one. Unlike the other setters, it has nothing to configure.
     */
    public static void setGreyView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, view);
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(view);
        boolean z = false;
        if (skinTargets != null && skinTargets.size() > 0) {
            Iterator<Skinnable> it = skinTargets.iterator();
            // This while(true) loop is an ordinary search. It stops at the first ViewGreySkin with
            // z true, or at the end of the list with z false.
            while (true) {
                if (it.hasNext()) {
                    if (it.next() instanceof ViewGreySkin) {
                        z = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        if (!z) {
            SkinManager.getInstance().addSkinnable(view, new ViewGreySkin(view));
        }
    }

    /**
     * ImageView counterpart of setGreyView: an ImageViewGreySkin is added only if none is
     * registered.
     */
    public static void setGreyImage(ImageView imageView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 50);
        if (redirector != null) {
            redirector.redirect((short) 50, imageView);
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(imageView);
        boolean z = false;
        if (skinTargets != null && skinTargets.size() > 0) {
            Iterator<Skinnable> it = skinTargets.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (it.next() instanceof ImageViewGreySkin) {
                        z = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        if (!z) {
            SkinManager.getInstance().addSkinnable(imageView, new ImageViewGreySkin(imageView));
        }
    }

    /**
     * Lottie counterpart: a LottieGreySkin is added once per view, and later calls find it and
     * return without change.
     */
    public static void setGreyLottie(LottieAnimationView lottieAnimationView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37225, (short) 49);
        if (redirector != null) {
            redirector.redirect((short) 49, lottieAnimationView);
            return;
        }
        List<Skinnable> skinTargets = SkinManager.getInstance().getListeners(lottieAnimationView);
        boolean z = false;
        if (skinTargets != null && skinTargets.size() > 0) {
            Iterator<Skinnable> it = skinTargets.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (it.next() instanceof LottieGreySkin) {
                        z = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        if (!z) {
            SkinManager.getInstance().addSkinnable(lottieAnimationView, new LottieGreySkin(lottieAnimationView));
        }
    }
}
