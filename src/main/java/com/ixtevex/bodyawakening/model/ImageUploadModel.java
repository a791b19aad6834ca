/*
 * Keeps the url of an uploaded image next to the local file path it came from; only the path has a
 * setter.
 */
package com.ixtevex.bodyawakening.model;

/**
 * 图片上传结果，imagePath 为本地文件路径
 */
public class ImageUploadModel {

    private String url;
    private String imagePath;

    public String getUrl() {
        return url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
