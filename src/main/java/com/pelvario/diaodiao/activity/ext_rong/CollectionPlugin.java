/*
 * Adds a collection entry to the chat input-bar plugin panel. A click stores the conversation
 * fragment, the application context, the conversation type and the target id. onActivityResult
 * later handles the chosen item by type: for media it saves file names and opens the file with a
 * MediaPlayer, and for links or cards it hands the text to the stored fragment to send.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.utils.FileUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.io.IOException;

/*
 *  聊天 - 选择收藏
 */
public class CollectionPlugin implements IPluginModule {

    private String targetId;
    private Context context;
    private RXConversationFragment currentFragment;
    private Conversation.ConversationType conversationType;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.icon_collection);
    }


    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The fragment must be an RXConversationFragment, or this cast throws; onActivityResult
        // relies on this field being set first.
        this.currentFragment = (RXConversationFragment) currentFragment;
        this.context = currentFragment.getActivity().getApplicationContext();
        //获取会话类型
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only OK results (-1) for request code 101 are handled; every other result returns at
        // once.
        if (resultCode != -1 || requestCode != 101) return;

        String fileName = data.getStringExtra("url"); // 路径

        int type = data.getIntExtra("collect_type", 0);

        switch (type) {
            case 0: // 图片
                FileUtils.saveImgFileName();
                break;
            case 1: // 视频
                FileUtils.saveVideoFileName();
                // The player is prepared on the file path and released after the try, so it is
                // freed even when setDataSource or prepare throws IOException.
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(fileName);
                    player.prepare();
                    player.getDuration();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                player.release();
                break;
            case 2: // 链接
            case 3: // 名片消息
                String messaget_ext = data.getStringExtra("messaget_ext");
                // Link and card text is sent through the fragment stored by onClick, so onClick
                // must have run first.
                currentFragment.onSendToggleClick(null, messaget_ext);
                break;
            case 4: // 语音

                FileUtils.saveVoiceFileName();

                MediaPlayer voicePlayer = new MediaPlayer();
                try {
                    voicePlayer.setDataSource(fileName);
                    voicePlayer.prepare();
                    voicePlayer.getDuration();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                voicePlayer.release();
                break;
        }
    }


    @Override
    public String obtainTitle(Context context) {
        return "收藏";
    }
}
