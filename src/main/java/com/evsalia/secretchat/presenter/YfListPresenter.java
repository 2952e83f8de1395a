package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.net.callback.BaseObserver;
import com.comm.lib.net.callback.ResponseError;
import com.comm.lib.net.transformer.RxTransformer;
import com.evsalia.secretchat.bean.request.PagerRequest;
import com.evsalia.secretchat.bean.response.YfListResponse;
import com.evsalia.secretchat.contract.YfListContract;
import com.evsalia.secretchat.remote.ProfileRemote;

import io.a.b.b_2;

/**
 * @desc：YfListPresenter
 */
public final class YfListPresenter extends BasePresenter<YfListContract.View, ProfileRemote>
        implements YfListContract.Presenter {
    /**
     * The page counter lives for the presenter's lifetime and is shared by every load call.
     */
    private PagerRequest pager = new PagerRequest();

    @Override
    public BaseModel createModel() {
        return new ProfileRemote();
    }

    public void loadYfList(final boolean refresh) {
        // A refresh restarts at page 0. Otherwise the page advances before the request, for
        // example from 2 to 3. The counter is not rolled back when the request fails.
        pager.setPageNumber(refresh ? 0 : pager.getPageNumber() + 1);
        model.api.getYfList(pager).a(RxTransformer.forFragment((com.m.a.a_2) getView()))
                .c(new BaseObserver() {
                    @Override
                    public void a(b_2 b) {
                        getView().showEmpty();
                    }

                    @Override
                    public void T(Object o) {
                        YfListResponse result = (YfListResponse) o;
                        // The same refresh flag that chose the page number is passed to the view.
                        getView().showYfList(result, refresh);
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        getView().showLoading();
                    }
                });
    }
}
