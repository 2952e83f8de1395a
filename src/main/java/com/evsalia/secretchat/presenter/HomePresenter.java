package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.net.callback.BaseObserver;
import com.comm.lib.net.callback.ResponseError;
import com.comm.lib.net.transformer.RxTransformer;
import com.evsalia.secretchat.bean.request.FindRequest;
import com.evsalia.secretchat.bean.response.BannerResponse;
import com.evsalia.secretchat.bean.response.HomeUserBean;
import com.evsalia.secretchat.contract.HomeContract;
import com.evsalia.secretchat.remote.FriendRemote;

import io.a.b.b_2;

/**
 * @desc：HomePresenter
 */
public final class HomePresenter extends BasePresenter<HomeContract.View, FriendRemote>
        implements HomeContract.Presenter {
    @Override
    public BaseModel createModel() {
        return new FriendRemote();
    }

    public void loadBanner() {
        // Banner failures are only logged through com.j.a.e_2 and are never shown to the user.
        model.api.getFindBanner().a(RxTransformer.forFragment((com.m.a.a_2) getView()))
                .c(new BaseObserver() {
                    // Left empty, so the banner load changes no loading state on the view.
                    @Override
                    public void a(b_2 disposable) {
                    }

                    @Override
                    public void T(Object o) {
                        BannerResponse bannerResponse = (BannerResponse) o;
                        getView().showBanner(bannerResponse);
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        com.j.a.e_2.e(error.message);
                    }
                });
    }

    public void loadFindData(FindRequest request, final boolean refresh) {
        // The caller's request is changed in place. A refresh sets page 0; otherwise the page goes
        // up by one, for example from 0 to 1. Callers must reuse the same request object across
        // calls for paging to advance.
        request.setPageNumber(refresh ? 0 : request.getPageNumber() + 1);
        model.api.getFindData(request)
                .a(RxTransformer.forFragment((com.m.a.a_2) getView()))
                .c(new BaseObserver() {
                    @Override
                    public void a(b_2 disposable) {
                        getView().hideLoading();
                    }

                    @Override
                    public void T(Object o) {
                        HomeUserBean bean = (HomeUserBean) o;
                        // The same refresh flag that chose the page number is passed to the view.
                        getView().showHomeUsers(bean, refresh);
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        getView().showToast(error.message);
                    }
                });
    }
}
