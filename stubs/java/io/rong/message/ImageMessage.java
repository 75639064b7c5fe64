// Stands in for RongCloud IMLib's image message ("RC:ImgMsg"): a thumbnail and the picture file.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MediaMessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MediaMessageContent {
    private Uri thumUri;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        JSONObject o = read(data);
        thumUri = uri(o, "thumUri");
        setMediaUrl(uri(o, "imageUri"));
    }

    /**
     * isFull is ignored here; RongCloud's ImageMessage keeps it as its full-size flag.
     */
    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.thumUri = thumUri;
        m.setLocalPath(localUri);
        return m;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getRemoteUri() {
        return getMediaUrl();
    }

    @Override
    public byte[] encode() {
        return write("thumUri", str(thumUri), "imageUri", str(getMediaUrl()));
    }
}
