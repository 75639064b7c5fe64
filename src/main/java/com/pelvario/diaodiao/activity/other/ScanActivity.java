/*
 * Reads one of the app's QR codes from a picture chosen in the album. The right action calls
 * pickPhoto, and the chosen path arrives in choiceImagePath for decoding. A code with ';' starts a
 * group lookup and anything else a person lookup. searchResult opens the profile, querySuccess
 * either joins straight away or offers a join dialog, and joinSuccess opens the group chat. The
 * group id, inviter id and group name are kept in fields so each later callback can reuse them.
 */
package com.pelvario.diaodiao.activity.other;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.presenter.other.ScanPresenter;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.dialog.AddGroupDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫一扫: reads the app's QR codes, "diaodiao_<mobile>" for a person and
 * "diaodiao_<inviter id>;<group id>" for a group, and opens the profile or the group chat. The
 * code is read from a picture chosen in the album.
 */
public class ScanActivity extends BaseActivity<ScanPresenter> {
    /**
     * Set from the code before the group lookup and reused when joining and when opening the chat.
     */
    private String groupId;
    private String inviterId;
    private String groupName;
    private AddGroupDialog addGroupDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public ScanPresenter newP() {
        return new ScanPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onRightClick(View rightView) {
        pickPhoto();
    }

    @Override
    public void choiceImagePath(String imagePath) {
        CodeUtils.analyzeBitmap(imagePath, new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                // Everything after the first underscore is kept, e.g. "diaodiao_12;34" → "12;34".
                // With no underscore, indexOf returns -1 and the whole text is kept.
                String data = result.substring(result.indexOf('_') + 1);
                if (data.contains(";")) {
                    // The -1 limit keeps trailing empty parts, so "12;" gives an empty group id
                    // instead of throwing. Anything after a second ';' is ignored.
                    inviterId = data.split(";", -1)[0];
                    groupId = data.split(";", -1)[1];
                    getP().searchGroup(groupId, inviterId);
                } else {
                    getP().searchFriend(data);
                }
            }

            @Override
            public void onAnalyzeFailed() {
                ToastUtils.showShort("未识别到二维码");
            }
        });
    }

    public void searchResult(String userId) {
        // An empty id leaves the screen open with no message.
        if (!TextUtils.isEmpty(userId)) {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", userId);
            ActivityJumpUtils.jump(bundle, PartnerDetailActivity.class);
            finish();
        }
    }

    /**
     * isIngroup 0 means already a member; otherwise a dialog offers to join.
     */
    public void querySuccess(GroupInfo groupInfo) {
        groupName = groupInfo.getGroupName();
        // A member skips the dialog and goes straight to the chat.
        if (groupInfo.getIsIngroup() == 0) {
            joinSuccess();
            return;
        }
        addGroupDialog = new AddGroupDialog();
        addGroupDialog.setContent(groupInfo);
        // Joins as the current user, credited to the inviter from the code.
        addGroupDialog.setSelectedCallBack(o -> getP().addMemberAgain(groupId, inviterId, UserManagerUtils.getUserId()));
        addGroupDialog.show(getSupportFragmentManager());
    }

    public void joinSuccess() {
        // The dialog is null when the member path reached here without showing it.
        if (addGroupDialog != null) {
            addGroupDialog.dismiss();
        }
        RongManagerUtils.startRoomConversation(this, groupId, groupName);
        finish();
    }
}
