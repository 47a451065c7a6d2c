/*
 * Base fragment for Hippy pages. It routes video logic, list view access and pause handling
 * through one HippyPageVideoController, which wraps a HippyPageViewManager. The controller is
 * created when the view is created, or earlier if intent data carries an Item. It is registered
 * for page lifecycle callbacks and set to null once the view is destroyed. While it is null, every
 * accessor returns null or does nothing. The page's root view must be a
 * HippyFragmentContainerView.
 */
package com.tencent.news.hippy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.api.PageType;
import com.tencent.news.hippy.list.HippyListLayouts;
import com.tencent.news.hippy.preload.HippyPageIdProvider;
import com.tencent.news.hippy.ui.view.QNListView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.video.playlogic.PlayLogicHost;

/**
 * Hippy fragment
 */
public abstract class AbsHippyBaseFragment extends AbsBaseFragment implements HippyPageIdProvider {

  public HippyMethodHandler hippyHelper;

  public HippyListItemHost hippyController;

  public AbsHippyBaseFragment() {
  }

  public abstract String getHippyPageName();

  /**
   * The null check means an Item set during intent parsing before onPageCreateView stays on the
   * same controller that is later registered.
   */
  private void initController() {
    if (hippyController == null) {
      hippyController = new HippyPageVideoController(this, new HippyPageViewManager(this));
    }
  }

  @Override
  public int getLayoutResID() {
    return HippyListLayouts.hippyListItemLayout;
  }

  public void onHippyResume() {
  }

  @Override
  public void onPageCreateView() {
    initController();
    // The controller is registered before the super call, so it is already in place when the base
    // class runs its create step.
    registerPageLifecycleBehavior(hippyController);
    super.onPageCreateView();
  }

  @Override
  public void onPageDestroyView() {
    super.onPageDestroyView();
    // The controller is unregistered after the base teardown and then cleared, so the next view
    // creation builds a fresh one.
    unRegisterPageLifecycleBehavior(hippyController);
    hippyController = null;
  }

  @Override
  public void onParseIntentData(@Nullable Intent intent) {
    if (intent == null) {
      return;
    }
    Bundle extras = intent.getExtras();
    if (extras == null) {
      return;
    }
    // Only an Item stored under this extras key is used. A missing key or any other type leaves
    // the controller untouched.
    Object item = extras.get("com.tencent.news.detail");
    if (item instanceof Item) {
      initController();
      hippyController.setItem((Item) item);
    }
  }

  @NonNull
  @Override
  public PageType getNavPageType() {
    return PageType.NONE;
  }

  public @Nullable
  PlayLogicHost getVideoPlayLogic() {
    if (hippyController == null) {
      return null;
    }
    return hippyController.getVideoLogic();
  }

  @Nullable
  public QNListView getListView() {
    if (hippyController == null) {
      return null;
    }
    return hippyController.getListView();
  }

  public void setListView(QNListView listView) {
    if (hippyController == null) {
      return;
    }
    hippyController.setListView(listView);
  }

  public void onHippyPause() {
    if (hippyController == null) {
      return;
    }
    // Pausing releases the controller's resources but keeps the controller itself.
    hippyController.onRelease();
  }

  public HippyMethodHandler getHippyHelper() {
    // Created once and kept for the fragment's whole life, unlike the controller, which is rebuilt
    // for each view.
    if (hippyHelper == null) {
      hippyHelper = new HippyMethodHandler(this);
    }
    return hippyHelper;
  }

  @Nullable
  public HippyListItemHost getHippyController() {
    return hippyController;
  }

  public boolean isFeatureEnabled(String feature) {
    // No feature is enabled unless a subclass overrides this.
    return false;
  }

  public HippyFragmentContainerView getContainerView() {
    View root = mRoot;
    // The decorator's skin view takes precedence over mRoot whenever a decorator exists.
    if (mPageDecorator != null) {
      root = mPageDecorator.getSkinView();
    }
    if (root instanceof HippyFragmentContainerView) {
      return (HippyFragmentContainerView) root;
    } else {
      // Also thrown when the chosen view is null, since null fails the instanceof check.
      throw new NullPointerException("inflate HippyFragmentContainerView error!!!");
    }
  }

  @Override
  public View getRootView() {
    // Returns the container view, so this throws under the same conditions as getContainerView.
    return getContainerView();
  }

}
