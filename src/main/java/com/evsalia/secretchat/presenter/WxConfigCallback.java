/*
 * Handles the WeChat config loaded by WxConfigPresenter.loadWxConfig. Loading is shown on
 * subscription, and the config's app id is saved through WeChatManager. Loading is hidden after
 * both success and failure, and a failure's message is shown as a toast.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.evsalia.secretchat.bean.response.WxConfigResponse;
import com.evsalia.secretchat.im.WeChatManager;

import io.reactivex.disposables.Disposable;

public final class WxConfigCallback extends BaseObserver<WxConfigResponse> {
    final WxConfigPresenter presenter;

    public WxConfigCallback(WxConfigPresenter wxConfigPresenter) {
        this.presenter = wxConfigPresenter;
    }

    public void onSubscribe(Disposable d) {
        presenter.getView().showLoading();
    }

    public void onNext(WxConfigResponse wxConfigResponse) {
        // A null response skips the save but still hides loading.
        if (null != wxConfigResponse) {
            WeChatManager.Holder.getInstance().saveAppId(wxConfigResponse.getAppId());
        }
        presenter.getView().hideLoading();
    }

    public void onFailure(ApiException error) {
        presenter.getView().hideLoading();
        presenter.getView().showToast(error.message);
    }
}
