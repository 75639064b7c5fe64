// Stands in for RongCloud IMKit's ImageMessageItemProvider: an image message's row shows the thumbnail; a
// click opens the picture viewer (the activity with action io.rong.imkit.intent.action.picturepagerview,
// extras "thumbUri" and "largeImageUri").
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.MediaMessageContent;
import io.rong.message.ImageMessage;

@ProviderTag(messageContent = ImageMessage.class)
public class ImageMessageItemProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return picture(context);
    }

    @Override
    public void bindView(View v, int position, ImageMessage content, UIMessage message) {
        ((AsyncImageView) v).setAvatar(content.getThumUri() != null ? content.getThumUri() : file(content));
    }

    @Override
    public Spannable getContentSummary(ImageMessage data) {
        return new SpannableString("[图片]");
    }

    @Override
    public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {
        Context context = view.getContext();
        context.startActivity(new Intent("io.rong.imkit.intent.action.picturepagerview").setPackage(context.getPackageName())
                .putExtra("thumbUri", content.getThumUri()).putExtra("largeImageUri", file(content)));
    }

    /** A picture at most 120dp on a side. */
    static AsyncImageView picture(Context context) {
        AsyncImageView picture = new AsyncImageView(context, null);
        picture.setAdjustViewBounds(true);
        picture.setMaxWidth(RongUtils.dip2px(120));
        picture.setMaxHeight(RongUtils.dip2px(120));
        return picture;
    }

    /** The file on this device when there is one, else where the cloud keeps it. */
    static Uri file(MediaMessageContent content) {
        return content.getLocalPath() != null ? content.getLocalPath() : content.getMediaUrl();
    }
}
