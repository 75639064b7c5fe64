// Stands in for RongCloud IMKit's VoiceMessageItemProvider: a voice message's row shows its length; a click
// plays it.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.VoiceMessage;

@ProviderTag(messageContent = VoiceMessage.class)
public class VoiceMessageItemProvider extends IContainerItemProvider.MessageProvider<VoiceMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return TextMessageItemProvider.text(context);
    }

    @Override
    public void bindView(View v, int position, VoiceMessage content, UIMessage message) {
        ((TextView) v).setText(content.getDuration() + "\"");
    }

    @Override
    public Spannable getContentSummary(VoiceMessage data) {
        return new SpannableString("[语音]");
    }

    @Override
    public void onItemClick(View view, int position, VoiceMessage content, UIMessage message) {
        // Each click makes a new player, so clicks overlap; the real provider's AudioPlayManager
        // stops the one already playing first.
        MediaPlayer player = MediaPlayer.create(view.getContext(), content.getUri());
        if (player != null) { // null when the device cannot play the recording
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
