/*
 * Declares MVP roles for the screen shown before a chat, and only the view adds members. It takes
 * a BeforeChatInfoResponse, a gift list paired with an Android View, and a status code with its
 * display text. It also exposes avatar and user click callbacks, each carrying an Android View,
 * the user one with a String id, plus error and loading calls.
 */
package com.evsalia.secretchat.contract;

import android.view.View;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.BeforeChatInfoResponse;
import com.evsalia.secretchat.bean.response.GiftListResponse;

import java.util.List;

public interface BeforeChatContract {
    interface BeforeChatModel extends IModel {
    }

    interface BeforeChatView extends IView {
        void showBeforeChatInfo(BeforeChatInfoResponse beforeChatInfo);

        void showGiftList(View view, List<GiftListResponse> giftList);

        void onAvatarClick(View view);

        void showError(String error);

        void onUserClick(View view, String userId);

        /**
         * @param status 状态
         * @param text   显示的文字
         */
        void showStatus(int status, String text);

        void showLoading();

        void hideLoading();
    }

    interface BeforeChatPresenter extends IPresenter {
    }
}
