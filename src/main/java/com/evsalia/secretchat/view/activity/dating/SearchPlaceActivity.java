/*
 * Lets the user pick a place from search results and returns its title to the caller. onCreate
 * registers the presenter as the listener for Tencent location updates and wires the search
 * button, which stores the trimmed keyword on the presenter before searching with it. Results come
 * back through showSearchPlaces and the position through showMapLocation. onDestroy removes the
 * location listener before detaching the presenter.
 */
package com.evsalia.secretchat.view.activity.dating;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.SearchPlaceBean;
import com.evsalia.secretchat.contract.PlaceSearchContract;
import com.evsalia.secretchat.presenter.SearchPlacePresenter;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.LatLng;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Pick a place: where I am, the places of my city matching my street or a keyword; a click
 * returns the place (extra "address") to the caller.
 */
public class SearchPlaceActivity extends RxAppCompatActivity implements PlaceSearchContract.PlaceSearchView {
    final SearchPlacePresenter presenter = new SearchPlacePresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating_search_place);
        presenter.attachView(this);
        findViewById(R.id.dating_place_search).setOnClickListener(v -> {
            // Stored on the presenter as well as passed, so the presenter's keyword field holds
            // the last search text.
            presenter.keyword = ((EditText) findViewById(R.id.dating_place_keyword)).getText().toString().trim();
            presenter.searchPlace(presenter.keyword);
        });
        // Set on the presenter before updates are requested with it on the next line.
        presenter.locationRequest = TencentLocationRequest.create().setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_NAME);
        TencentLocationManager.getInstance(this).requestLocationUpdates(presenter.locationRequest, presenter);
    }

    @Override
    protected void onDestroy() {
        // Updates stop before the view is detached, so no location reaches the presenter after
        // that.
        TencentLocationManager.getInstance(this).removeUpdates(presenter);
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showSearchPlaces(SearchPlaceBean searchPlaces) {
        LinearLayout rows = findViewById(R.id.dating_place_rows);
        // Cleared before the status check, so a failed search also empties the old results.
        rows.removeAllViews();
        // A non-zero status counts as failure, and its message goes to the status line.
        if (searchPlaces.getStatus() != 0) {
            showError(searchPlaces.getMessage());
            return;
        }
        // The empty string clears any earlier error text.
        showError("");
        for (SearchPlaceBean.Place place : searchPlaces.getData()) {
            DatingViews.addRow(rows, place.getTitle() + "\n" + place.getAddress(), v -> {
                // Only the title is returned as "address"; the address line shown in the row is
                // not.
                setResult(RESULT_OK, new Intent().putExtra("address", place.getTitle()));
                finish();
            });
        }
    }

    @Override
    public void showMapLocation(LatLng mapLocation) {
        ((TextView) findViewById(R.id.dating_place_location)).setText(mapLocation.getLatitude() + "," + mapLocation.getLongitude());
    }

    @Override
    public void showError(String error) {
        ((TextView) findViewById(R.id.dating_place_status)).setText(error);
    }
}
