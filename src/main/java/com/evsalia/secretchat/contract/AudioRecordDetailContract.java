/*
 * Declares MVP roles for one audio record's detail; only the view adds members, which show an
 * AudioRecordVO and error and warning texts, and control the refresh and loading indicators.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.AudioRecordVO;

public interface AudioRecordDetailContract {
    interface AudioRecordDetailModel extends IModel {
    }

    interface AudioRecordDetailView extends IView {

        void showAudioRecord(AudioRecordVO audioRecord);

        void showError(String error);

        void showWarning(String warning);

        void finishRefresh();


        void showLoading();

        void hideLoading();
    }

    interface AudioRecordDetailPresenter extends IPresenter {
    }
}
