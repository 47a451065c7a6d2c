/*
 * Builds a fixed download bar for an app ad from a JSON config. `applyProperties` collects the
 * config, the download proxy and an id, then calls `updateConfig`. `updateConfig` fills the app
 * name, description, logo URL and size from the config, falling back to the proxy's app info. It
 * then builds the layout named by `buttonStyle` and syncs the button with the proxy's state.
 * Later, event 30020 fills any of the four fields still empty and pushes them into the views on
 * the main thread.
 */
package com.tencent.ads.legonative.widgetxj;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ads.legonative.DeviceDetails;
import com.tencent.ads.legonative.LNError;
import com.tencent.ads.legonative.LNProperty;
import com.tencent.ads.legonative.LNRenderer;
import com.tencent.ads.legonative.LNWidget;
import com.tencent.ads.legonative.event.EventController;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.loader.ResourceLoader;
import com.tencent.ads.legonative.service.AppInfo;
import com.tencent.ads.legonative.service.DownloadProxy;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;
import com.tencent.ads.legonative.widget.LNProgressbar;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XJFixedButton extends RelativeLayout implements LNWidget,
		ResourceLoader.LoadListener {
	private final String TAG = XJFixedButton.class.getSimpleName();

	/**
	 * Bound to the main looper so that updates triggered from `onEvent` touch the views on the UI
	 * thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private JSONObject content;
	private JSONObject style;

	/**
	 * Built from the config's `content` object by `parseAppInfo`. `globalAppInfo` below comes from
	 * the download proxy or from event 30020.
	 */
	private AppInfo appInfo = null;
	private AppInfo globalAppInfo = null;
	private int gravity = Gravity.BOTTOM;

	private DownloadProxy downloadProxy = null;
	private LNProgressbar downloadBtn = null;
	private XJImageView logo = null;
	private TextView name = null;
	private TextView size = null;
	private TextView describe = null;
	private String widgetId;
	/**
	 * These four values are filled once: each loader only writes a field while it is still empty
	 * (or, for `fileSize`, while it is not positive), so the first source to supply a value wins.
	 */
	private String logoUrl = "";
	private String strName = "";
	private String description = "";
	private long fileSize = 0;

	private int widgetHeight;
	private int screenWidth = DeviceDetails.INSTANCE.getScreenWidth();
	/**
	 * For example, a 1080 px wide screen gives 1080 * 0.024 = 25.92, truncated to a 25 px margin.
	 */
	private int margin = (int) ((double) screenWidth * MARGIN_TO_SCREEN_WIDTH);

	private static final double BUTTON_WIDTH_TO_SCREEN_WIDTH = 0.2;
	private static final double BUTTON_HEIGHT_TO_SCREEN_WIDTH = 0.09333333333333334;
	private static final double WIDGET_HEIGHT_TO_SCREEN_WIDTH_TYPE1 = 0.2;
	private static final double WIDGET_HEIGHT_TO_SCREEN_WIDTH_TYPE2 = 0.16;
	private static final double MARGIN_TO_SCREEN_WIDTH = 0.024;

	private static final String TYPE1_DOWNLOAD_BUTTON_TEXT = "下载";
	private static final String TYPE2_DOWNLOAD_BUTTON_TEXT = "立即下载";
	private static final String COLOR_BACKGROUND = "#FFFFFF";
	private static final String COLOR_NAME = "#323232";
	private static final String COLOR_SIZE = "rgba(0,0,0,0.5)";
	private static final String COLOR_DESCRIBE = "rgba(0,0,0,0.8)";
	private static final int NAME_TEXT_SIZE = 22;
	private static final int SIZE_TEXT_SIZE = 14;
	private static final int DESCRIBE_TEXT_SIZE = 14;
	private static final int ROUND_CORNER_RADIUS = 20;

	public XJFixedButton(Context context) {
		super(context);
		this.setBackgroundColor(Utils.parseColor(COLOR_BACKGROUND));
	}

	@Override
	public void applyProperties(List<LNProperty> list) {
		JSONObject jsonObject = null;
		for (LNProperty property : list) {
			if ("config".equals(property.getName())) {
				if (property.getValue() instanceof JSONObject) {
					jsonObject = (JSONObject) property.getValue();
				}
			} else if ("appInfo".equals(property.getName())) {
				if (property.getValue() != null
						&& property.getValue() instanceof DownloadProxy) {
					downloadProxy = (DownloadProxy) property.getValue();
					globalAppInfo = downloadProxy.getAppInfo();
				}
			} else if ("id".equals(property.getName())) {
				widgetId = property.getValueString();
			}
		}

		// Generates an id when none was given or it was empty, so `getWidgetId` returns a
		// non-empty value after this call.
		if (TextUtils.isEmpty(widgetId)) {
			widgetId = Utils.makeWidgetId(this);
		}

		if (jsonObject != null) {
			updateConfig(jsonObject);
		}
	}

	@Override
	public void applyRenderer(LNRenderer renderer) {

	}

	@Override
	public int getWidgetWidth() {
		return 0;
	}

	@Override
	public void setWidgetWidth(int width) {

	}

	@Override
	public int getWidgetHeight() {
		return 0;
	}

	@Override
	public void setWidgetHeight(int height) {

	}

	@Override
	public boolean interceptProperty(String property) {
		return false;
	}

	public void setJson(JSONObject json) {

	}

	@Override
	public Object getTag(int key) {
		if (key == 2001) {
			if (gravity == Gravity.BOTTOM) {
				return 10004;
			} else if (gravity == Gravity.TOP) {
				return 10002;
			}
		}

		return super.getTag(key);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Announces the widget with event 31000 each time it is attached to a window.
		EventController.find(this).postEvent(
				EventMessage.makeEvent(31000, this));
	}

	@Override
	public boolean onEvent(EventMessage message) {
		switch (message.getId()) {
		case 30020: {
			if (message.getMessage() instanceof AppInfo) {
				globalAppInfo = (AppInfo) message.getMessage();

				// The runnable reads `globalAppInfo` when it runs, not when it was posted. So a
				// later 30020 event arriving before it executes wins.
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (globalAppInfo == null) {
							return;
						}

						// An exception while filling a view is logged and stops the remaining
						// fills for this event.
						try {
							if (TextUtils.isEmpty(strName)) {
								strName = globalAppInfo.getName();
								name.setText(strName);
							}

							if (TextUtils.isEmpty(description)) {
								description = globalAppInfo.getDescription();
								if (description != null) {
									// Line breaks become spaces so the one-line description view
									// does not wrap or cut at a newline.
									description = description.replace("\n", " ")
											.replace("\r", " ");
								}

								if (describe != null) {
									describe.setText(description);
								}
							}

							if (TextUtils.isEmpty(logoUrl)) {
								logoUrl = globalAppInfo.getLogoUrl();
								logo.setUrl(logoUrl);
							}

							// A size of zero or less counts as unknown and is taken from the proxy
							// info.
							if (fileSize <= 0) {
								fileSize = globalAppInfo.getFileSize();
								size.setText(Utils.size2String(fileSize));
							}
						} catch (Exception e) {
							Log.e(TAG, e);
						}
					}
				});
			}
		}
			break;

		default:
			break;
		}

		return false;
	}

	/**
	 * The type is always 0 and missing keys give empty strings and size 0. optLong keeps file
	 * sizes above about 2 GB intact.
	 */
	private void parseAppInfo(JSONObject jsonObject) {
		String appName = "";
		String appDesc = "";
		String appLogoUrl = "";
		long appFileSize = 0;

		JSONObject jsonContent = jsonObject.optJSONObject("content");
		if (jsonContent != null) {
			appDesc = jsonContent.optString("desc");
			appFileSize = jsonContent.optLong("fileSize");
			appLogoUrl = jsonContent.optString("logoUrl");
			appName = jsonContent.optString("name");
		}

		int appType = 0;

		appInfo = new AppInfo(appName, appDesc, appLogoUrl, appType,
				appFileSize);
	}

	/**
	 * Copies config-supplied values into any field still empty. It runs before
	 * `loadGlobalAppInfo`, so config values take precedence over the proxy's.
	 */
	private void loadAppInfo() {
		if (appInfo == null) {
			return;
		}

		if (TextUtils.isEmpty(strName)) {
			strName = appInfo.getName();
		}

		if (TextUtils.isEmpty(description)) {
			description = appInfo.getDescription();
		}

		if (TextUtils.isEmpty(logoUrl)) {
			logoUrl = appInfo.getLogoUrl();
		}

		if (fileSize <= 0) {
			fileSize = appInfo.getFileSize();
		}
	}

	/**
	 * Second fallback: fills any field that both earlier values and the config left empty.
	 */
	private void loadGlobalAppInfo() {
		if (globalAppInfo == null) {
			return;
		}

		if (TextUtils.isEmpty(strName)) {
			strName = globalAppInfo.getName();
		}

		if (TextUtils.isEmpty(description)) {
			description = globalAppInfo.getDescription();
		}

		if (TextUtils.isEmpty(logoUrl)) {
			logoUrl = globalAppInfo.getLogoUrl();

		}

		if (fileSize <= 0) {
			fileSize = globalAppInfo.getFileSize();
		}
	}

	private void loadType2() {
		// Full-width bar whose height is 16% of the screen width, for example 172 px on a 1080 px
		// screen.
		widgetHeight = (int) ((double) screenWidth * WIDGET_HEIGHT_TO_SCREEN_WIDTH_TYPE2);
		FrameLayout.LayoutParams frameLayout_params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, widgetHeight);
		// Only an explicit `bottom` pins the bar to the bottom of a parent frame. Any other value
		// keeps the default gravity of the layout params.
		if (content.optString("position").equals("bottom")) {
			frameLayout_params.gravity = Gravity.BOTTOM;
		}

		this.setLayoutParams(frameLayout_params);

		// The button label comes from the config's `text`, falling back to the default long label.
		String text = content.optString("text", TYPE2_DOWNLOAD_BUTTON_TEXT);
		downloadBtn = new LNProgressbar(getContext(), text);
		// Registers this button as the shared download bar and as an event handler so download
		// progress events reach it.
		DeviceDetails.INSTANCE.setDownloadBar(downloadBtn);
		EventController.find(this).addHandler(downloadBtn);

		RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The button fills the bar minus one margin on every side.
		relativeLayout_params.setMargins(margin, margin, margin, margin);
		downloadBtn.setLayoutParams(relativeLayout_params);
		addView(downloadBtn);

		// Without a style object the button gets no colours, but still gets its id and click handler.
		if (style != null) {
			List<LNProperty> data = new ArrayList<LNProperty>();
			data.add(new LNProperty(
					"backgroundColor",
					Utils.parseColor(style.optString("backgroundColor")),
					-1, -1));
			data.add(new LNProperty("textColor", Utils.parseColor(style
					.optString("color")), -1,
					-1));
			data.add(new LNProperty("borderRadius", ROUND_CORNER_RADIUS,
					-1, -1));
			downloadBtn.applyProperties(data);
		}

			// Id 1 is the anchor the type 1 layout uses for its text views, which are placed left
			// of and start of it.
			downloadBtn.setId(1);

			downloadBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The collector hooks surround the click. A download action is requested only
					// when a proxy was supplied.
					EventCollector.getInstance().onViewClickedBefore(v);
					if (downloadProxy != null) {
						downloadProxy
								.requestDownloadAction(0);
					}
					EventCollector.getInstance().onViewClicked(v);
				}
			});
	}

	private void loadType1() {
		// Bar height is 20% of the screen width. On a 1080 px screen that is 216 px, with a
		// right-aligned button of 216 × 100 px.
		widgetHeight = (int) ((double) screenWidth * WIDGET_HEIGHT_TO_SCREEN_WIDTH_TYPE1);
		FrameLayout.LayoutParams frameLayout_params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, widgetHeight);
		if (content.optString("position").equals("bottom")) {
			frameLayout_params.gravity = Gravity.BOTTOM;
		}

		this.setLayoutParams(frameLayout_params);
		downloadBtn = new LNProgressbar(getContext(),
				TYPE1_DOWNLOAD_BUTTON_TEXT);
		DeviceDetails.INSTANCE.setDownloadBar(downloadBtn);
		EventController.find(this).addHandler(downloadBtn);
		// The button width and height scale with the screen width, not the bar height.
		RelativeLayout.LayoutParams downloadBtn_params = new RelativeLayout.LayoutParams(
				(int) ((double) screenWidth * BUTTON_WIDTH_TO_SCREEN_WIDTH),
				(int) ((double) screenWidth * BUTTON_HEIGHT_TO_SCREEN_WIDTH));

		downloadBtn_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		downloadBtn_params.addRule(RelativeLayout.CENTER_VERTICAL);
		downloadBtn_params.setMargins(margin, 0, margin, 0);
		downloadBtn.setLayoutParams(downloadBtn_params);
		addView(downloadBtn);

		if (style != null) {
			List<LNProperty> data = new ArrayList<LNProperty>();
			data.add(new LNProperty(
					"backgroundColor",
					Utils.parseColor(style.optString("backgroundColor")),
					-1, -1));
			data.add(new LNProperty("textColor", Utils.parseColor(style
					.optString("color")), -1,
					-1));
			data.add(new LNProperty("borderRadius", ROUND_CORNER_RADIUS,
					-1, -1));
			downloadBtn.applyProperties(data);
		}

			downloadBtn.setId(1);

			downloadBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					EventCollector.getInstance().onViewClickedBefore(v);
					if (downloadProxy != null) {
						downloadProxy
								.requestDownloadAction(0);
					}
					EventCollector.getInstance().onViewClicked(v);
				}
			});

		if (content == null) {
			return;
		}

		// The logo starts with whatever `logoUrl` holds after the config and proxy fallbacks, and
		// may be empty until event 30020 fills it.
		logo = new XJImageView(getContext(), logoUrl);
		name = new TextView(getContext());
		size = new TextView(getContext());
		describe = new TextView(getContext());

		// Ids 2 to 5 give the relative rules below something to reference; they must stay distinct
		// from the button's id 1.
		logo.setId(2);
		name.setId(3);
		size.setId(4);
		describe.setId(5);

		RelativeLayout.LayoutParams logo_params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		logo_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		logo_params.setMargins(margin, margin, margin, margin);
		logo.setLayoutParams(logo_params);

		RelativeLayout.LayoutParams name_params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		name_params.addRule(RelativeLayout.RIGHT_OF, logo.getId());
		name_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// The name sits 1.5 margins from the top, for example 37 px when the margin is 25.
		name_params.setMargins(0, (int) ((double) margin * 1.5), margin, 0);
		// From API 17 on, the start/end rule is added beside left/right so right-to-left layouts
		// also place the views.
		if (Build.VERSION.SDK_INT >= 17) {
			name_params.addRule(RelativeLayout.END_OF, logo.getId());
		}
		name.setLayoutParams(name_params);

		name.setText(strName);
		name.setTextSize(NAME_TEXT_SIZE);
		name.setTypeface(null, Typeface.BOLD);
		name.setTextColor(Utils.parseColor(COLOR_NAME));
		// The name is capped at the screen width minus three bar heights, for example 1080 - 3 *
		// 216 = 432 px, and ellipsized beyond that.
		name.setMaxWidth(screenWidth - 3 * widgetHeight);
		name.setMaxLines(1);
		name.setEllipsize(TruncateAt.END);

		RelativeLayout.LayoutParams size_params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The size text sits right after the name on its baseline row and stretches up to the
		// button.
		size_params.addRule(RelativeLayout.RIGHT_OF, name.getId());
		size_params.addRule(RelativeLayout.ALIGN_BOTTOM, name.getId());
		size_params.addRule(RelativeLayout.LEFT_OF, downloadBtn.getId());
		if (Build.VERSION.SDK_INT >= 17) {
			size_params.addRule(RelativeLayout.END_OF, name.getId());
			size_params.addRule(RelativeLayout.START_OF, downloadBtn.getId());
		}
		size.setLayoutParams(size_params);

		size.setText(Utils.size2String(fileSize));
		size.setTextSize(SIZE_TEXT_SIZE);
		size.setTextColor(Utils.parseColor(COLOR_SIZE));
		size.setMaxLines(1);
		size.setEllipsize(TruncateAt.END);

		RelativeLayout.LayoutParams describe_params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		describe_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		describe_params.addRule(RelativeLayout.RIGHT_OF, logo.getId());
		describe_params.addRule(RelativeLayout.LEFT_OF, downloadBtn.getId());
		// The description is anchored to the bottom with a two-margin gap, sharing the space
		// between the logo and the button.
		describe_params.setMargins(0, 0, 0, 2 * margin);
		if (Build.VERSION.SDK_INT >= 17) {
			describe_params.addRule(RelativeLayout.END_OF, logo.getId());
			describe_params.addRule(RelativeLayout.START_OF, downloadBtn.getId());
		}
		describe.setLayoutParams(describe_params);

		String desc = description;
		if (desc != null) {
			desc = desc.replace("\n", " ").replace("\r", " ");
		}
		describe.setText(desc);
		describe.setTextSize(DESCRIBE_TEXT_SIZE);
		describe.setTextColor(Utils.parseColor(COLOR_DESCRIBE));
		describe.setMaxLines(1);
		describe.setEllipsize(TruncateAt.END);

		addView(logo);
		addView(name);
		addView(size);
		addView(describe);
	}

	@Override
	public void onLoadStart(String url) {

	}

	@Override
	public void onLoadFailed(String url, String error) {

	}

	@Override
	public void onLoadFinish(String url, Object bitmapOrGif) {

	}

	/**
	 * Reports no error for any config.
	 */
	public static LNError preCheckConfig(JSONObject json) {
		return null;
	}

	/**
	 * Runs the value loading before the layout, because the type 1 views read those fields when
	 * they are built. The views are added without removing earlier ones.
	 */
	public void updateConfig(JSONObject json) {
		parseAppInfo(json);
		loadAppInfo();
		loadGlobalAppInfo();
		content = json.optJSONObject("content");
		style = json.optJSONObject("style");
		if (content == null) {
			return;
		}

		// The position also sets the gravity `getTag` reports. Anything other than `bottom` counts
		// as top.
		if (content.optString("position").equals("bottom")) {
			gravity = Gravity.BOTTOM;

			content.optInt("bottomWhiteSpace");
		} else {
			gravity = Gravity.TOP;

			content.optInt("topWhiteSpace");
		}

		// Only `fixedBtn-1` and `fixedBtn-2` build views. Any other value logs an error and leaves
		// the widget empty.
		String buttonStyle = content.optString("buttonStyle");
		if ("fixedBtn-1".equals(buttonStyle)) {
			loadType1();
		} else if ("fixedBtn-2".equals(buttonStyle)) {
			loadType2();
		} else {
			Log.e(TAG, "unknown button type");
		}

		// Brings a newly built button in line with the proxy's current state. Progress is copied
		// only when the state is 13.
		if (downloadProxy != null && downloadBtn != null) {
			downloadBtn.setState(downloadProxy.getState());
			if (downloadProxy.getState() == 13) {
				downloadBtn.setProgress(downloadProxy.getProgress());
			}
		}
	}

	@Override
	public String getWidgetId() {
		return widgetId;
	}
}
