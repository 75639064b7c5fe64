package com.pelvario.diaodiao.activity.ext_rong;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPacketMessage;
import com.pelvario.diaodiao.activity.redpackage.RedPacketDetailActivity;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.message.RedPacketEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.view.BaseDialog;

/**
 * Subscriber for the grab-red-packet request. The fields hold the message, ids and dialog it needs
 * when the reply arrives.
 */
class ConversationActivity$8 extends HandlerSubscriber<Model<RedPacketEntity>> {
	final ConversationActivity activity;
	final RedPacketMessage redPacketMessage;
	final String messageId;
	final String uId;
	final BaseDialog redPacketDialog;

	ConversationActivity$8(ConversationActivity activity, RedPacketMessage redPacketMessage, String messageId, String uId, BaseDialog redPacketDialog) {
		this.activity = activity;
		this.redPacketMessage = redPacketMessage;
		this.messageId = messageId;
		this.uId = uId;
		this.redPacketDialog = redPacketDialog;
	}

	/**
	 * The server's state 2 is saved as "3", which later opens the detail screen directly. The
	 * extra is set before sendRedPacketGrapMessage, which stores it and sends it on.
	 */
	public void handle(Model<RedPacketEntity> model) {
		redPacketMessage.extra = String.valueOf(model.getContent().getRedState() == 2 ? 3 : model.getContent().getRedState());
		activity.sendRedPacketGrapMessage(redPacketMessage, messageId, uId);
		RedPacketDetailActivity.start(redPacketMessage.redPocketID);
		redPacketDialog.dismiss();
	}

	/**
	 * On a non-success reply the dialog stays open and the server message is shown as a toast.
	 */
	public void special(Model<RedPacketEntity> model) {
		ToastUtils.showShort(model.getMessage());
	}
}
