package com.tencent.ads.legonative;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * 渲染器接口
 */
public interface LNRenderer {

    /**
     * Renderer的渲染入口方法。
     *
     * @param config        XJ Lego json格式数据的根节点
     * @return 用于显示UI的View实例
     */
    View render(JSONObject config);

    /**
     * 应用Json中保存的参数，使之有效。
     * 注意：此时对应的UI对象可能并没有被显示，所以不推荐在这里做一些依赖布局实现的操作
     */
    void applyJson();

    /**
     * 获取方向
     * @return 如果竖屏返回true，横屏返回false
     */
    boolean isVertical();

    /**
     * 释放Renderer占用的资源
     */
    void destroy();

    /**
     * 根据Json配置生成对应UI组件。
     * 生成过程涉及到创建view，对view属性进行初始化等操作，但不会与父view建立关联
     *
     * @param config            json配置信息
     * @param parent            配置信息中对应widget的父容器
     * @return LNWidget 对象
     */
    LNWidget renderWidget(JSONObject config, ViewGroup parent);
}
