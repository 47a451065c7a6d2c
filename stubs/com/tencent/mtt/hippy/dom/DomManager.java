package com.tencent.mtt.hippy.dom;

/**
 * Stand-in for the Hippy renderer's node tree of one engine context (a renderer): keeps the size
 * each root node is given; no layout engine runs.
 */
public class DomManager {

    private final java.util.Map<Integer, int[]> nodeSizes = new java.util.HashMap<>();

    public void updateNodeSize(int id, int width, int height) {
        nodeSizes.put(id, new int[]{width, height});
    }

    public int[] getNodeSize(int id) {
        return nodeSizes.get(id);
    }
}
