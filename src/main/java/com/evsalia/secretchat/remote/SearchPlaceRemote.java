/*
 * Searches places by keyword within a region through a TMapAPI service built from
 * SecondaryApiClient instead of the main ApiClient.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.TMapAPI;
import com.evsalia.secretchat.bean.response.SearchPlaceBean;
import com.evsalia.secretchat.contract.PlaceSearchContract;
import com.evsalia.secretchat.net.SecondaryApiClient;

import io.reactivex.Observable;

public final class SearchPlaceRemote implements PlaceSearchContract.PlaceSearchPresenter {
    
    /**
     * 按区域搜索地点，结果按距离排序
     */
    public static Observable<SearchPlaceBean> searchPlace(String keyword, String regionCode) {
        // For regionCode "310000" the region argument becomes "region(310000,0)".
        String region = "region(" + regionCode + ",0)";
        // Static, so no instance is needed; a new TMapAPI service is created on every call, and
        // the other arguments are fixed constants.
        return SecondaryApiClient.SecondaryApiClientHolder.getInstance()
                .create(TMapAPI.class)
                .search(keyword, region, "YOUR_TMAP_KEY", 20, 1, "_distance");
    }

}
