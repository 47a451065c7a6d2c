/*
 * A theme panel whose constructor and applyTheme accept their arguments and do nothing.
 */
package com.tencent.news.ui.debug;

import android.app.Activity;
import android.content.Context;

import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class DebugThemePanel {

    public DebugThemePanel(Activity activity) {}

    public void applyTheme(ThemeSettingsHelper themeSettingsHelper, Context context) {}
}
