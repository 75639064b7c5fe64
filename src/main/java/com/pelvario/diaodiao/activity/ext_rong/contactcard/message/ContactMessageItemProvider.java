/*
 * Draws a ContactMessage bubble in the chat list and its conversation-list summary, and passes
 * taps to the listener given at construction. newView inflates the layout for each new row view
 * and keeps both child views in a ViewHolder tag. bindView reads that tag back, loads the portrait
 * through GlideUtils and sets the name.
 */
package com.pelvario.diaodiao.activity.ext_rong.contactcard.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ext_rong.contactcard.IContactCardClickListener;
import com.pelvario.diaodiao.utils.GlideUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 名片消息：头像、昵称、“个人名片”，点击交给 IContactCardClickListener
 */
@ProviderTag(messageContent = ContactMessage.class, showProgress = false)
public class ContactMessageItemProvider extends IContainerItemProvider.MessageProvider<ContactMessage> {
    /**
     * Set only by the constructor; a null listener throws on the first tap.
     */
    private IContactCardClickListener iContactCardClickListener;

    public ContactMessageItemProvider(IContactCardClickListener iContactCardClickListener) {
        this.iContactCardClickListener = iContactCardClickListener;
    }

    class ViewHolder {
        ImageView imgHead;
        TextView tvNickName;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_card_msg, null);
        ViewHolder holder = new ViewHolder();
        holder.imgHead = view.findViewById(R.id.img_head);
        holder.tvNickName = view.findViewById(R.id.tv_nick_name);
        // bindView casts this tag back, so the tag must stay a ViewHolder.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, ContactMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        GlideUtils.loadImg(v.getContext(), content.getImgUrl(), holder.imgHead);
        holder.tvNickName.setText(content.getName());
    }

    @Override
    public Spannable getContentSummary(ContactMessage content) {
        // Example: a card for Li reads "[个人名片]Li", the same text ContactCardPlugin sends as the
        // push text.
        return new SpannableString(String.format("[个人名片]%s", content.getName()));
    }

    @Override
    public void onItemClick(View view, int position, ContactMessage content, UIMessage message) {
        iContactCardClickListener.onContactCardClick(view, content);
    }
}
