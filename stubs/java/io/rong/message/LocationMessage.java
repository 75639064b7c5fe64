// Stands in for RongCloud IMLib's location message ("RC:LBSMsg"): a place (latitude, longitude, name) and its map picture.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:LBSMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class LocationMessage extends MessageContent {
    private double lat, lng;
    private String poi;
    private Uri imgUri;

    private LocationMessage() {
    }

    public LocationMessage(byte[] data) {
        JSONObject o = read(data);
        lat = o.optDouble("latitude");
        lng = o.optDouble("longitude");
        poi = o.optString("poi");
        imgUri = uri(o, "imgUri");
    }

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage m = new LocationMessage();
        m.lat = lat;
        m.lng = lng;
        m.poi = poi;
        m.imgUri = imgUri;
        return m;
    }

    public String getPoi() {
        return poi;
    }

    @Override
    public byte[] encode() {
        // The map picture goes only as its URI string; RongCloud's location message sends the
        // picture itself, Base64-encoded, under content.
        return write("latitude", lat, "longitude", lng, "poi", poi, "imgUri", str(imgUri));
    }
}
