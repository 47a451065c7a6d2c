package com.tencent.ilivesdk.anchorrankservice_interface.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's rank tags of one push, in the pushed order; empty when the push held none.
 */
public class AnchorRankDataList {
    public final List<AnchorRankData> items = new ArrayList<>();
}
