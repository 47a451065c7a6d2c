package com.tencent.falco.base.libapi.ntptime;

/**
 * 校准后的当前时间: 本地时间加上与时间服务器的偏差.
 * 这里没有接入时间服务器, 偏差保持为开始校时前设定的值(默认0).
 */
public class NtpTime {

    private static volatile NtpTime instance;

    private volatile long offsetMillis = 0L;

    private volatile boolean updating = false;

    public static NtpTime getInstance() {
        if (instance == null) {
            synchronized (NtpTime.class) {
                if (instance == null) {
                    instance = new NtpTime();
                }
            }
        }
        return instance;
    }

    /**
     * 开始校时; 重复调用只生效一次
     */
    public void startUpdateNtpTime() {
        updating = true;
    }

    public boolean isUpdating() {
        return updating;
    }

    public long getNtpTime() {
        return System.currentTimeMillis() + offsetMillis;
    }
}
