/*
 * Picker entry whose two values are set once in the constructor and read back through getters, so
 * an entry is replaced rather than edited.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 选图列表的一项；addTag 为 true 的是“添加”占位项，没有文件
 */
public class MediaChoseBean {

    private String imagePath;
    private boolean addTag;

    public MediaChoseBean(String imagePath, boolean addTag) {
        this.imagePath = imagePath;
        this.addTag = addTag;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isAddTag() {
        return addTag;
    }
}
