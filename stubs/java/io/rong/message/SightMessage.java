// Stands in for RongCloud's short-video message ("RC:SightMsg"): the video file, its length and a
// thumbnail taken from it.
package io.rong.message;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MediaMessageContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONObject;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SightMessage extends MediaMessageContent {
    private Uri thumbUri;
    private int duration;

    private SightMessage() {
    }

    public SightMessage(byte[] data) {
        JSONObject o = read(data);
        setMediaUrl(uri(o, "sightUrl"));
        thumbUri = uri(o, "thumbUri");
        duration = o.optInt("duration");
    }

    public static SightMessage obtain(Uri localPath, int duration) {
        SightMessage m = new SightMessage();
        m.setLocalPath(localPath);
        m.duration = duration;
        try { // the thumbnail is the video's first frame, saved next to it
            Bitmap frame = ThumbnailUtils.createVideoThumbnail(localPath.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
            if (frame != null) {
                File thumb = new File(localPath.getPath() + ".jpg");
                try (OutputStream out = new FileOutputStream(thumb)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                m.thumbUri = Uri.fromFile(thumb);
            }
        } catch (Exception e) {
            // none when the device can't read the video
        }
        return m;
    }

    public Uri getThumbUri() {
        return thumbUri;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public byte[] encode() {
        return write("sightUrl", str(getMediaUrl()), "thumbUri", str(thumbUri), "duration", duration);
    }
}
