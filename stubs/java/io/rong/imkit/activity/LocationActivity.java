// Stands in for RongCloud IMKit's location screen (action io.rong.imkit.intent.action.location), which picks a place
// on a map SDK's map: no map and no positioning device are rebuilt. It shows the device's last known location from
// LocationManager, once the location permission is given; 发送 answers lat, lng and poi (Geocoder's name for the
// place, else the coordinates), no map picture. With no location known it says so and answers nothing.
package io.rong.imkit.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.RongBaseNoActionbarActivity;
import io.rong.imkit.utilities.PermissionCheckUtil;

public class LocationActivity extends RongBaseNoActionbarActivity {
    private Location location;
    private String poi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_ac_location);
        findViewById(R.id.rc_location_send).setOnClickListener(v -> {
            if (location == null) return;
            setResult(RESULT_OK, new Intent().putExtra("lat", location.getLatitude()).putExtra("lng", location.getLongitude()).putExtra("poi", poi));
            finish();
        });
        if (PermissionCheckUtil.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) show();
    }

    /** Shows the last known location's coordinates and name; with none, the layout's text stays. */
    private void show() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            if (location == null) location = manager.getLastKnownLocation(provider);
        }
        if (location == null) return;
        String coordinates = location.getLatitude() + ", " + location.getLongitude();
        poi = coordinates;
        try {
            List<Address> places = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (places != null && !places.isEmpty() && places.get(0).getFeatureName() != null) poi = places.get(0).getFeatureName();
        } catch (IOException e) {
            // no geocoding service: the coordinates name the place
        }
        ((TextView) findViewById(R.id.rc_location_place)).setText(poi.equals(coordinates) ? coordinates : coordinates + "\n" + poi);
    }
}
