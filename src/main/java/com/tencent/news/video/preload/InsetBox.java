/*
 * Builds an interleaved sequence of signed indices from a width and a height, and marks which of
 * them fall within the x and y offsets. parse maps up to four comma-separated numbers onto height,
 * width, offsetY and offsetX, and the constructor clamps them. cells is computed once at
 * construction, so later writes to the public fields leave cells stale until buildCells is called
 * again.
 */
package com.tencent.news.video.preload;

import androidx.annotation.NonNull;

import com.tencent.news.utils.text.StringUtil;

/**
 * 按宽高生成交错序号，并标记偏移范围内的序号
 *
 * 核心在于:
 * 可以通过 buildCells 方法遍历子元素
 *
 */
public class InsetBox {
    /**
     * parse clones this array before writing parsed values into it, so the shared array keeps its
     * zeros.
     */
    public static final int[] DEFAULT_RECT = new int[]{0, 0, 0, 0};
    public static final String[] EMPTY_PARTS = new String[0];

    public int offsetX;
    public int offsetY;

    public int width;
    public int height;

    public @NonNull int[][] cells;

    public static @NonNull InsetBox parse(String prefetchRange, int[] defaultValue) {
        if (defaultValue == null || defaultValue.length != 4) {
            defaultValue = DEFAULT_RECT.clone();
        }
        String[] parts = (prefetchRange == null) ? EMPTY_PARTS : prefetchRange.split(",");
        for (int i = 0; i < parts.length; i++) {
            // A part that cannot be parsed keeps the default at that position, and a caller array
            // with four entries is written in place. For example, "3,2,1,1" gives height 3, width
            // 2, offsetY 1 and offsetX 1.
            defaultValue[i] = StringUtil.parseIntSafe(parts[i], defaultValue[i]);
        }
        return new InsetBox(defaultValue[1], defaultValue[0], defaultValue[3], defaultValue[2]);
    }

    public InsetBox(int width, int height, int offsetX, int offsetY) {
        this.width = Math.max(width, 0);
        this.height = Math.max(height, 0);
        // Offsets are clamped into the range 0 to the matching size, so InsetBox(2, 3, 5, -1) gets
        // offsetX 2 and offsetY 0.
        this.offsetX = Math.min(Math.max(offsetX, 0), this.width);
        this.offsetY = Math.min(Math.max(offsetY, 0), this.height);
        this.cells = buildCells();
    }

    public int getCount() {
        return width + height;
    }

    /**
     * 交错生成序号：从数组末尾向前依次填入 1, -1, 2, -2 …，
     * 正数共 height 个，负数共 width 个，一方用完后只填另一方
     * */
    public static int[] buildOrder(int width, int height) {
        int w = Math.max(width, 0);
        int h = Math.max(height, 0);
        int[] rlt = new int[w + h];
        // With width 2 and height 3, the loop fills indices 4 down to 0 and gives [3, -2, 2, -1,
        // 1].
        int i = 1, j = 1, k = rlt.length - 1;
        while (i <= h || j <= w) {
            if (i <= h) {
                rlt[k--] = i++;
            }
            if (j <= w) {
                rlt[k--] = -j++;
            }
        }
        return rlt;
    }

    /**
     * 第一行为序号，第二行标记序号是否在偏移范围内
     * （负数不小于 -offsetX，正数不大于 offsetY 时为 1）
     * */
    public final @NonNull int[][] buildCells() {
        int count = getCount();
        int[][] rlt = new int[2][count];
        int[] order = buildOrder(width, height);
        for (int i = 0; i < count; i++) {
            int v = order[i];
            rlt[0][i] = v;
            rlt[1][i] = 0;
            // With offsetX 1 and offsetY 1, the order [3, -2, 2, -1, 1] is marked [0, 0, 0, 1, 1].
            if (v < 0 && v >= -offsetX) {
                rlt[1][i] = 1;
            }
            if (v > 0 && v <= offsetY) {
                rlt[1][i] = 1;
            }
        }
        return rlt;
    }

    @NonNull
    public int[][] getCells() {
        return cells;
    }
}
