/*
 * Shows one location on a Google map. The caller passes a LocationModel through skipToActivity,
 * and onCreate reads it back from the intent extra and asks the map fragment for its map. Later,
 * onMapReady drops a marker at that point and centres the camera on it. The location is kept in a
 * field so it is still there when the map callback arrives.
 */
package com.jaldedex.careconnect.familyPortal.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.databinding.ActivityOrganizationMarkBinding;
import com.jaldedex.careconnect.familyPortal.model.LocationModel;

public class OrganizationMarkActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Extra key that skipToActivity writes and onCreate reads, so both must use this same string.
     */
    private static final String INTENT_PARAMS = "current_location";

    private GoogleMap mMap;
    private LocationModel locationModel;
    private ActivityOrganizationMarkBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_organization_mark);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(INTENT_PARAMS)) {
            // The extra is cast back to LocationModel; if the key is absent the field stays null.
            locationModel = (LocationModel) intent.getSerializableExtra(INTENT_PARAMS);
        }

        if (locationModel == null) {
            finish();
        }

        binding.ivMarkBack.setOnClickListener(v -> finish());

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Fixed fallback position, replaced whenever a location model was received.
        LatLng cur = new LatLng(-34, 151);
        if (locationModel != null) {
            cur = new LatLng(locationModel.lat, locationModel.lng);
        }
        mMap.addMarker(new MarkerOptions().position(cur));
        // Jumps to the point without animation at zoom level 15, so the marker starts centred on
        // screen.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cur, 15));
    }

    /**
     * Starts this screen for the given location, stored under the key onCreate reads.
     */
    public static void skipToActivity(Context context, LocationModel current) {
        Intent itt = new Intent(context, OrganizationMarkActivity.class);
        itt.putExtra(INTENT_PARAMS, current);
        context.startActivity(itt);
    }
}
