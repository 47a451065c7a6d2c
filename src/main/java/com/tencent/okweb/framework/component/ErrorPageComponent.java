package com.tencent.okweb.framework.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.okweb.IconRes;
import com.tencent.okweb.LayoutIds;
import com.tencent.okweb.ViewIds;
import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.core.manager.OkWebManager;
import com.tencent.okweb.framework.widget.WebWidget;
import com.tencent.falco.utils.NetworkUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ErrorPageComponent implements PageComponent {
  public ViewGroup container;
  public Context context;
  public View overlayView;
  public TextView messageView;
  public BaseWebClient webClient;
  /**
   * The network check uses the application context. With no network, only a short toast appears;
   * otherwise the client's updateLoadingState(true) is called.
   */
  public View.OnClickListener retryListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The click handling is bracketed by EventCollector calls, one before and one after.
      EventCollector.getInstance().onViewClickedBefore(v);
      Context context = OkWebManager.getInstance().getApplication().getApplicationContext();
      if (!NetworkUtils.isNetworkConnected(context)) {
        Toast.makeText(context, "网络异常", 0).show();
      } else if (ErrorPageComponent.this.webClient != null) {
        ErrorPageComponent.this.webClient.updateLoadingState(true);
      }
      EventCollector.getInstance().onViewClicked(v);
    }
  };

  public ErrorPageComponent(ViewGroup container2) {
    this.container = container2;
    // The context comes from the passed view before any swap, so a null container leaves both
    // fields null.
    if (container2 != null) {
      this.context = container2.getContext();
      // A WebWidget is replaced by its parent, so the overlay is added next to the web view
      // instead of inside it.
      if (container2 instanceof WebWidget) {
        this.container = (ViewGroup) container2.getParent();
      }
    }
  }

  @Override
  public void onDestroy() {
    // Clearing the client first means a later retry tap only checks the network.
    this.webClient = null;
    if (this.messageView != null) {
      this.messageView.setOnClickListener(null);
      this.messageView.setOnLongClickListener(null);
    }
    if (this.container != null && this.overlayView != null) {
      this.container.removeView(this.overlayView);
    }
    // With overlayView null, the next showError inflates and adds a new overlay.
    this.overlayView = null;
  }

  @Override
  public void setClient(BaseWebClient client) {
    this.webClient = client;
  }

  @Override
  public void hide() {
    if (this.overlayView != null) {
      this.overlayView.setVisibility(View.GONE);
    }
  }

  @Override
  public void showError(String statuCode, String errMsg, boolean needTitleBar) {
    if (this.overlayView == null) {
      // Inflated only on the first call; later calls reuse the view and change only its text and
      // listener.
      this.overlayView = LayoutInflater.from(this.context).inflate(LayoutIds.emptyLayout, null);
      this.overlayView.setBackgroundColor(-855310);
      // Swallows clicks so they do not reach the page underneath.
      this.overlayView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
      });
      // -1 is MATCH_PARENT in both directions, so the overlay fills the container.
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
      this.overlayView.setLayoutParams(layoutParams);
      this.container.addView(this.overlayView);
      this.messageView = (TextView) this.overlayView.findViewById(ViewIds.messageTextId);
      // The icon goes in the top drawable slot, above the message text.
      this.messageView.setCompoundDrawablesWithIntrinsicBounds(0, IconRes.emptyIcon, 0, 0);
    }
    this.messageView.setText(errMsg);
    // needTitleBar decides whether tapping the message retries; false also removes a retry
    // listener set earlier.
    if (needTitleBar) {
      this.messageView.setOnClickListener(this.retryListener);
    } else {
      this.messageView.setOnClickListener(null);
    }
    this.overlayView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideOverlay(boolean show) {
    // Ignores show and always hides, the same as hide.
    if (this.overlayView != null) {
      this.overlayView.setVisibility(View.GONE);
    }
  }

  @Override
  public void showMessage(String errMsg) {
    // Reuses the error overlay with an empty status code and tap-to-retry enabled.
    showError("", errMsg, true);
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onUrlChanged(String url) {
  }
}
