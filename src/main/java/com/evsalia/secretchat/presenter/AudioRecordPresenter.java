package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.request.PagerRequest;
import com.evsalia.secretchat.bean.response.AudioRecordResponse;
import com.evsalia.secretchat.contract.AudioRecordContract;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.remote.RoomRemote;

import io.reactivex.disposables.Disposable;

public final class AudioRecordPresenter extends BasePresenter<AudioRecordContract.AudioRecordView, RoomRemote>
        implements AudioRecordContract.AudioRecordModel {
    /**
     * Paging state kept across calls, so every load from this presenter shares one page counter.
     */
    private PagerRequest pager = new PagerRequest();

    @Override
    public final RoomRemote createModel() {
        return new RoomRemote();
    }

    /**
     * Refresh resets the page to 0, and otherwise it advances by one, e.g. 1 becomes 2; a failed
     * load puts the page back. The refresh flag is forwarded so the view knows the page is the first.
     */
    public final void loadAudioRecords(final boolean refresh) {
        final int previous = pager.getPageNumber();
        pager.setPageNumber(refresh ? 0 : pager.getPageNumber() + 1);
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class).getAudioRecord(pager)
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new BaseObserver<AudioRecordResponse>() {
                    public void onSubscribe(Disposable d) {
                        // finishRefresh runs at subscription, before any records arrive.
                        getView().finishRefresh();
                    }

                    // A failure puts the page back and hides loading; no message is shown.
                    public void onFailure(ApiException error) {
                        pager.setPageNumber(previous);
                        getView().hideLoading();
                    }

                    public void onNext(AudioRecordResponse response) {
                        getView().showAudioRecords(response,refresh);
                    }
                });
    }
}
