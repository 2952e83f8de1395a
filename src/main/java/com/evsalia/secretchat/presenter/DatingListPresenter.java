/*
 * Loads pages of the dating list and applies for a dating from that list, both through the
 * LevelRemote model's sapi. Each call builds a request stream and moves it onto schedulers bound
 * to the view's lifecycle, so the view must implement LifecycleProvider for the cast to succeed.
 * Results and errors go back to the view.
 */
package com.evsalia.secretchat.presenter;

import io.reactivex.disposables.Disposable;

import com.evsalia.secretchat.bean.request.DatingApplyRequest;
import com.evsalia.secretchat.bean.request.DatingRequest;
import com.evsalia.secretchat.contract.DatingListContract;
import com.evsalia.secretchat.remote.LevelRemote;

import java.util.List;

public final class DatingListPresenter extends com.comm.lib.mvp.BasePresenter<DatingListContract.DatingListView, LevelRemote>
        implements DatingListContract.DatingListModel {
    @Override
    public final LevelRemote createModel() {
        return new LevelRemote();
    }

    @Override
    public final void loadDatingList(final DatingRequest request, final boolean refresh) {
        // The caller's request carries the page counter. A refresh restarts at 0; otherwise the
        // stored page plus one is used, so a request last sent for page 2 asks for page 3. The
        // counter is written before the call, so it stays advanced if onError runs.
        int pageNumber = refresh ? 0 : request.getPageNumber() + 1;
        request.setPageNumber(pageNumber);
        this.model.sapi.getDatingList(request)
                .compose(com.comm.lib.rx.transformer.RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new com.comm.lib.rx.observer.BaseObserver() {
            @Override
            public final void onNext(Object responseData) {
                List beans = (List) responseData;
                // The same refresh flag that chose the page goes to the view along with the items.
                DatingListPresenter.this.getView().showDatingList(beans, refresh);
            }

            @Override
            public final void onError(com.comm.lib.rx.observer.ApiException errMsg) {
                DatingListPresenter.this.getView().showWarning(errMsg.message);
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
                DatingListPresenter.this.getView().finishRefresh();
            }
        });
    }

    /**
     * Applies for the dating at position of the list; once the server accepts, the list selects that
     * position (DatingListApplyObserver).
     */
    public final void applyDating(String datingId, int position) {
        this.model.sapi.datingApply(new DatingApplyRequest(datingId))
                .compose(com.comm.lib.rx.transformer.RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new DatingListApplyObserver(this, position));
    }
}
