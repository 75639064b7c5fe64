package com.pelvario.diaodiao.event;

/**
 * 评论 弹起 软键盘 事件
 */

public class DoCommentDialogEvent {
}
