/*
 * Supplies canvas-ad settings from the shared core config service through one lazily built
 * instance. The constructor registers that instance as a change listener. getInstantMonitorUrl
 * queries the service on every call, so it returns the value currently held rather than one read
 * at startup.
 */
package com.tencent.ads.canvasad.service;

import com.tencent.ams.adcore.common.configservice.ConfigChangeListener;
import com.tencent.ams.adcore.common.configservice.ConfigService;
import com.tencent.ams.adcore.service.AdCoreConfig;

public class AdCanvasConfig implements ConfigChangeListener{

  /**
   * Returned when the config holds no value at the instant monitor path.
   */
  private static final String DEFAULT_DP3_INSTANT_URL = AdCoreConfig.DP3_DOMAIN + "/stdlog/?";

  private ConfigService configService;

  private AdCanvasConfig() {
    configService = AdCoreConfig.getInstance().getConfigService();
    configService.addListener(this);
  }

  public static AdCanvasConfig getInstance() {
    return AdCanvasConfigHolder.INSTANCE;
  }

  @Override
  public void onConfigChange() {

  }

  public String getInstantMonitorUrl() {
    return configService.getString("/root/server/instantMonitorUrl", DEFAULT_DP3_INSTANT_URL);
  }

  public static class AdCanvasConfigHolder {

    /**
     * Created when the holder class is first initialised, which happens on the first getInstance()
     * call; JVM class initialisation makes this thread-safe without locking.
     */
    private static AdCanvasConfig INSTANCE = new AdCanvasConfig();

    private AdCanvasConfigHolder() {
    }
  }
}
