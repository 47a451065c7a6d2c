/*
 * Keeps at most one DanmuControl per DanmuReceiver in a HashMap, keyed by the receivers' equals
 * and hashCode. putDanmu stops a receiver's previous control before storing the new one.
 * removeDanmu only detaches, stopDanmu detaches and then stops, and stopAll stops every entry and
 * empties the map.
 */
package com.tencent.news.kkvideo.danmu;

import com.tencent.news.video.danmu.api.DanmuControl;
import com.tencent.news.video.danmu.api.DanmuReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存{@link DanmuReceiver}和{@link DanmuControl}的映射
 */
public class DanmuHandleHolder {
    public String logTag = "DanmuHandleHolder-";
    public Map<DanmuReceiver, DanmuControl> danmuByReceiver;

    public DanmuHandleHolder(String logTagSuffix) {
        danmuByReceiver = new HashMap<>();
        logTag += logTagSuffix;
    }

    public void putDanmu(DanmuReceiver receiver, DanmuControl control) {
        // A null receiver or control is ignored, leaving any existing mapping untouched.
        if (control != null && receiver != null) {
            stopDanmu(receiver);
            danmuByReceiver.put(receiver, control);
        }
    }

    /**
     * 把{@link DanmuControl}从内存表中清除并返回，不会调用{@link DanmuControl#stop()}
     */
    public final DanmuControl removeDanmu(DanmuReceiver receiver) {
        if (receiver == null) return null;
        return danmuByReceiver.remove(receiver);
    }

    public void stopDanmu(DanmuReceiver receiver) {
        DanmuControl control = removeDanmu(receiver);
        if (control != null) {
            control.stop();
        }
    }

    /**
     * 全部{@link DanmuControl#stop()}并从内存中移除
     */
    public void stopAll() {
        for (DanmuControl control : danmuByReceiver.values()) {
            if (control != null) {
                control.stop();
            }
        }
        // Clearing after the loop avoids changing the map while its values are being iterated.
        danmuByReceiver.clear();
    }
}
