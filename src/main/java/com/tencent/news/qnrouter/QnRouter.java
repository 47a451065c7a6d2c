/*
 * Static routing entry points: getRouter returns a cached ModuleLoadListener from
 * SoftRouterHolder, setDebugMode passes its flag to RouterInitializer, and the createRequest
 * methods turn a Uri or a URL string into a ComponentRequest through RouteRequestFactory. The
 * fragment methods remove a fragment through its activity's support FragmentManager, allowing
 * state loss.
 */
package com.tencent.news.qnrouter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.news.qnrouter.base.RouteRequestFactory;
import com.tencent.news.qnrouter.component.request.ComponentRequest;
import com.tencent.news.qnrouter.utils.RouterInitializer;

public class QnRouter {

  public static ModuleLoadListener getRouter() {
    return SoftRouterHolder.INSTANCE.getCached();
  }

  public static void setDebugMode(boolean isDebug) {
    RouterInitializer.init(isDebug);
  }

  public static void closeFragment(@NonNull Fragment fragment) {
    // Zero animation ids mean no custom animation; closeFragment always commits at once.
    closeFragment(fragment, 0, 0);
  }

  public static void closeFragment(@NonNull Fragment fragment, @AnimRes int enterAnim, @AnimRes int exitAnim) {
    removeFragment(fragment, true, enterAnim, exitAnim);
  }

  /**
   * 关闭当前页面
   *
   * @param fragment    当前页面
   * @param immediately true: 立即关闭，false: 异步关闭
   */
  public static void removeFragment(@NonNull Fragment fragment, boolean immediately, @AnimRes int enterAnim, @AnimRes int exitAnim) {
    // A fragment that is not attached has no activity, so nothing happens.
    FragmentActivity activity = fragment.getActivity();
    if (activity == null) {
      return;
    }
    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(enterAnim, exitAnim)
        .remove(fragment);
    // commitNowAllowingStateLoss applies the removal before returning; commitAllowingStateLoss
    // only schedules it, so the fragment is still attached right after the call.
    if (immediately) {
      transaction.commitNowAllowingStateLoss();
    } else {
      transaction.commitAllowingStateLoss();
    }
  }


  public static ComponentRequest createRequest(@NonNull Context context, @NonNull Uri uri) {
    return RouteRequestFactory.fromUri(context, uri);
  }

  /**
   * 根据url构建ComponentRequest，可用于startPage
   *
   * @param context Context
   * @param url     url
   * @return {@link ComponentRequest}
   */
  public static ComponentRequest createRequestFromUrl(@NonNull Context context, @NonNull String url) {
    // A null or empty url becomes Uri.EMPTY instead of being parsed; "a/b" is parsed as given.
    return createRequest(context, TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url));
  }
}
