/*
 * Declares MVP roles where the model adds or deletes photos from a MediaKeyRequest. Both calls
 * return an RxJava Observable of a BaseResponse wrapping PersonalMediaResponse. The view shows two
 * lists of MediaChoseBean, one selected and one uploaded, along with error and toast messages and
 * loading state.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.bean.BaseResponse;
import com.evsalia.secretchat.bean.request.MediaKeyRequest;
import com.evsalia.secretchat.bean.response.PersonalMediaResponse;
import io.reactivex.Observable;
import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.request.MediaChoseBean;

import java.util.List;

public interface MediaPickContract {
    interface Model extends IModel {
        Observable<BaseResponse<PersonalMediaResponse>> photosAdd(MediaKeyRequest request);

        Observable<BaseResponse<PersonalMediaResponse>> photosDelete(MediaKeyRequest request);
    }

    interface View2 extends IView {
        void showError(String s);
        void showToast(String s);
        void showSelectedMedia(List<MediaChoseBean> list);
        void showUploadedMedia(List<MediaChoseBean> list);
        void showLoading();
        void hideLoading();
    }

    interface Presenter extends IPresenter {
    }
}
