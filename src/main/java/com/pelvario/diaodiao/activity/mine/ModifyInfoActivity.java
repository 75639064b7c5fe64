/*
 * Profile screen that shows avatar, nickname, app ID number and signature from the app's cached
 * UserInfo, with each row leading to its own editor. The nickname editor is started for a result,
 * and its answer is sent to the presenter together with the current avatar; the other editors are
 * plain jumps. The screen redraws from the cache in onResume and on every sticky
 * UserInfoChangeEvent, so a change appears whichever of the two reports it.
 */
package com.pelvario.diaodiao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.event.UserInfoChangeEvent;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.presenter.mine.ModifyInfoPresenter;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.view.KeyValueView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息: avatar, nickname, app ID number and signature, each opening its own editor.
 */
public class ModifyInfoActivity extends BaseActivity<ModifyInfoPresenter> {
    /**
     * Request code matched in onActivityResult.
     */
    private static final int REQUEST_NICK_NAME = 1;
    private ImageView imgHead;
    private KeyValueView kvNickName;
    private KeyValueView kvDiaoNo;
    private KeyValueView kvSignature;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_info;
    }

    @Override
    public ModifyInfoPresenter newP() {
        return new ModifyInfoPresenter();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        imgHead = findViewById(R.id.img_head);
        kvNickName = findViewById(R.id.kv_nick_name);
        kvDiaoNo = findViewById(R.id.kv_diao_no);
        kvSignature = findViewById(R.id.kv_signature);
        imgHead.setOnClickListener(v -> ActivityJumpUtils.jump(AvatarPreviewActivity.class));
        // The current nickname goes out under "nike_name" so the editor can prefill it; the result
        // is read back under the same key.
        kvNickName.setOnClickListener(v -> ActivityJumpUtils.jumpForResult(this, new Intent(this, ModifyNikeNameActivity.class)
                .putExtra("nike_name", App.getContext().getUserInfo().getU_nickname()), REQUEST_NICK_NAME));
        kvDiaoNo.setOnClickListener(v -> {
            // The number can be chosen once.
            if (!App.getContext().getUserInfo().isU_diaodiao_state()) {
                ActivityJumpUtils.jump(ModifyDiaoNoActivity.class);
            }
        });
        kvSignature.setOnClickListener(v -> ActivityJumpUtils.jump(ModifySignatureActivity.class));
    }

    /**
     * Shown again on return: the signature editor changes the cache without an event.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showUserInfo();
    }

    /**
     * Reads the cache each time instead of keeping a copy, so values set elsewhere through its
     * setters show up.
     */
    private void showUserInfo() {
        UserInfo userInfo = App.getContext().getUserInfo();
        GlideUtils.loadImg(this, userInfo.getU_headportrait(), imgHead);
        kvNickName.setValueText(userInfo.getU_nickname());
        kvDiaoNo.setValueText(userInfo.getU_diaodiao_id());
        kvSignature.setValueText(userInfo.getU_signature());
    }

    /**
     * The new nickname is saved with the avatar, which also updates the IM's copy of the profile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the editor without RESULT_OK sends nothing, and data is read only in that case.
        if (requestCode == REQUEST_NICK_NAME && resultCode == RESULT_OK) {
            getP().setUserInfo(App.getContext().getUserInfo().getU_headportrait(), data.getStringExtra("nike_name"));
        }
    }

    /**
     * Sticky delivery hands over the last posted event as soon as this screen registers, so a
     * change posted earlier still redraws it. MAIN keeps the view updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void userInfoChange(UserInfoChangeEvent event) {
        showUserInfo();
    }
}
