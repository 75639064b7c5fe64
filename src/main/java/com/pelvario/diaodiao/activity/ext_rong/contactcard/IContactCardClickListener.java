/*
 * Callback for a tapped contact card, receiving the clicked view and the card's ContactMessage.
 */
package com.pelvario.diaodiao.activity.ext_rong.contactcard;

import android.view.View;

import com.pelvario.diaodiao.activity.ext_rong.contactcard.message.ContactMessage;

public interface IContactCardClickListener {


    /**
     *  处理名片被点击事件
     * @param view
     * @param contactMessage
     */
    public void onContactCardClick(View view, ContactMessage contactMessage);
}
