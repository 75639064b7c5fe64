/*
 * Bottom input sheet for commenting on a post. The post id, and for a reply the replied user's id
 * and name, travel in the fragment arguments, so they survive recreation. Send hands the text to
 * ReplyPresenter, and sendSuccess posts a sticky DoCommentDialogEvent and closes the sheet.
 */
package com.pelvario.diaodiao.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.XDialogFragment;
import com.pelvario.diaodiao.event.DoCommentDialogEvent;
import com.pelvario.diaodiao.presenter.doSteam.ReplyPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom input for a comment on a post, or for a reply to one of its commenters.
 */
public class ReplyDialog extends XDialogFragment<ReplyPresenter> {

    private static final String DO_ID = "doId";
    private static final String REPLY_USER_ID = "replyUserId";
    private static final String NICK_NAME = "nickName";

    public static ReplyDialog newInstance(int doId) {
        // A replyUserId of 0 means a plain comment: no reply hint is shown, and the presenter gets
        // an empty user id.
        return newInstance(doId, 0, null);
    }

    public static ReplyDialog newInstance(int doId, int replyUserId, String nickName) {
        Bundle args = new Bundle();
        args.putInt(DO_ID, doId);
        args.putInt(REPLY_USER_ID, replyUserId);
        args.putString(NICK_NAME, nickName);
        ReplyDialog dialog = new ReplyDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Transparent_Dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reply;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Full width, at the bottom of the screen, as tall as the input row.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        Bundle args = getArguments();
        int replyUserId = args.getInt(REPLY_USER_ID);
        EditText etReply = getView().findViewById(R.id.et_reply);
        // For example, replyUserId 12 with a nickName shows a hint built from that name, while 0
        // keeps the layout's own hint.
        if (replyUserId != 0) {
            etReply.setHint("回复" + args.getString(NICK_NAME));
        }
        getView().findViewById(R.id.tv_send_reply).setOnClickListener(v -> {
            String text = etReply.getText().toString();
            // Empty input is ignored, but text made only of spaces is not empty and is sent.
            if (TextUtils.isEmpty(text)) return;
            // In MainService's order: post id, replied user ("" for a new comment), text.
            getP().addcomment(String.valueOf(args.getInt(DO_ID)), replyUserId != 0 ? String.valueOf(replyUserId) : "", text);
        });
    }

    /**
     * The comment list reloads on the event.
     */
    public void sendSuccess() {
        // The event is sticky, so a subscriber that registers after this post still gets it.
        EventBus.getDefault().postSticky(new DoCommentDialogEvent());
        dismiss();
    }

    @Override
    public ReplyPresenter newP() {
        return new ReplyPresenter();
    }
}
