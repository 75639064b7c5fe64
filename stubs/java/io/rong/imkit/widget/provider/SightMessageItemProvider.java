// Stands in for RongCloud's SightMessageItemProvider: a short video's row shows its thumbnail; a click hands
// the video to the device's player.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.message.SightMessage;

@ProviderTag(messageContent = SightMessage.class)
public class SightMessageItemProvider extends IContainerItemProvider.MessageProvider<SightMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return ImageMessageItemProvider.picture(context);
    }

    @Override
    public void bindView(View v, int position, SightMessage content, UIMessage message) {
        ((AsyncImageView) v).setAvatar(content.getThumbUri());
    }

    @Override
    public Spannable getContentSummary(SightMessage data) {
        return new SpannableString("[小视频]");
    }

    @Override
    public void onItemClick(View view, int position, SightMessage content, UIMessage message) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(ImageMessageItemProvider.file(content), "video/*"));
    }
}
