/*
 * Invisible, text-less button placed by absolute left/top margins inside a relative layout.
 * Clicking it, once app info has been set, makes sure a shared download bar exists and asks the
 * download proxy for an action. The setters must supply the app info and the proxy before a click
 * does anything beyond click collection.
 */
package com.tencent.ads.legonative.widgetxj;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.tencent.ads.legonative.DeviceDetails;
import com.tencent.ads.legonative.LNProperty;
import com.tencent.ads.legonative.LNRenderer;
import com.tencent.ads.legonative.LNWidget;
import com.tencent.ads.legonative.event.EventController;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.service.AppInfo;
import com.tencent.ads.legonative.service.DownloadProxy;
import com.tencent.ads.legonative.widget.LNProgressbar;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

public class XJHotArea extends Button implements LNWidget, View.OnClickListener {
	private String target_url = "";

	/**
	 * The left and top offsets become margins on wrap-content params, while the width and height
	 * go to the view itself.
	 */
	public XJHotArea(Context context, int left, int top, int width, int height) {
		super(context);
		this.context = context;
		this.setWidth(width);
		this.setHeight(height);

		RelativeLayout.LayoutParams rellayout = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rellayout.setMargins(left, top, 0, 0);

		this.setLayoutParams(rellayout);
		this.setBackgroundColor(Color.TRANSPARENT);
		// Empty text and a transparent background keep only the tap target visible.
		this.setText("");
		this.setOnClickListener(this);

	}

	private DownloadProxy downloadProxy = null;
	public Context context;

	private AppInfo globalAppInfo;// 应用的信息

	@Override
	public void onClick(View view) {
		EventCollector.getInstance().onViewClickedBefore(view);
		// Without app info, a click is only collected; no bar is created and no download is
		// requested.
		if (globalAppInfo != null) {
			EventController eventController = EventController.find(this);

			// Reuses the shared download bar if one is already registered; otherwise it builds a
			// blue, full-width, 150 px bar with white text, registers it for events and publishes
			// it as the shared bar.
			if ((downloadBtn = DeviceDetails.INSTANCE.getDownloadBar()) == null) {
				downloadBtn = new LNProgressbar(getContext());
				List<LNProperty> data = new ArrayList<LNProperty>();
				data.add(new LNProperty("backgroundColor", Color.BLUE,
						-1, -1));
				data.add(new LNProperty("textColor", Color.WHITE,
						-1, -1));
				data.add(new LNProperty("borderRadius", 0, -1,
						-1));
				data.add(new LNProperty("fontSize", 17, -1,
						-1));
				data.add(new LNProperty("text", "", -1,
						-1));
				downloadBtn.applyProperties(data);

				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						150);
				downloadBtn.setLayoutParams(params);

				downloadBtn.setAppInfo(globalAppInfo);
				downloadBtn.setGravity(Gravity.TOP);
				if (eventController != null) {
					eventController.addHandler(downloadBtn);
				}

				DeviceDetails.INSTANCE.setDownloadBar(downloadBtn);
			}

			// The download is requested even when the bar was just created, as long as a proxy was
			// set.
			if (downloadProxy != null) {
				downloadProxy
						.requestDownloadAction(0);
			}

		}
		EventCollector.getInstance().onViewClicked(view);
	}

	@Override
	public int getWidgetHeight() {
		return 0;
	}

	@Override
	public void applyRenderer(LNRenderer renderer) {

	}

	@Override
	public int getWidgetWidth() {
		return 0;
	}

	@Override
	public String getWidgetId() {
		return null;
	}

	@Override
	public boolean interceptProperty(String property) {
		return false;
	}

	@Override
	public void setWidgetHeight(int height) {

	}

	@Override
	public void setWidgetWidth(int width) {

	}

	@Override
	public void applyProperties(List<LNProperty> properties) {

	}

	@Override
	public boolean onEvent(EventMessage eventMessage) {

		return false;
	}

	/**
	 * Field initializers run before the rest of the constructor body, so this captures whatever
	 * shared bar exists at construction. `onClick` refreshes it before use.
	 */
	private LNProgressbar downloadBtn = DeviceDetails.INSTANCE.getDownloadBar();

	public void setUrl(String url) {
		target_url = url;
	}

	public void setAppInfo(AppInfo appInfo) {
		this.globalAppInfo = appInfo;
	}

	public void setDownloadProxy(DownloadProxy downloadProxy) {
		this.downloadProxy = downloadProxy;
	}

}
