/*
 * Builds a popup menu of chat actions from win_chat_way. Four of its items go through onClick to
 * abstract methods that a subclass supplies, while the QR code item is handled inline. The window
 * has a transparent background, is focusable and is outside-touchable, so tapping outside it or
 * pressing back dismisses it.
 */
package com.pelvario.diaodiao.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.mine.MyQrActivity;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public abstract class ChatWayPopWindow extends PopupWindow implements View.OnClickListener {
    public ChatWayPopWindow(Context context) {
        super(context,null, R.style.Transparent_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.win_chat_way, null);
        TextView chatMuchTv = view.findViewById(R.id.tv_chat_much);
        TextView addFriendTv = view.findViewById(R.id.tv_add_friend);
        TextView scanTv = view.findViewById(R.id.tv_scan);
        TextView regexContactTv = view.findViewById(R.id.tv_contact);
        ChatWayPopWindow that=this;
        view.findViewById(R.id.tv_qr_code).setOnClickListener(v->{
            // Passes a fixed title, the current user's login id and the avatar URL to
            // MyQrActivity, then closes the popup. The other four items leave dismissing to the
            // subclass.
            MyQrActivity.setContent("我的二维码", App.getContext().getUserInfo().getU_login_id(),
                    UserManagerUtils.getHeaderUrl());
            that.dismiss();
        });
        chatMuchTv.setOnClickListener(this);
        addFriendTv.setOnClickListener(this);
        scanTv.setOnClickListener(this);
        regexContactTv.setOnClickListener(this);
        setContentView(view);
        // Color 0 is fully transparent, so only the inflated layout shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the four registered items falls to default and does nothing.
        switch (v.getId()){
            case R.id.tv_add_friend:
                addFriend();
                break;
            case R.id.tv_chat_much:
                chatMuch();
                break;
            case R.id.tv_scan:
                scan();
                break;
            case R.id.tv_contact:
                regexContact();
                break;
            default:break;
        }
    }

    public abstract void addFriend();

    public abstract void chatMuch();

    public abstract void scan();

    public abstract void regexContact();
}
