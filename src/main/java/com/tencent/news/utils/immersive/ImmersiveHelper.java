/*
 * Applies immersive status-bar and navigation-bar styling to an activity's window and shifts views
 * so their content clears the status bar. setImmersiveStatusBar picks a MIUI, Meizu or default
 * path from the brand flags computed in the static initializer. Each path sets window flags and
 * the bar color, then records the bar height in the shared static statusBarHeight, or zero when it
 * declines. The expand, padding and margin helpers read that field at pre-draw time, so they see a
 * non-zero height only after a successful status-bar call. Each method first asks
 * PatchRedirectCenter for a redirector and, when one exists, hands it the call and skips its own
 * body.
 */
package com.tencent.news.utils.immersive;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.baseUtils.ViewTagIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.status.ImmersiveBlackConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ImmersiveHelper {

  /**
   * Contract an activity implements to take part in immersive styling. applyImmersive casts an
   * Activity to this type only after isImmersiveActivity confirms it, then reads window, color,
   * light/dark and full-screen state from it.
   */
  public interface ImmersiveHost {

    /**
     * 功能描述: 获取Context
     */
    Context getContext();

    /**
     * 功能描述: 是否是沉浸式模式
     */
    boolean isImmersiveEnabled();

    /**
     * 功能描述: 是否禁止沉浸式效果
     */
    boolean disableReplace();

    /**
     * 是否在黑名单中
     */
    boolean isInImmersiveBlackList();

    /**
     * 是否是亮色状态栏ICON
     */
    boolean isStatusBarLightMode();

    void setImmersiveStatusBarLightMode(boolean isLightMode);

    void setImmersiveNavigationBarDarkMode(boolean isDarkMode);

    boolean isNavigationBarDarkMode();


    /**
     * Color written to the status bar by the MIUI path, the Meizu path and the API 23+ default
     * path; the API 21–22 default path uses the configured gray instead.
     */
    int getStatusBarColor();

    /**
     * 功能描述: 是否在全屏模式
     */
    boolean isFullScreenMode();

    /**
     * 功能描述: 是否支持TitleBar作为沉浸式效果的View存在
     */
    boolean isSupportTitleBarImmersive();

    /**
     * setDarkStatusIcon and setMiuiStatusBarMode dereference this result directly; only
     * setImmersiveStatusBar checks it for null.
     */
    Window getWindow();
  }

  private static final String TAG = "ImmersiveHelper";

  /**
   * Names of fields that setDarkStatusIcon looks up reflectively on WindowManager.LayoutParams
   * below API 24; if either field is absent, that method returns false.
   */
  private static final String MEIZU_FLAG_DARK_STATUS_BAR_ICON = "MEIZU_FLAG_DARK_STATUS_BAR_ICON";
  private static final String MEIZU_FLAGS = "meizuFlags";
  /**
   * Tag value stored under ViewTagIds.immersivePaddingTag to mark a view as already adjusted by
   * applyPaddingOnce; clearPaddingFlag removes it so the view can be adjusted again.
   */
  public static final String PADDING_HAVE_SET = "PADDING_HAVE_SET";
  //是否miui系统
  public static boolean isMiui;
  //是否魅族
  public static boolean isMeizu;

  static {
    // Detects the brand once, at class load. Meizu is detected from the build brand, compared
    // ignoring case. MIUI is detected from a non-empty ro.miui.ui.version.name system property.
    // Any exception leaves the flags false. When a redirector takes over, the fields keep their
    // Java defaults.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 28);
    if (redirector != null) {
      redirector.redirect((short) 28);
    } else {
      isMiui = false;
      isMeizu = false;
      try {
        String brand = PrivacyMethodHookHelper.getBuildBrand();
        if (!TextUtils.isEmpty(brand) && brand.equalsIgnoreCase("meizu")) {
          isMeizu = true;
        }
        // android.os.SystemProperties is hidden from the public SDK, so its get(String) method is
        // reached by reflection.
        Class<?> c = Class.forName("android.os.SystemProperties");
        Method get;
        get = c.getDeclaredMethod("get", String.class);
        String ret = (String) o.ʻ(get, c, "ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(ret)) {
          isMiui = true;
        }
      } catch (Exception e) {
        // 读取系统属性失败时按非MIUI处理
      }
      statusBarHeight = 0;
    }
  }

  /**
   * Static defaults read by the apply paths. Bit 1 of the flags gates MIUI, bit 12 gates the API
   * 23+ default path and bit 0 gates the API 21–22 default path; a mask of zero turns the feature
   * off.
   */
  public static class ImmersiveConfig {

    public static int defaultStatusBarColor;
    public static String defaultColorHex;
    public static int defaultFlags;

    public static int getFlags() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36933, (short) 7);
      if (redirector != null) {
        return (Integer) redirector.redirect((short) 7);
      }
      return defaultFlags;
    }

    public static int getDefaultStatusBarColor() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36933, (short) 6);
      if (redirector != null) {
        return (Integer) redirector.redirect((short) 6);
      }
      return defaultStatusBarColor;
    }


    static {
      // Fills the defaults at class load unless a redirector is present, in which case the fields
      // stay zero or null until initDefaults runs.
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36933, (short) 8);
      if (redirector != null) {
        redirector.redirect((short) 8);
      } else {
        initDefaults();
      }
    }

    public static void initDefaults() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36933, (short) 2);
      if (redirector != null) {
        redirector.redirect((short) 2);
        return;
      }
      // SYSTEM_UI_FLAG_IMMERSIVE_STICKY is 0x1000, which is bit 12, so the mask is 2 | 4096 =
      // 4098. That enables the MIUI path and the API 23+ default path but leaves bit 0 clear, so
      // the API 21–22 default path declines.
      defaultFlags = 1 << 1 | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
      defaultColorHex = "#FFAEAEAE";
      // The int and hex forms come from the same literal; changing one without the other makes
      // them disagree.
      defaultStatusBarColor = Color.parseColor("#FFAEAEAE");
    }
  }

  public static void setViewBackground(Context mContext, int color, View currentView) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 22);
    if (redirector != null) {
      redirector.redirect((short) 22, mContext, color, currentView);
      return;
    }
    // The context is only checked for null, never used; the color is set only when both the
    // context and the view are present.
    if (mContext != null) {
      if (currentView != null) {
        currentView.setBackgroundColor(color);
      }
    }
  }

  /**
   * Status bar height in pixels, recorded by the last apply path, or zero after a decline. The
   * view helpers add or subtract it when they run, so a zero value leaves offsets unchanged.
   */
  public static int statusBarHeight;

  /**
   * 功能描述: 设置沉浸式状态栏，并记录状态栏高度
   *
   * @param host 沉浸式宿主
   * @return 是否设置成功
   */
  public static boolean setImmersiveStatusBar(ImmersiveHost host) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 4);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 4, host);
    }
    // A zero flag mask or a blacklisted host zeroes the height, so later view shifts move nothing.
    // A null window returns false but keeps the previous height.
    if (ImmersiveConfig.getFlags() == 0 || host.isInImmersiveBlackList()) {
      statusBarHeight = 0;
      return false;
    }
    Window window = host.getWindow();
    if (window == null) {
      return false;
    }
    // Only API 21+ applies styling. MIUI is checked before Meizu, so a device flagged as both
    // takes the MIUI path. Navigation bar styling runs afterward whatever the status bar result
    // was.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      boolean result = false;
      if (isMiui) {
        result = applyMiuiImmersive("", host, window);
      } else if (isMeizu) {
        result = applyMeizuImmersive("", host, window);
      } else {
        result = applyDefaultImmersive("", host, window);
      }

      applyNavigationBarStyle(window, host);
      return result;
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // Below API 21, both branches decline and zero the height.
      statusBarHeight = 0;
      return false;
    } else {
      statusBarHeight = 0;
      return false;
    }
  }

  public static int getStatusBarHeight(Context mContext) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 2);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 2, mContext);
    }
    return ScreenUtils.getStatusBarHeight(mContext);
  }

  public static void fitSystemWindows(final View fitView) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 17);
    if (redirector != null) {
      redirector.redirect((short) 17, fitView);
      return;
    }
    if (fitView == null) {
      return;
    }
    fitView.setFitsSystemWindows(true);
  }


  public static void adjustTopMargin(final View topMarginView, final boolean isUp) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 19);
    if (redirector != null) {
      redirector.redirect((short) 19, topMarginView, isUp);
      return;
    }
    if (topMarginView == null) {
      return;
    }
    // The change is deferred to the first pre-draw so that layout params exist. The listener
    // removes itself, so it runs once per call, but each call adds a new listener; calling twice
    // therefore shifts the margin twice. For example, a top margin of 10 with a bar of 60 becomes
    // 70 when isUp is true, or -50 otherwise.
    topMarginView.getViewTreeObserver()
        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
          {
            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(36932, (short) 1);
            if (redirector1 != null) {
              redirector1.redirect((short) 1, new Object[]{this, topMarginView, Boolean.valueOf(isUp)});
            }
          }

          @Override
          public boolean onPreDraw() {
            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(36932, (short) 2);
            if (redirector1 != null) {
              return (Boolean) redirector1.redirect((short) 2, this);
            }
            topMarginView.getViewTreeObserver().removeOnPreDrawListener(this);
            ViewGroup.LayoutParams layoutParams = topMarginView.getLayoutParams();
            // The three concrete types are tested before the generic MarginLayoutParams branch
            // because all three extend it. Params that are not margin params stay unchanged, yet
            // requestLayout still runs.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
              RelativeLayout.LayoutParams relaLp = (RelativeLayout.LayoutParams) layoutParams;
              relaLp.setMargins(relaLp.leftMargin,
                  isUp ? relaLp.topMargin + statusBarHeight : relaLp.topMargin - statusBarHeight,
                  relaLp.rightMargin, relaLp.bottomMargin);
              topMarginView.setLayoutParams(relaLp);

            } else if (layoutParams instanceof FrameLayout.LayoutParams) {
              FrameLayout.LayoutParams frameLp = (FrameLayout.LayoutParams) layoutParams;
              frameLp.setMargins(frameLp.leftMargin,
                  isUp ? frameLp.topMargin + statusBarHeight : frameLp.topMargin - statusBarHeight,
                  frameLp.rightMargin, frameLp.bottomMargin);
              topMarginView.setLayoutParams(frameLp);
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
              LinearLayout.LayoutParams linearLp = (LinearLayout.LayoutParams) layoutParams;
              linearLp.setMargins(linearLp.leftMargin,
                  isUp ? linearLp.topMargin + statusBarHeight : linearLp.topMargin - statusBarHeight,
                  linearLp.rightMargin, linearLp.bottomMargin);
              topMarginView.setLayoutParams(linearLp);
            } else if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
              ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) layoutParams;
              marginLp.setMargins(marginLp.leftMargin,
                  isUp ? marginLp.topMargin + statusBarHeight : marginLp.topMargin - statusBarHeight,
                  marginLp.rightMargin, marginLp.bottomMargin);

              topMarginView.setLayoutParams(marginLp);
            }
            topMarginView.requestLayout();
            // Returning true lets the current frame draw with the new params.
            return true;
          }
        });
  }


  public static void expandForStatusBar(final View topExpandView) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 16);
    if (redirector != null) {
      redirector.redirect((short) 16, topExpandView);
      return;
    }
    if (topExpandView == null) {
      return;
    }
    topExpandView.getViewTreeObserver()
        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
          {
            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(36930, (short) 1);
            if (redirector1 != null) {
              redirector1.redirect((short) 1, this, topExpandView);
            }
          }

          @Override
          public boolean onPreDraw() {
            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(36930, (short) 2);
            if (redirector1 != null) {
              return (Boolean) redirector1.redirect((short) 2, this);
            }
            // Grows the view by statusBarHeight and pads its top by the same amount, so the
            // content keeps its place below the bar. For example, a height of 120 with a bar of 60
            // becomes a fixed 180 with 60 more top padding. The fixed height replaces any
            // match_parent or wrap_content setting.
            topExpandView.getViewTreeObserver().removeOnPreDrawListener(this);
            final float originHeight = topExpandView.getHeight();
            ViewGroup.LayoutParams layoutParams = topExpandView.getLayoutParams();
            layoutParams.height = (int) (originHeight + statusBarHeight);
            topExpandView.setPadding(topExpandView.getPaddingLeft(),
                topExpandView.getPaddingTop() + statusBarHeight,
                topExpandView.getPaddingRight(), topExpandView.getPaddingBottom());

            topExpandView.setLayoutParams(layoutParams);


            return true;
          }
        });
  }


  /**
   * 调整顶部Padding
   *
   * @param topPaddingView topPaddingView
   * @param isUp isUp
   */
  public static void adjustPaddingTop(final View topPaddingView, final boolean isUp) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 18);
    if (redirector != null) {
      redirector.redirect((short) 18, topPaddingView, isUp);
      return;
    }
    if (topPaddingView == null) {
      return;
    }
    topPaddingView.getViewTreeObserver()
        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
          {
            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(36931, (short) 1);
            if (redirector1 != null) {
              redirector1.redirect((short) 1, new Object[]{this, topPaddingView, Boolean.valueOf(isUp)});
            }
          }

          @Override
          public boolean onPreDraw() {
            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(36931, (short) 2);
            if (redirector1 != null) {
              return (Boolean) redirector1.redirect((short) 2, this);
            }
            topPaddingView.getViewTreeObserver().removeOnPreDrawListener(this);
            int paddingTop = topPaddingView.getPaddingTop();
            // isUp adds the bar height to the current top padding, otherwise it subtracts it; for
            // example, padding 8 with a bar of 60 gives 68 or -52. As with the margin helper, each
            // call queues one more shift.
            int curPaddingTop = isUp ? paddingTop + statusBarHeight : paddingTop - statusBarHeight;
            topPaddingView.setPadding(topPaddingView.getPaddingLeft(),
                curPaddingTop, topPaddingView.getPaddingRight(),
                topPaddingView.getPaddingBottom());
            topPaddingView.requestLayout();
            return true;
          }
        });
  }

  public static void clearPaddingFlag(View setView) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 13);
    if (redirector != null) {
      redirector.redirect((short) 13, setView);
      return;
    }
    if (setView == null) {
      return;
    }
    int tagId = ViewTagIds.immersivePaddingTag;
    // The tag is cleared only when it holds the marker, so other values stored under the same id
    // survive. Afterwards, applyPaddingOnce adjusts the view again.
    if (PADDING_HAVE_SET.equals(setView.getTag(tagId))) {
      setView.setTag(tagId, null);
    }
  }

  public static boolean applyMeizuImmersive(String tag, ImmersiveHost host,
      Window logicWindow) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 7);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 7, tag, host, logicWindow);
    }
    boolean result = false;
    // Swaps the translucent status bar for a drawn background so that setStatusBarColor takes
    // effect. Unlike the MIUI and default paths, this path is not gated by any flag bit, and its
    // result is whatever setDarkStatusIcon returns.
    logicWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    logicWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    ImmersiveKt.applyImmersiveMode(host, logicWindow);
    logicWindow.setStatusBarColor(host.getStatusBarColor());
    statusBarHeight = getStatusBarHeight(host.getContext());
    // A host in light mode gets dark icons; any other host gets light icons.
    if (host.isStatusBarLightMode()) {
      result = setDarkStatusIcon(host, true);
    } else {
      result = setDarkStatusIcon(host, false);
    }
    return result;
  }

  public static boolean applyMiuiImmersive(String tag, ImmersiveHost host,
      Window logicWindow) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 6);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 6, tag, host, logicWindow);
    }
    boolean result = false;
    // Gated by flag bit 1 (value 2); when that bit is clear, the height is zeroed and false is
    // returned.
    if ((ImmersiveConfig.getFlags() & 1 << 1) != 0) {
      logicWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      logicWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      ImmersiveKt.applyImmersiveMode(host, logicWindow);
      logicWindow.setStatusBarColor(host.getStatusBarColor());
      // Mode 3 passes the MIUI dark flag as both arguments, and mode 2 passes 0 with the dark
      // flag. The return value is ignored, so this path reports true even when the reflective call
      // fails or the API is 29 or higher.
      if (host.isStatusBarLightMode()) {
        setMiuiStatusBarMode(host, 3);
      } else {
        setMiuiStatusBarMode(host, 2);
      }
      statusBarHeight = getStatusBarHeight(host.getContext());
      result = true;
    } else {
      statusBarHeight = 0;
      result = false;
    }
    return result;
  }

  public static boolean applyDefaultImmersive(String tag, ImmersiveHost host,
      Window logicWindow) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 8);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 8, tag, host, logicWindow);
    }
    // On API 23+ the path is gated by bit 12 and uses the host's color. On API 21–22 it is gated
    // by bit 0, uses the gray default and skips applyImmersiveMode. With the default flags, only
    // the API 23+ branch applies.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if ((ImmersiveConfig.getFlags() & 1 << 12) != 0) {
        logicWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        logicWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // An exception from applyImmersiveMode is only logged; the path still sets the color and
        // the height and returns true.
        try {
          ImmersiveKt.applyImmersiveMode(host, logicWindow);
        } catch (Exception e) {
          LogUtils.logError(TAG, "setSystemUiVisibility", e);

        }

        logicWindow.setStatusBarColor(host.getStatusBarColor());
        statusBarHeight = getStatusBarHeight(host.getContext());
        return true;
      } else {
        statusBarHeight = 0;
        return false;
      }
    } else {
      // 低版本使用默认状态栏颜色
      if ((ImmersiveConfig.getFlags() & 1 << 0) != 0) {
        logicWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        logicWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        logicWindow.setStatusBarColor(ImmersiveConfig.getDefaultStatusBarColor());
        statusBarHeight = getStatusBarHeight(host.getContext());
        return true;
      } else {
        statusBarHeight = 0;
        return false;
      }
    }
  }

  // 通过MIUI私有的setExtraFlags设置状态栏样式
  public static boolean setMiuiStatusBarMode(ImmersiveHost host, int meizuNoui) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 10);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 10, host, meizuNoui);
    }
    // Returns false without acting when the device is not MIUI or runs API 29 (Q) or higher.
    if (!isMiui) {
      return false;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      return false;
    }
    Window winLayoutParams = host.getWindow();
    Class<? extends Window> clazz = winLayoutParams.getClass();
    try {
      int darkModeFlag;
      int darkModeAlternateWindowFlag;
      // The MIUI LayoutParams class and Window.setExtraFlags exist only on MIUI builds, so both
      // are reached by reflection. Mode 0 passes the transparent flag twice, and mode 1 passes the
      // transparent and dark flags twice. Any other mode, or any reflection failure caught below,
      // returns false.
      Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
      Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT");
      darkModeAlternateWindowFlag = field.getInt(layoutParams);
      field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
      darkModeFlag = field.getInt(layoutParams);
      Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
      switch (meizuNoui) {
        case 0:
          o.ʻ(extraFlagField, winLayoutParams, darkModeAlternateWindowFlag, darkModeAlternateWindowFlag);
          break;
        case 1:
          o.ʻ(extraFlagField, winLayoutParams, darkModeFlag | darkModeAlternateWindowFlag,
              darkModeFlag | darkModeAlternateWindowFlag);
          break;
        case 2:
          o.ʻ(extraFlagField, winLayoutParams, 0, darkModeFlag);
          break;
        case 3:
          o.ʻ(extraFlagField, winLayoutParams, darkModeFlag, darkModeFlag);
          break;
        default:
          return false;
      }
    } catch (NoSuchMethodException e) {
      return false;
    } catch (ClassNotFoundException e) {
      return false;
    } catch (NoSuchFieldException e) {
      return false;
    } catch (IllegalAccessException e) {
      return false;
    } catch (IllegalArgumentException e) {
      return false;
    } catch (InvocationTargetException invocationTargetException) {
      return false;
    }
    return true;

  }


  // 设置状态栏图标深浅色，低版本通过魅族私有字段实现
  public static boolean setDarkStatusIcon(ImmersiveHost host, boolean darkIcon) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 11);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 11, host, darkIcon);
    }

    // On API 24+ this replaces the decor view's whole system UI visibility. Dark icons get the
    // light-status-bar flag and light icons get VISIBLE, each plus LAYOUT_FULLSCREEN in
    // full-screen mode, so all other visibility bits already set are cleared.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      View decorView = host.getWindow().getDecorView();

      int meizuFlag = 0;
      if (host.isFullScreenMode()) {
        meizuFlag = meizuFlag | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
      }

      if (darkIcon) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | meizuFlag);
      } else {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE | meizuFlag);
      }
    } else {
      // Below API 24, reads the static Meizu dark-icon bit, sets or clears it in the window
      // attributes' meizuFlags, and writes the attributes back. A missing field or an access error
      // returns false.
      final Window window = host.getWindow();
      try {
        Window mWindow = window;
        WindowManager.LayoutParams winParams = mWindow.getAttributes();
        final Field darkFlag = WindowManager.LayoutParams.class
            .getDeclaredField(MEIZU_FLAG_DARK_STATUS_BAR_ICON);
        final Field meiFlags = WindowManager.LayoutParams.class
            .getDeclaredField(MEIZU_FLAGS);
        darkFlag.setAccessible(true);
        meiFlags.setAccessible(true);
        int instanceValue = darkFlag.getInt(null);
        int meiFlagsValue = meiFlags.getInt(winParams);
        if (darkIcon) {
          meiFlagsValue |= instanceValue;
        } else {
          meiFlagsValue &= (~instanceValue);
        }
        meiFlags.setInt(winParams, meiFlagsValue);
        mWindow.setAttributes(winParams);
      } catch (Exception e) {
        return false;
      }
    }
    return true;
  }

  /**
   * 为View应用一次沉浸式调整，已调整过的View不再重复处理
   *
   * @param applyFlagView 需要调整的View
   * @param roleListener 对应上层Activity角色
   * @param marginOrPadding 调整方式
   */
  public static void applyPaddingOnce(View applyFlagView, Context roleListener,
      int marginOrPadding) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 12);
    if (redirector != null) {
      redirector.redirect((short) 12, applyFlagView, roleListener, marginOrPadding);
      return;
    }
    // A null view or context does nothing. The marker is set before applyImmersive runs, so the
    // view counts as handled even when applyImmersive returns early for a non-host or disabled
    // context. Because isPadding is passed as true, types 2 and 3 always add the bar height.
    if (applyFlagView == null || roleListener == null) {
      return;
    }
    int tagId = ViewTagIds.immersivePaddingTag;
    boolean isSet = PADDING_HAVE_SET.equals(
        applyFlagView.getTag(tagId)) ? true : false;
    if (!isSet) {
      applyFlagView.setTag(tagId, PADDING_HAVE_SET);
      applyImmersive(applyFlagView, roleListener, marginOrPadding, true);
    }

  }

  public static void applyImmersive(View applyView, Object roleActivity, int type,
      boolean isPadding) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 15);
    if (redirector != null) {
      redirector.redirect((short) 15, new Object[]{applyView, roleActivity, Integer.valueOf(type), Boolean.valueOf(isPadding)});
      return;
    }
    // Anything that is not an Activity, including null, returns here, as do non-hosts.
    if (!(roleActivity instanceof Activity) || !isImmersiveActivity((Activity) roleActivity)) {
      return;
    }
    ImmersiveHelper.ImmersiveHost host = (ImmersiveHelper.ImmersiveHost) roleActivity;
    // Continues only for a host that is enabled, in full-screen mode and not blacklisted.
    if (!host.isImmersiveEnabled() || !host
        .isFullScreenMode() || host
        .isInImmersiveBlackList()) {
      return;
    }
    // Type 0 expands, 1 fits system windows, 2 shifts padding and 3 shifts margin. isPadding
    // chooses add (true) or subtract for types 2 and 3 and is ignored otherwise; any other type
    // does nothing.
    if (type == 0) {
      expandForStatusBar(applyView);
    } else if (type == 1) {
      fitSystemWindows(applyView);
    } else if (type == 2) {
      adjustPaddingTop(applyView, isPadding);
    } else if (type == 3) {
      adjustTopMargin(applyView, isPadding);
    }
  }

  public static void applyNavigationBarStyle(
      Window window, ImmersiveHost host) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, window, host);
      return;
    }
    // Skipped when the remote switch is off, the window is null, the API is below 26 (O), or
    // DeviceBrandUtil.isNioCar reports true.
    if (!RemoteValueConfig.isNaviDarkModeEnabled()
        || window == null) {
      return;
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
        || DeviceBrandUtil.isNioCar()) {
      return;
    }
    // Reads the current visibility so that only the light-navigation-bar bit changes and every
    // other flag is kept.
    int visibility = window.getDecorView()
        .getSystemUiVisibility();
    boolean isSetDarkMode = false;
    // The light-navigation-bar bit and a white bar are used only in night skin when the host does
    // not itself report a dark navigation bar. Every other case clears the bit and paints the bar
    // black.
    if (SkinHelper.isNightMode()
        && !host.isNavigationBarDarkMode()) {
      isSetDarkMode = true;
    }
    if (isSetDarkMode) {
      // 0x00000010 is the value of View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
      visibility |= 0x00000010;
    } else {
      visibility &= ~0x00000010;
    }
    window.getDecorView()
        .setSystemUiVisibility(visibility);
    window.setNavigationBarColor(isSetDarkMode ? Color.WHITE : Color.BLACK);
  }

  public static boolean isImmersiveActivity(Activity activity) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36935, (short) 20);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 20, activity);
    }
    // applyImmersive relies on this check before casting the activity to ImmersiveHost.
    if (activity instanceof ImmersiveHost) {
      return true;
    }
    return false;
  }


    // 去掉型号字符串中的冒号、括号、空格和引号
    public static String normalizeModel(String model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36938, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, (Object) model);
        } else if (model != null) {
            return model.replaceAll("[:{} \\[\\]\"']*", "");
        } else {
            return "";
        }
    }

    /**
     * @return 是否是状态栏透明黑名单机型
     */
    public static boolean isInImmersiveBlackList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36938, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2)).booleanValue();
        } else {
            // Device-level check, separate from host.isInImmersiveBlackList, which is what
            // setImmersiveStatusBar and applyImmersive consult.
            List<ImmersiveBlackDeviceInfo> blackDeviceInfoList = ImmersiveBlackConfig.getDeviceList();
            boolean isInImmersiveBlackList = false;
            try {
                // An entry matches only when its manufacturer equals
                // DeviceBrandUtil.getManufacturer() ignoring case and its normalized model equals
                // DeviceBrandUtil.getDeviceId() ignoring case. The device id itself is not
                // normalized. Entries rejected by StringUtil.isEmpty are passed over, and the
                // first match ends the scan.
                for (ImmersiveBlackDeviceInfo blackDeviceInfo : blackDeviceInfoList) {
                    boolean sameManufacturer = false;
                    boolean sameModel = false;
                    if (!StringUtil.isEmpty(blackDeviceInfo.manufacturer) && blackDeviceInfo.manufacturer.equalsIgnoreCase(DeviceBrandUtil.getManufacturer())) {
                        sameManufacturer = true;
                    }
                    if (sameManufacturer && !StringUtil.isEmpty(blackDeviceInfo.model) && normalizeModel(blackDeviceInfo.model).equalsIgnoreCase(DeviceBrandUtil.getDeviceId())) {
                        sameModel = true;
                    }
                    isInImmersiveBlackList = sameManufacturer && sameModel;
                    if (isInImmersiveBlackList) {
                        break;
                    }
                }
            } catch (ClassCastException e) {
                // A ClassCastException during the scan is logged, and the method returns false,
                // because a match would already have ended the loop.
                LogUtils.logError("isInImmersiveBlackList", "ClassCastException", e);
            }
            return isInImmersiveBlackList;
        }
    }

    /**
     * Non-host contexts, including null, give false. A host must be enabled, support title-bar
     * immersion and be in full-screen mode; unlike applyImmersive, this check does not consult the
     * blacklist.
     */
    public static boolean isFullScreenImmersive(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36938, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, (Object) context)).booleanValue();
        } else if (!(context instanceof ImmersiveHelper.ImmersiveHost)) {
            return false;
        } else {
            ImmersiveHelper.ImmersiveHost host = (ImmersiveHelper.ImmersiveHost) context;
            return host.isImmersiveEnabled() && host.isSupportTitleBarImmersive() && host.isFullScreenMode();
        }
    }
}
