/*
 * Wraps one page of AudioRecordVO entries; getList returns the stored list itself.
 */
package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 录音记录列表（一页）
 */
public class AudioRecordResponse {

    private List<AudioRecordVO> list;

    public List<AudioRecordVO> getList() {
        return list;
    }
}
