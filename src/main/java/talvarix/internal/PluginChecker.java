/*
 * Builds a JSON summary of installed plugin records and reports it through the network service
 * when the feature flag is on and either the configured interval has passed or the summary differs
 * from the last one reported. scheduleCheck posts checkTask to a lazily created handler three
 * seconds later, replacing any pending post. The task builds the list, asks needUpload, then calls
 * uploadList, whose ReportCallback stores the sent value and time on success so later checks
 * compare against them. One shared instance comes from getInstance.
 */
package talvarix.internal;

import android.os.Handler;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pelmelix.common.gourd.GourdEnv;

public class PluginChecker {
	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
	 */
	public static volatile PluginChecker instance;

	/**
	 * Created on the first scheduleCheck that passes the flag check, then reused.
	 */
	public Handler handler;

	public Runnable checkTask;

	public PluginChecker() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38739, (short) 6);
		if (redirector != null) {
			redirector.redirect((short) 6, this);
			return;
		}
		this.handler = null;
		this.checkTask = new Runnable() {
			{
				IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(38737, (short) 1);
				if (taskRedirector != null) {
					taskRedirector.redirect((short) 1, this, PluginChecker.this);
				}
			}

			@Override
			public final void run() {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38737, (short) 2);
				if (redirector != null) {
					redirector.redirect((short) 2, this);
					return;
				}
				try {
					String pluginList = PluginChecker.buildPluginList();
					// Nothing is sent when no supported plugin record exists; any failure inside
					// the task is swallowed.
					if (TextUtils.isEmpty(pluginList)) return;
					if (!PluginChecker.needUpload(pluginList)) return;
					PluginChecker.uploadList(PluginChecker.this, pluginList);
				}
				catch (Throwable throwable) {
				}
			}
		};
	}

	public static void uploadList(PluginChecker pluginChecker, String value) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38739, (short) 8);
		if (redirector != null) {
			redirector.redirect((short) 8, pluginChecker, value);
			return;
		}

		// One request item carries attributes keyed 6 through 11, with the plugin JSON under key
		// 11.
		ItemList top = new ItemList();
		top.count = 270;
		ListItem item = new ListItem();
		Map attr = new HashMap();
		attr.put(6, "" + PermissionUtil.getPermissionState(SdkEnv.getContext(), SdkEnv.getContext().getPackageName()));
		attr.put(7, "" + PermissionUtil.getPermissionFlags(SdkEnv.getContext(), SdkEnv.getContext().getPackageName()));
		attr.put(8, "");
		attr.put(9, SdkEnv.getVersion());
		attr.put(10, "223");
		attr.put(11, String.valueOf(value));
		item.map = attr;
		top.items = new ArrayList();
		top.items.add(item);

		// The callback keeps the sent string so that exactly this value is stored once the send
		// succeeds.
		ServiceLocator2.get(NetworkService.class).sendRequest(4060, top, null, 0, new ReportCallback(pluginChecker, value));
	}

	public static boolean needUpload(String string) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38739, (short) 7);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 7, string);
		}
		return shouldUpload(string);
	}

	/**
	 * Builds a JSON array describing the installed plugins the current environment supports.
	 */
	public static String buildPluginList() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38739, (short) 2);
		if (redirector != null) {
			return (String) redirector.redirect((short) 2);
		}
		RecordDao.getInstance();
		String pluginList = null;
		List<GourdItem> list = RecordDao.queryWhere(null);
		// A null or empty query result gives null, which the task treats as nothing to report.
		if (list != null && list.size() != 0) {
			JSONArray result = new JSONArray();
			try {
				Map map = GourdInstaller.getRunningMap();
				for (GourdItem gourdItem : list) {
					// Records with an unsupported version are left out; if every record is left
					// out the method returns null.
					if (!GourdEnv.isSupport(gourdItem.sVersion)) continue;
					JSONObject tmp = new JSONObject();
					tmp.put("id", gourdItem.id);
					tmp.put("ver", gourdItem.gVersion);
					tmp.put("state", gourdItem.mStatus);
					// Running state is looked up by id and version joined with an underscore, e.g.
					// id 12 at version 3 is found under "12_3".
					tmp.put("run", map.get(gourdItem.id + "_" + gourdItem.gVersion) != null);
					result.put(tmp);
				}
				if (result.length() == 0) {
					return null;
				}
			} catch (Throwable throwable) {
				AppLog.flush();
			}
			pluginList = result.toString();
		}
		return pluginList;
	}

	public static boolean shouldUpload(String string) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38739, (short) 4);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 4, string);
		}
		try {
			if (!PluginChecker.isEnabled()) {
				return false;
			}
			KeyValueStore keyValueStore = ServiceLocator2.get(PrefStoreService.class).getDefaultStore();
			long lastUploadTime = keyValueStore.getLong(SdkKeyConstants.prefixedKey6);
			// The interval defaults to one day in milliseconds. Example: last success at T and a
			// check at T plus 25 hours gives a difference above the interval, so the upload
			// proceeds even with an unchanged list.
			long interval = keyValueStore.getLongOr(SdkKeyConstants.prefixedKey5, 86400000L);
			if (System.currentTimeMillis() - lastUploadTime > interval) {
				return true;
			}
			// Within the interval, upload only when the list differs from the last successfully
			// reported value.
			return StringUtils2.isDifferent(string, keyValueStore.getString(SdkKeyConstants.prefixedKey4));
		} catch (Throwable throwable) {
			AppLog.flush();
			return false;
		}
	}

	public static PluginChecker getInstance() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38739, (short) 5);
		if (redirector != null) {
			return (PluginChecker) redirector.redirect((short) 5);
		}
		if (instance == null) {
			synchronized (PluginChecker.class) {
				if (instance == null) {
					instance = new PluginChecker();
				}
			}
		}
		return instance;
	}

	public static boolean isEnabled() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38739, (short) 3);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 3);
		}
		boolean enabled = true;
		try {
			// Enabled by default when the flag is unset or cannot be read.
			enabled = ServiceLocator2.get(PrefStoreService.class).getDefaultStore().getBoolean(SdkKeyConstants.prefixedKey3, true);
		} catch (Throwable throwable) {
			AppLog.flush();
		}
		return enabled;
	}

	public final void scheduleCheck() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38739, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this);
			return;
		}
		try {
			if (!PluginChecker.isEnabled()) {
				return;
			}
			if (this.handler == null) {
				this.handler = ServiceLocator2.get(LooperProvider.class).createHandler(ServiceLocator2.get(LooperProvider.class).getLooper());
			}
			// Removing before posting folds repeated calls within the three-second delay into one
			// run.
			this.handler.removeCallbacks(this.checkTask);
			this.handler.postDelayed(this.checkTask, 3000L);
		} catch (Throwable throwable) {
			AppLog.flush();
		}
	}
}
