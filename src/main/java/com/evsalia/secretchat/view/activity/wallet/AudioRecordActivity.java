/*
 * Fills RecordListActivity's list with the user's voice calls. The base class decides when to call
 * load. Each page the presenter returns is turned into one text row per call and handed to
 * showRows with the same refresh flag.
 */
package com.evsalia.secretchat.view.activity.wallet;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.AudioRecordResponse;
import com.evsalia.secretchat.bean.response.AudioRecordVO;
import com.evsalia.secretchat.contract.AudioRecordContract;
import com.evsalia.secretchat.presenter.AudioRecordPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * My voice calls, made and received, page by page.
 */
public class AudioRecordActivity extends RecordListActivity<AudioRecordPresenter>
        implements AudioRecordContract.AudioRecordView {

    public AudioRecordActivity() {
        // The presenter is created here and given to the base class, which holds it as presenter.
        super(new AudioRecordPresenter());
    }

    @Override
    void load(boolean refresh) {
        presenter.loadAudioRecords(refresh);
    }

    @Override
    public void showAudioRecords(AudioRecordResponse response, boolean refresh) {
        List<String> page = new ArrayList<>();
        for (AudioRecordVO call : response.getList()) {
            // Each row fills wallet_call_row with the other user's nickname, the call's duration
            // and its time.
            page.add(getString(R.string.wallet_call_row, call.getNickname(), call.getDuration(), call.getTime()));
        }
        showRows(page, refresh);
    }
}
