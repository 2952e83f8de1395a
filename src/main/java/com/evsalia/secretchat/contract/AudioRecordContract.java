/*
 * Declares MVP roles for audio records; the view alone adds members, receiving an
 * AudioRecordResponse with an isMore flag and being told to end refreshing and hide loading.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.AudioRecordResponse;

/**
 * MVP的AudioRecord模块接口
 */
public interface AudioRecordContract {
    interface AudioRecordModel extends IModel {
    }

    interface AudioRecordView extends IView {
        void showAudioRecords(AudioRecordResponse audioRecordResponse, boolean isMore);

        void finishRefresh();

        void hideLoading();
    }

    interface AudioRecordPresenter extends IPresenter {
    }
}
