/*
 * Declares MVP roles for search; only the view adds members, showing one SearchResponse, an error
 * text, and hiding loading, with no paging flag.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.SearchResponse;

public interface SearchContract {
    interface SearchModel extends IModel {
    }

    interface SearchView extends IView {

        void showSearchResult(SearchResponse searchResponse);

        void showError(String error);

        void hideLoading();
    }

    interface SearchPresenter extends IPresenter {
    }
}
