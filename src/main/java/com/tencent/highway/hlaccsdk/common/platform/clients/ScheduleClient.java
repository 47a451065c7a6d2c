/*
 * Keeps schedule responses per APN. Raw JSON bytes are stored in a ScheduleStorage database,
 * parsed into ScheduleUnit lists on the AppContext handler, and returned by APN through
 * querySchedules. saveSchedule writes the bytes, then notifyChanged posts a parse of the current
 * session APN; that parse replaces schedules and calls the listener only when at least one unit
 * parses. getSchedule reads the stored JSON directly rather than the parsed list, and flush asks
 * the registry to resume.
 */
package com.tencent.highway.hlaccsdk.common.platform.clients;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.highway.hlaccsdk.common.AppContext;
import com.tencent.highway.hlaccsdk.common.base.AccessIp;
import com.tencent.highway.hlaccsdk.common.base.AppSession;
import com.tencent.highway.hlaccsdk.common.base.ProxyIp;
import com.tencent.highway.hlaccsdk.common.base.ScheduleUnit;
import com.tencent.highway.hlaccsdk.common.platform.PlatformRegistry;
import com.tencent.highway.hlaccsdk.common.utils.DeviceUtils;
import com.tencent.highway.hlaccsdk.common.utils.HLAccLog;
import com.tencent.highway.hlaccsdk.common.utils.IpValidator;

public class ScheduleClient implements KeyedClient, ScheduleSource {

  public ScheduleStorage storage;
  /**
   * Null until the first parse yields a unit; each later successful parse replaces the whole list
   * rather than merging into it.
   */
  public List<ScheduleUnit> schedules;
  public ScheduleListener listener;

  public ScheduleClient() {

    storage = new ScheduleStorage("ScheduleClient");

  }

  @Override
  public void flush() {

    PlatformRegistry.getInstance().resume();

  }

  @Override
  public void saveSetting(String settings, String clientKey) {

  }

  @Override
  public void saveSchedule(String apn, byte[] origin) {

    // A blank APN or empty data means re-saving what is stored for the current session APN, which
    // rewrites it with a fresh timestamp; if nothing usable is stored, load gives null and save
    // skips it.
    if (DeviceUtils.isBlank(apn) || DeviceUtils.isEmpty(origin)) {

      AppSession.updateApn();

      apn = AppSession.getApnName();

      origin = storage.load(apn);

    }

    storage.save(apn, origin);

    notifyChanged();

  }

  @Override
  public String getClientKey() {

    return "scheduler";

  }

  @Override
  public List<ScheduleUnit> querySchedules(String apn) {

    // With no parsed data yet, this starts a background parse and returns null; a caller can query
    // again after the listener's onChanged.
    if (null == schedules) {

      notifyChanged();

      return null;

    } else {

      List<ScheduleUnit> ret = new ArrayList<ScheduleUnit>();

      for (int i = 0; i < schedules.size(); i++) {

        if (schedules.get(i).apn.equals(apn)) {

          ret.add(schedules.get(i));

        }

      }

      // An APN with no matching units yields null rather than an empty list.
      if (ret.size() > 0) {

        return ret;

      }

    }

    HLAccLog.verbose("ScheduleClient", "querySchedule return null for apn:" + apn);

    return null;

  }

  @Override
  public void setListener(ScheduleListener listener) {

    this.listener = listener;

  }

  @Override
  public String getSchedule(String apn) {

    // Example: stored {"proxyResult":{"p1":{"proxyScheduleCode":"c1"}}} gives {"p1":"c1"}; no
    // stored data or no proxyResult gives null.
    JSONObject retJson = new JSONObject();

    try {

      JSONObject json = storage.parseSchedule(apn);

      if (null != json) {

        JSONObject proxyResults = json.optJSONObject("proxyResult");

        if (null != proxyResults) {

          Iterator<String> keys = proxyResults.keys();

          while (keys.hasNext()) {

            String curKey = keys.next();

            JSONObject rspJson = proxyResults.optJSONObject(curKey);

            String scdCode = rspJson.optString("proxyScheduleCode");

            retJson.put(curKey, scdCode);

          }

        }

      }

    } catch (Exception e) {

      // Exceptions are only printed; entries added before the failure are still returned.
      e.printStackTrace();

    }

    if (retJson.length() > 0) {

      return retJson.toString();

    } else {

      return null;

    }

  }

  public final void notifyChanged() {

    // Parsing runs as a task posted to the AppContext handler, and always for the session's
    // current APN, whatever APN was just saved.
    AppContext.getHandler().post(new Runnable() {

      @Override
      public void run() {

        String defaultApn = AppSession.getApnName();

        byte[] originData = storage.load(defaultApn);

        parseSchedules(defaultApn, originData);

      }

    });

  }

