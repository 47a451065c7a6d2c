package com.tencent.news.grayswitch;

import java.io.Serializable;

/**
 * One rule in its raw string form; SwitchRule parses these fields. List order matters because the
 * first matching rule supplies the value.
 */
public class GraySwitchBean implements Serializable {
    private static final long serialVersionUID = -2472708970539496104L;
    /**
     * 开关命名（必填）
     */
    public String switch_name;
    /**
     * 默认返回的值（必填）
     */
    public String value;
    /**
     * 灰度相关配置 （选填，不填则不灰度）
     */
    /**
     * app版本生效范围 （选填，不填默认全版本）
     */
    public String version;
    /**
     * 灰度比值0~10000 选填，不填默认全量生效
     * 此值可单独指定，也可为灰度比指定区间，如：
     * 第一个值为灰度起点，第二个值为灰度终点:
     * <li>0,80, 只对0~80的用户生效
     * <li>300,10000, 只对300-10000用户生效
     */
    public String gray;
    /**
     * 在用户命中灰度条件下，指定品牌/型号黑名单
     * 给精确想排除的机型添加， 选填,不填则全部生效
     * 单个：
     * <li>手机型号：m:huawei_18 ： 18是系统SDK版本，只排除该版本，-1 表示该品牌所有版本</li>
     * <li>需要排除的版本为所有品牌：m:all_18 </li>
     * <li>网络类型：n:3G ：包括2g,3g, UNKOWN等。</li>
     * 多个(使用英文逗号隔开)：m:huawei_18,m:sumsung_19,n:3G,n:2G
     * <li> !注意：前后不能有空格</li>
     */
    public String black_list;
}
