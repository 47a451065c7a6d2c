package com.tencent.ams.mosaic.jsengine.component.pag;

import com.tencent.ams.hippo.quickjs.android.JSFunction;
import com.tencent.ams.mosaic.jsengine.annotation.JSAgent;
import com.tencent.ams.mosaic.jsengine.component.Component;

/**
 * PAG动画组件
 */

@JSAgent
public interface PAGComponent extends Component
{
    /**
     * 获取动画播放时长
     */
    long getDuration();

    /**
     * PAG动画是否在播放中
     */
    boolean isPlaying();

    /**
     * 播放PAG动画
     **/
    void play();

    /**
     * 设置是否自动播放
     *
     * @param isAutoPlay true为自动播放,false为不自动播放
     */
    void setAutoPlay(boolean isAutoPlay);

    /**
     * 设置事件监听回调
     */
    void setEventsListener(JSFunction jsStartFunction, JSFunction jsEndFunction, JSFunction jsCancelFunction,
                           JSFunction jsRepeatFunction, JSFunction jsErrorFunction);

    /**
     * 设置PAG文件路径
     *
     * @param path
     *      支持http、https,本地assets资源,本地文件类型(assets://file、/sdcard/xxxx、/data/data/com.xx.xx...)
     */
    void setPath(String path);

    /**
     * 设置动画播放重复次数
     *
     * @param count 重复次数
     */
    void setRepeatCount(int count);

    /**
     * 停止播放PAG动画
     **/
    void stop();
}
