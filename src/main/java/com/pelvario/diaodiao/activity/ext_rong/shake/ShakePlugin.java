/*
 * Adds a chat extension button that sends a ShakeMessage to the open conversation. When the send
 * succeeds, it shakes the fragment's view and vibrates the device. onClick drops clicks that
 * arrive within one second of the last accepted one, saves the context, conversation type and
 * target id in fields, and builds the message text from the current user's name, or their id if no
 * name is cached. The callback uses the saved context and shakeAnimation to produce the feedback.
 */
package com.pelvario.diaodiao.activity.ext_rong.shake;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.pelvario.diaodiao.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * 振一振扩展插件，实现 IPluginModule。
 */

public class ShakePlugin implements IPluginModule {
    
    /**
     * Time in milliseconds of the last accepted click; the starting value of 0 lets the first
     * click through.
     */
    long clickTime=0;

    private Context context;
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {

        return ContextCompat.getDrawable(context, R.drawable.rc_shake_plugin_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugins_shake);
    }

    @Override
    public void onClick(final Fragment currentFragment, RongExtension extension) {
        //这里可以实现点击扩展按钮后的动作;
        // 一秒内的重复点击忽略
        if(System.currentTimeMillis()-clickTime<1000){
            // For example, clicks at 5000 ms and 5800 ms differ by 800, so the second is ignored;
            // clickTime changes only on accepted clicks, so the one-second window is measured from
            // the last click that went through.
            return;
        }
        clickTime=System.currentTimeMillis();
        // The application context is kept because the send callback later uses it to get the
        // vibrator service.
        context = currentFragment.getActivity().getApplicationContext();
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        // Falls back to the user id when the current user's info is not cached yet.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(RongIMClient.getInstance().getCurrentUserId());
        String name = userInfo != null ? userInfo.getName() : RongIMClient.getInstance().getCurrentUserId();
        // The text is the name followed by a phrase meaning "clicked shake".
        ShakeMessage msg = ShakeMessage.obtain(name+"点击了振一振");

        // Both the push content and the push data are passed as null.
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, msg), null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.e(TAG, message.getContent().toString() );
                //点击过后抖动效果
                currentFragment.getView().setAnimation(shakeAnimation(10));
                //自己发送震动提示
                Vibrator vibrate = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
                // Durations in milliseconds, alternating off and on and starting with off: wait 0,
                // vibrate 500, pause 100, vibrate 500, pause 0, vibrate 500.
                long[] pattern = {0, 500, 100, 500,0,500};   // 等待 振动 停止 振动 停止 振动
                vibrate.vibrate(pattern,-1);           //-1 表示不重复
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });


    }

    private String TAG="ShakePlugin";

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    /**
     * 抖动动画
     * @param counts1 抖动次数
     */
    private Animation shakeAnimation(int counts1) {
        // Moves the view between 0 and 10 pixels horizontally; over 2000 ms with 10 cycles, each
        // back-and-forth takes 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts1));
        translateAnimation.setDuration(2000);
        return translateAnimation;
    }
}
