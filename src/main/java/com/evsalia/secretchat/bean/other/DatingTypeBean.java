/*
 * Wraps one DatingType as a dialog list item; the type is set once in the constructor and only
 * read afterwards.
 */
package com.evsalia.secretchat.bean.other;

import com.evsalia.secretchat.bean.emums.DatingType;

/**
 * 约会类型对话框的一项
 */
public class DatingTypeBean {

    private DatingType type;

    public DatingTypeBean(DatingType type) {
        this.type = type;
    }

    public DatingType getType() {
        return type;
    }
}
