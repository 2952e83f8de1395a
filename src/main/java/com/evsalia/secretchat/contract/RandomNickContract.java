/*
 * Declares MVP roles where the model fetches a random nickname for a Gender as an RxJava
 * Observable of a wrapped RandomNickNameBean. The view shows that nickname and a UserInfoBean, and
 * hears of field changes as key and value strings and of a failed area load. It also shows error
 * and toast text and loading state.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.bean.BaseResponse;
import com.evsalia.secretchat.bean.emums.Gender;
import io.reactivex.Observable;
import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.RandomNickNameBean;
import com.evsalia.secretchat.bean.response.UserInfoBean;

public interface RandomNickContract {
    interface Model extends IModel {
        Observable<BaseResponse<RandomNickNameBean>> getRandomNickName(Gender gender);
    }

    interface View2 extends IView {
        void onAreaLoadFailed();

        void showRandomNick(RandomNickNameBean randomNickNameBean);
        void showError(String s);
        void showToast(String s);
        void showUserInfo(UserInfoBean userInfoBean);
        void onFieldChanged(String key, String value);
        void showLoading();
        void hideLoading();
    }

    interface Presenter extends IPresenter {
    }
}
