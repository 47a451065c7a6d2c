/*
 * Perturbs a measured speed sample around a configured base speed, splitting it into a new speed
 * and a compensation amount, and acts only when fixed-rate or auto-adjust mode is on. getInstance
 * lazily creates a shared instance, and all tuning fields are public.
 */
package com.tencent.qqlive.offlinedownloader;

import java.util.Random;

public class TDSpeedController
{
    public static TDSpeedController instance = null;
    public boolean fixedRate = false;    //是否固定一个速率点
    public boolean autoAdjust = false; //是否自动调整速度值
    public int baseSpeed = Integer.MAX_VALUE;   //固定/手动输入速率点
    public int randomRangePercent = 20;    //最大偏移上下限一个baseSpeed的百分比
    public int minRandomPercent = 10;  //浮动的时候，最小浮动百分比
    public int randomSpanPercent = 30 - 10 + 1;    //随机的跨度
    public int floorSpeed = 100;                    //新速度需高于此值才会被采用
    public int minScalePercent = 90;
    public int scaleSpanPercent = 100 - 90 + 1; //倍率跨度
    public TDSpeedController()
    {}
    public synchronized static TDSpeedController getInstance()
    {
        if (instance == null)
        {
            instance = new TDSpeedController();
        }
        return instance;
    }
    /**
     * With the defaults, the offset is 1..20 percent of baseSpeed up or down, scale is 10..30 and
     * speedScale is 90..100. Example: with baseSpeed 1000, sample.speed 1200 and an upward offset
     * of 10, newSpeed is 1100. Since 1100 ≤ 1200 and 1100 > floorSpeed, a scale of 20 gives
     * compensation = 100 + 1200*20/100 = 340, and speed becomes 1100.
     */
    public void adjustSpeed(SpeedSample sample)
    {
        if (!autoAdjust && !fixedRate)
            return;
        Random rand = new Random();
        int newSpeed;
        int scale;      //倍率
        if (rand.nextInt(2) == 1)
            newSpeed = baseSpeed + baseSpeed * (rand.nextInt(randomRangePercent) + 1) / 100;
        else
            newSpeed = baseSpeed - baseSpeed * (rand.nextInt(randomRangePercent) + 1) / 100;
        scale = rand.nextInt(randomSpanPercent) + minRandomPercent;
        if (newSpeed <= sample.speed && newSpeed > floorSpeed)
        {
            sample.compensation = (sample.speed - newSpeed) + sample.speed * scale / 100;
            sample.speed = newSpeed;
        }
        else
        {
            // Reached when newSpeed exceeds the sample or is at or below floorSpeed. For example,
            // speed 1000 with speedScale 95 becomes 950, and a scale of 20 then gives compensation
            // 190.
            int speedScale = rand.nextInt(scaleSpanPercent) + minScalePercent;
            sample.speed = sample.speed * speedScale / 100;
            sample.compensation = sample.speed * scale / 100;
        }
    }
    /**
     * 设置单位速度值，已开启固定速率或自动调整时不生效
     * @param spd
     */
    public void setBaseSpeed(int spd)
    {
        if (autoAdjust || fixedRate)
            return;
        baseSpeed = spd;
    }
    public void setFixedRate(boolean enable)
    {
        fixedRate = enable;
    }
    /*
     * 设置是否自动调整速度值
     * **/
    public void setAutoAdjust(boolean enable)
    {
        autoAdjust = enable;
    }
    /**
     * A non-static inner class, so it needs an enclosing controller: controller.new SpeedSample(s,
     * c).
     */
    public class SpeedSample
    {
        public int speed = 0;
        public int compensation = 0;     //补偿值
        public SpeedSample(int s, int c)
        {
            speed = s;
            compensation = c;
        }
    }
}
