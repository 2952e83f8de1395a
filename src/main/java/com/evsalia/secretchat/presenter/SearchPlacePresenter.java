/*
 * Searches places in the user's city. A Tencent location fix supplies the city and street, then
 * searchPlace sends a URL-encoded query and city to SearchPlaceRemote and shows the results or an
 * error on the view. The keyword field lets a search typed before the fix run once the fix
 * arrives; otherwise the street is used as the query.
 */
package com.evsalia.secretchat.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.bean.response.SearchPlaceBean;
import com.evsalia.secretchat.contract.PlaceSearchContract.PlaceSearchModel;
import com.evsalia.secretchat.contract.PlaceSearchContract.PlaceSearchView;
import com.evsalia.secretchat.remote.SearchPlaceRemote;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class SearchPlacePresenter extends BasePresenter<PlaceSearchView, SearchPlaceRemote> implements PlaceSearchModel, TencentLocationListener {
    /**
     * Set only by a successful location fix; until then searchPlace does nothing.
     */
    private String city;
    public TencentLocationRequest locationRequest;
    public String keyword;
    private String street;

    @Override
    public final SearchPlaceRemote createModel() {
        return new SearchPlaceRemote();
    }

    @Override
    public final void onLocationChanged(TencentLocation location, int error, String reason) {
        // Listening stops after the first callback whether or not it succeeded, so at most one fix
        // is used per registration.
        if (error == TencentLocation.ERROR_OK && getView() != null) {
            this.city = location.getCity();
            this.street = location.getStreet();
            getView().showMapLocation(new com.tencent.mapsdk.raster.model.LatLng(location.getLatitude(), location.getLongitude()));
            // Example: with keyword "cafe" the search is for cafe in the fix's city; with an empty
            // keyword it is for the fix's street.
            if (!TextUtils.isEmpty(this.keyword)) {
                searchPlace(this.keyword);
            } else {
                searchPlace(this.street);
            }
        }
        TencentLocationManager.getInstance((Context) getView()).removeUpdates(this);
    }

    @Override
    public final void onStatusUpdate(String name, int status, String desc) {
    }

    public final void searchPlace(String query) {
        // Empty queries are dropped, as are any queries made before a city is known.
        if (!TextUtils.isEmpty(query)) {
            if (!TextUtils.isEmpty(this.city)) {
                try {
                    // Both query and city are UTF-8 URL-encoded; Java always supports UTF-8, so
                    // the catch below only prints and never changes the flow.
                    SearchPlaceRemote.searchPlace(URLEncoder.encode(query, "utf-8"), URLEncoder.encode(this.city, "utf-8"))
                            .compose(RxTransformers.localSchedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                            .subscribe(searchPlaceBean -> onSearchSucceeded(searchPlaceBean), throwable -> onSearchFailed(throwable));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void onSearchSucceeded(SearchPlaceBean searchPlaceBean) throws Exception {
        getView().showSearchPlaces(searchPlaceBean);
    }

    private void onSearchFailed(Throwable th) throws Exception {
        getView().showError(th.getMessage());
    }
}
