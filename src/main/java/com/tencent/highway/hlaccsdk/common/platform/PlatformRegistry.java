/*
 * Holds the schedule and settings clients in a map keyed by their client keys, routes
 * PlatformClient calls to them, and registers itself as the lifecycle listener of the platform
 * handler. start must run first: it assigns handler, which resume, pause and stop use, and which
 * flush also reaches through the clients. Client flushes call back into this class: the schedule
 * client calls resume and the settings client calls pause.
 */
package com.tencent.highway.hlaccsdk.common.platform;

import com.tencent.highway.hlaccsdk.common.platform.clients.KeyedClient;
import com.tencent.highway.hlaccsdk.common.platform.clients.ScheduleClient;
import com.tencent.highway.hlaccsdk.common.platform.clients.ScheduleSource;
import com.tencent.highway.hlaccsdk.common.platform.clients.SettingClient;
import com.tencent.highway.hlaccsdk.common.platform.clients.SettingSource;
import com.tencent.highway.hlaccsdk.common.platform.handlers.PlatformHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformRegistry implements ClientLifecycle {

  public static PlatformRegistry instance = new PlatformRegistry();
  public PlatformManager handler;
  /**
   * Concurrent map; registering a client under an existing key replaces the earlier one.
   */
  public Map<String, KeyedClient> clients = new ConcurrentHashMap<String, KeyedClient>();

  public PlatformRegistry() {

    registerClient(new SettingClient());
    registerClient(new ScheduleClient());

  }

  public static PlatformRegistry getInstance() {

    return instance;

  }

  @Override
  public void flush() {

    for (KeyedClient client : clients.values()) {

      client.flush();

    }

  }

  public final void registerClient(KeyedClient client) {

    clients.put(client.getClientKey(), client);

  }

  @Override
  public void saveSetting(String settings, String clientKey) {

    // Forwards to the client registered under settings; clientKey is passed through, not used for
    // the lookup.
    clients.get("settings").saveSetting(settings, clientKey);

  }

  @Override
  public void saveSchedule(String apn, byte[] data) {

    clients.get("scheduler").saveSchedule(apn, data);

  }

  @Override
  public String getSchedule(String apn) {

    return clients.get("scheduler").getSchedule(apn);

  }

  public ScheduleSource getScheduleClient() {

    return (ScheduleSource)clients.get("scheduler");

  }

  public SettingSource getSettingsClient() {

    return (SettingSource)clients.get("settings");

  }

  public void start() {

    handler = com.tencent.highway.hlaccsdk.common.platform.handlers.PlatformManager.getInstance();

    handler.setListener(this);

    handler.start();

  }

  public void resume() {

    handler.trigger();

  }

  public void pause() {

    handler.refresh();

  }

  public void stop() {

    handler.stop();

  }

}
