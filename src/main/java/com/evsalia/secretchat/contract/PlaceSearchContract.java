/*
 * Declares MVP roles for searching places; the view receives a SearchPlaceBean of results, a map
 * position as a LatLng from the com.tencent.mapsdk raster model, and an error text.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.SearchPlaceBean;

/**
 * MVP的PlaceSearch模块接口
 */
public interface PlaceSearchContract {
    interface PlaceSearchModel extends IModel {
    }

    interface PlaceSearchView extends IView {

        void showSearchPlaces(SearchPlaceBean searchPlaces);

        void showMapLocation(com.tencent.mapsdk.raster.model.LatLng mapLocation);

        void showError(String error);
    }

    interface PlaceSearchPresenter extends IPresenter {
    }
}
