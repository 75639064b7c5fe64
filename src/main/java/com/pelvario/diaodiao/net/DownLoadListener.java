/*
 * Callbacks that a download task uses to report progress, completion, failure and the install
 * step.
 */
package com.pelvario.diaodiao.net;

public interface DownLoadListener {
	
	/**通知刷新*/
	public void refreshView(int progress);
	/**完成通知*/
	public void finishNotify();
	/**取消通知*/
	public void dismisNotification();
	/**安装apk*/
	public void installApk();
	/**网络异常*/
	public void noConnect();
}
