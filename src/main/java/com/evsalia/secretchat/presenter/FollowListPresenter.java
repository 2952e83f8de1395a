package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.net.callback.BaseObserver;
import com.comm.lib.net.callback.ResponseError;
import com.comm.lib.net.transformer.RxTransformer;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.request.PagerRequest;
import com.evsalia.secretchat.bean.response.MyFollowResponse;
import com.evsalia.secretchat.contract.MyFollowContract;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.remote.NotifyRemote;

import io.a.b.b_2;

/**
 * @desc：FollowListPresenter
 */
public final class FollowListPresenter extends BasePresenter<MyFollowContract.View, NotifyRemote>
        implements MyFollowContract.Presenter {
    /**
     * The page counter lives for the presenter's lifetime and is shared by every load call.
     */
    private PagerRequest pager = new PagerRequest();

    @Override
    public BaseModel createModel() {
        return new NotifyRemote();
    }

    public void loadFollowList(final boolean refresh) {
        // A refresh restarts at page 0. Otherwise the page advances before the request and is not
        // rolled back if the request fails.
        pager.setPageNumber(refresh ? 0 : pager.getPageNumber() + 1);
        // The API is created from ApiClient directly, not through the NotifyRemote model.
        ApiClient.Holder.getInstance().create(SAPI.class)
                .getMyFollow(pager)
                .a(RxTransformer.forFragment((com.m.a.a_2) getView()))
                .c(new BaseObserver() {
                    @Override
                    public void a(b_2 b) {
                        getView().hideLoading();
                    }

                    @Override
                    public void T(Object o) {
                        MyFollowResponse followBean = (MyFollowResponse) o;
                        getView().showFollowList(followBean, refresh);
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        // Failures go to showError rather than a toast.
                        getView().showError(error.message);
                    }
                });
    }
}
