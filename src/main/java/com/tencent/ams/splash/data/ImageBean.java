/*
 * Plain holder for one splash image resource: its remote url, local file path, resource type and
 * whether it needs converting to JPEG, with a readable toString.
 */
package com.tencent.ams.splash.data;

public class ImageBean {

    // 资源类型
    public int imgType;
    // 是否需要转码
    public boolean isSharpPToJpeg;
    // 远端URL
    public String url;
    // 本地路径
    public String filePath;

    public ImageBean(String url, String filePath, int imgType, boolean isSharpPToJpeg) {
        this.url = url;
        this.filePath = filePath;
        this.imgType = imgType;
        this.isSharpPToJpeg = isSharpPToJpeg;
    }

    @Override
    public String toString() {
        return "[imgType: " + imgType + ", isSharpPToJpeg: " + isSharpPToJpeg +
                ", url: " + url + ", filePath: " + filePath + "]";
    }
}
