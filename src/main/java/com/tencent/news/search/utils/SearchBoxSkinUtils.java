/*
 * Applies a skin background and height to search box views. applySearchBoxSkin first sets a themed
 * background resource. If the view then has a background, it binds a SearchBoxSkinListener, so
 * that SearchViewUtils.setSearchBackground runs again on each skin change, and it also calls that
 * method once right away. The listener keeps the dark-mode flag it was built with and does nothing
 * when get() returns no view.
 */
package com.tencent.news.search.utils;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.skin.core.WeakSkinHolder;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.SkinUtil;

public class SearchBoxSkinUtils {

  /**
   * Uses the non-dark variant.
   */
  public static void applySearchBoxSkin(View searchBox) {
    applySearchBoxSkin(searchBox, false);
  }

  public static void applySearchBoxSkin(View searchBox, boolean isDarkMode) {
    if (searchBox == null) {
      return;
    }

    SkinUtil.setViewBackgroundRes(searchBox, SearchThemeRes.getBackgroundRes());

    if (SearchViewUtils.hasBackground(searchBox)) {
      SkinHelper.bindSkin(searchBox, new SearchBoxSkinListener(searchBox, isDarkMode));
      SearchViewUtils.setSearchBackground(searchBox, isDarkMode);
    }
  }

  /**
   * SearchBox改变皮肤
   */
  public static class SearchBoxSkinListener extends WeakSkinHolder<View> {

    public boolean isDarkMode;

    public SearchBoxSkinListener(View search, boolean isDarkMode) {
      super(search);
      this.isDarkMode = isDarkMode;
    }

    @Override
    public void applySkin() {
      View view = get();
      if (view == null) {
        return;
      }

      SearchViewUtils.setSearchBackground(view, isDarkMode);
    }
  }

  public static void applyBoxHeight(View parentView) {
    if (parentView == null) {
      return;
    }

    ViewGroup.LayoutParams params = parentView.getLayoutParams();
    if (params == null) {
      return;
    }
    // The height becomes the theme's divider height in pixels; a view without layout params is
    // left unchanged.
    params.height = SearchThemeRes.getDividerHeightPx();
    parentView.setLayoutParams(params);
  }


  /**
   * The channel bar's search layer while pressed: the search box skin with the tab-skin colour,
   * as the dark-mode variant applies it.
   */
  public static void applyPressedSkin(View searchBarLayer) {
    applySearchBoxSkin(searchBarLayer, true);
  }
}
