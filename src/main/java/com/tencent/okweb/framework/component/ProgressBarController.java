package com.tencent.okweb.framework.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.widget.WebLoadProgressBar;
import com.tencent.okweb.thread.OkWebThread;
import com.tencent.okweb.utils.DensityUtils;
import com.tencent.okweb.utils.LogUtils2;

public class ProgressBarController implements PageComponent {
  /**
   * When false, hideOverlay never starts the bar, and cancelProgress hides it instead of
   * completing it.
   */
  public boolean enabled;
  public ViewGroup container;
  public boolean progressing;
  public WebLoadProgressBar progressBar;
  public Runnable progressTicker;
  /**
   * 0 means the 45dp default is used. It is still 0 when the constructor calls attachTo.
   */
  public int topMarginPx;

  public ProgressBarController(ViewGroup container2) {
    this.progressing = false;
    this.enabled = true;
    this.progressTicker = new Runnable() {
      @Override
      public void run() {
        if (ProgressBarController.this.progressBar != null) {
          int currentProgress = ProgressBarController.this.progressBar.getProgress();
          int size = ProgressBarController.this.stepSize(currentProgress);
          // Stops at 500 or when the step is 0; otherwise it sets the new value and reposts
          // itself. From 0, it climbs by 6 to 336, then by 1 to 470, then stops there until
          // cancelProgress.
          if (currentProgress >= 500 || size <= 0) {
          } else {
            ProgressBarController.this.progressBar.setProgress(currentProgress + size);
            OkWebThread.postMainDelayed(this, 1);
          }
        }
      }
    };
    attachTo(container2);
  }

  @Override
  public void onDestroy() {
    // Unschedules the ticker, removes the bar and resets progressing, so a later attachTo builds a
    // new bar.
    OkWebThread.removeMain(this.progressTicker);
    if (!(this.container == null || this.progressBar == null)) {
      this.container.removeView(this.progressBar);
    }
    this.progressBar = null;
    this.progressing = false;
  }

  @Override
  public void setClient(BaseWebClient client) {
  }

  @Override
  public void onResume() {
  }

  @Override
  public void hide() {
    cancelProgress();
  }

  @Override
  public void showError(String statuCode, String errMsg, boolean needTitleBar) {
    cancelProgress();
  }

  @Override
  public void hideOverlay(boolean show) {
    if (!this.enabled) {
      return;
    }
    // The bar starts only for show=true and only once per load, until cancelProgress clears progressing.
    if (!show || this.progressing) {
    } else {
      this.progressing = true;
      // Removing before posting keeps at most one ticker queued.
      OkWebThread.removeMain(this.progressTicker);
      this.progressBar.setVisibility(View.VISIBLE);
      OkWebThread.postMain(this.progressTicker);
    }
  }

  @Override
  public void showMessage(String errMsg) {
    cancelProgress();
  }

  @Override
  public void onUrlChanged(String url) {
  }

  public final void attachTo(ViewGroup container2) {
    if (container2 != null) {
      this.container = container2;
      // A later call with a bar present only replaces the container field; the bar stays in the
      // view it was first added to.
      if (this.progressBar == null) {
        Context context = container2.getContext();
        this.progressBar = new WebLoadProgressBar(context);
        this.progressBar.setMax(500);
        this.progressBar.setProgress(0);
        // The bar is full width, 2dp high, and 45dp from the top unless topMarginPx is set.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, DensityUtils.dpToPx(context, 2.0f));
        layoutParams.topMargin = this.topMarginPx == 0 ? DensityUtils.dpToPx(context, 45.0f) : this.topMarginPx;
        this.progressBar.setLayoutParams(layoutParams);
        this.container.addView(this.progressBar);
        // Added hidden; it becomes visible only when hideOverlay starts a load.
        this.progressBar.setVisibility(View.GONE);
      }
    }
  }

  public final void cancelProgress() {
    // Expects progressBar to be non-null, as it is between attachTo with a container and
    // onDestroy.
    OkWebThread.removeMain(this.progressTicker);
    this.progressing = false;
    // Only a visible bar needs ending.
    if (this.progressBar.getVisibility() != View.GONE) {
      if (!this.enabled) {
        this.progressBar.setVisibility(View.GONE);
      } else {
        finishProgress();
      }
    }
  }

  public final void finishProgress() {
    int currentProgress = this.progressBar.getProgress();
    // For example, a bar stalled at 470 is set to 500 through the two-argument setProgress. A bar
    // already at 500 that is visible (0 is VISIBLE) gets finish instead.
    if (currentProgress < 500) {
      LogUtils2.logInfo("ProgressBarController", "progressBarEnd: currentProgress is " + currentProgress);
      this.progressBar.setProgress(500, 100);
    } else if (this.progressBar.getVisibility() == 0) {
      this.progressBar.finish();
    }
  }

  // The bar advances more slowly as it nears the end, then stalls.
  public final int stepSize(int current) {
    // For example, 330 gives 6, 336 gives 1, and 470 or above gives 0.
    if (((double) current) < 333.0d) {
      return 6;
    }
    if (((double) current) < 470.0d) {
      return 1;
    }
    if (((double) current) >= 470.0d) {
      return 0;
    }
    return 6;
  }
}
