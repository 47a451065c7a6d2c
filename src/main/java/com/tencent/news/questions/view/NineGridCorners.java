/*
 * Builds the pipe-separated corner-name strings that tell each image in a grid which of its
 * corners to round. The choice depends on the image's row and column, so that the outer corners of
 * the whole grid are rounded. A grid of exactly four images instead gets one corner per index from
 * getCornerName.
 */
package com.tencent.news.questions.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import org.jetbrains.annotations.NotNull;

/**
 * 计算九宫格中各位置图片的圆角方向
 */
public class NineGridCorners {


    /**
     * 获取每个位置四个边角对应的圆角属性
     * @param index        当前item在九宫格中的Index
     * @param maxRow       一共有多少行
     * @param maxColumn    一共有多少列
     */
    public static String getCornerNames(int index, int row, int column, int total, int maxRow, int maxColumn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14900, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, Integer.valueOf(index), Integer.valueOf(row),
                    Integer.valueOf(column), Integer.valueOf(total), Integer.valueOf(maxRow), Integer.valueOf(maxColumn));
        }
        String cornerName = "";
        // With exactly four images, the index alone picks the corner, and row, column, maxRow and
        // maxColumn are ignored.
        if (total == 4) return getCornerName(index);

        // First-column cells get topLeft in the first row and bottomLeft in the last row. In a
        // single-row grid, the same cell gets both.
        if (column == 0) {
            if (row == 0) {
                cornerName += "|topLeft";
            }
            if (row == maxRow - 1) {
                cornerName += "|bottomLeft";
            }
        } else if (column == maxColumn - 1) {
            if (row == 0) {
                cornerName += "|topRight";
            }

            //总数不能被列数整除时，最后一列的最后一行没有图片。
            if (total % maxColumn == 0 && row == maxRow - 1) {
                cornerName += "|bottomRight";
            }

            if (total % maxColumn != 0 && row == maxRow - 2) {
                cornerName += "|bottomRight";
            }
        } else {
            //背景：居中两张，求特殊位置
            if (total == 2 && index == 1) {
                cornerName += "topRight|bottomRight";
            }
        }

        // In any layout other than four images, the last image gets bottomRight appended whatever
        // its column.
        if (index == total - 1) {
            cornerName += "bottomRight";
        }

        return cornerName;
    }

    public static String getAllCornerNames() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14900, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4);
        }
        // The same four names that getCornerName returns, joined with '|' in the format
        // getCornerNames builds.
        return "topLeft" + "|" + "topRight" + "|" + "bottomLeft" + "|" + "bottomRight";
    }

    @NotNull
    public static String getCornerName(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14900, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, new Object[]{Integer.valueOf(index)});
        }
        // Index order maps a 2x2 arrangement: 0 and 1 on top, 2 and 3 below. Any other index gives
        // an empty string, meaning no rounded corner.
        switch (index) {
            case 0:
                return "topLeft";
            case 1:
                return "topRight";
            case 2:
                return "bottomLeft";
            case 3:
                return "bottomRight";
            default:
                return "";
        }
    }
}