  public final void parseSchedules(String apn, byte[] origin) {

    // Empty input leaves schedules and the listener untouched.
    if (!DeviceUtils.isEmpty(origin)) {

      try {

        JSONObject json = new JSONObject(new String(origin));

        List<ScheduleUnit> ret = new ArrayList<ScheduleUnit>();

        HLAccLog.debug("ScheduleClient", "apn:" + apn + " schedule info:" + json.toString());

        // ipInfo comes from the top level and is copied into every unit parsed from this response.
        String ipInfo = json.optString("ipInfo");

        JSONObject proxyResults = json.optJSONObject("proxyResult");

        if (null != proxyResults) {

          Iterator<String> keys = proxyResults.keys();

          while (keys.hasNext()) {

            String proxyName = keys.next();

            JSONObject rspJson = proxyResults.optJSONObject(proxyName);

            if (null == rspJson) {

              continue;

            }

            ScheduleUnit scd = parseScheduleUnit(rspJson);

            if (null == scd) {

              continue;

            }

            // Each unit is tagged with its proxyResult key, the APN and the shared ipInfo.
            scd.proxyName = proxyName;

            scd.apn = apn;

            scd.ipInfo = ipInfo;

            ret.add(scd);

          }

        }

        // A response with no valid units keeps the previous list; malformed JSON is caught below
        // with the same effect.
        if (ret.size() > 0) {

          schedules = ret;

          if (null != listener) {

            listener.onChanged();

          }

        }

      } catch (Exception e) {

        e.printStackTrace();

      }

    }

  }

  /**
   * Returns null when proxyDomain is blank or accessIplist is missing, and otherwise a unit whose
   * accessIps may be empty. A non-object array entry throws JSONException, which parseSchedules
   * catches, dropping the whole response.
   */
  public ScheduleUnit parseScheduleUnit(JSONObject json) throws JSONException {

    ScheduleUnit sch = new ScheduleUnit();

    String proxyDomain = json.optString("proxyDomain");

    String scheduleCode = json.optString("proxyScheduleCode");

    if (DeviceUtils.isBlank(proxyDomain)) {

      HLAccLog.warn("ScheduleClient", "parseScheduleUnit proxyDomain parse fail..");

      return null;

    }

    sch.proxyDomain = proxyDomain;

    sch.proxyScheduleCode = scheduleCode;

    int scheduleResultCode = json.optInt("code");

    JSONArray accessIpList = json.optJSONArray("accessIplist");

    if (null == accessIpList) {

      HLAccLog.warn("ScheduleClient", "parseScheduleUnit accessIplist parse fail.. when scheduleCode:" + scheduleCode);

      return null;

    }

    //解析接入IP
    for (int i = 0; i < accessIpList.length(); ++i) {

      JSONObject aipJson = accessIpList.getJSONObject(i);

      final String ipInfo = aipJson.optString("ip");

      // An access IP with a bad address or a port outside 0 to 65535 is skipped without affecting
      // the others.
      if (!IpValidator.isValidIp(ipInfo)) {

        HLAccLog.error("ScheduleClient", "fail to parse acc ip:" + ipInfo);

        continue;

      }

      final int port = aipJson.optInt("port");

      if (!isValidPort(port)) {

        HLAccLog.error("ScheduleClient", "fail to parse acc port:" + port);

        continue;

      }

      final int type = aipJson.optInt("type");

      final int protocol = aipJson.optInt("protocol");

      final AccessIp aip = new AccessIp();

      aip.ip = ipInfo;

      aip.port = port;

      aip.protocol = protocol;

      aip.type = type;

      //解析代理IP
      JSONArray proxyIpList = aipJson.optJSONArray("proxyIpList");

      // Only the first proxy entry is read, and an access IP is added only when it has a valid
      // proxy; without one it is logged and dropped.
      if (null != proxyIpList && proxyIpList.length() >= 1) {

        JSONObject proxyJson = proxyIpList.getJSONObject(0);

        final String proxyipInfo = proxyJson.optString("ip");

        if (!IpValidator.isValidIp(proxyipInfo)) {

          HLAccLog.error("ScheduleClient", "fail to parse proxy ip:" + proxyipInfo);

          continue;

        }

        final int proxyPort = proxyJson.optInt("port");

        if (!isValidPort(proxyPort)) {

          HLAccLog.error("ScheduleClient", "fail to parse proxy port:" + proxyPort);

          continue;

        }

        final int proxyType = proxyJson.optInt("type");

        final int proxyProtocol = proxyJson.optInt("protocol");

        final ProxyIp proxyIp = new ProxyIp();

        aip.proxyIp = proxyIp;

        proxyIp.ip = proxyipInfo;

        proxyIp.port = proxyPort;

        proxyIp.type = proxyType;

        proxyIp.protocol = proxyProtocol;

        sch.accessIps.add(aip);

      } else {

        HLAccLog.error("ScheduleClient", "fail to parse proxyIpList in accessIp:" + proxyIpList);

      }

    }

    return sch;

  }

  /**
   * The range is inclusive: 0 and 65535 pass, -1 and 65536 fail.
   */
  public static boolean isValidPort(int port) {

    if (port >= 0 && port <= 65535) {

      return true;

    } else {

      return false;

    }

  }

}
