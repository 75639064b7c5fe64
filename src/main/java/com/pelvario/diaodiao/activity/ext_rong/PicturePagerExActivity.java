/*
 * Extends the picture viewer so that a long press on an image offers to save it and, when the
 * image decodes as a QR code, to act on the code's text. onPictureLongClick finds the image as a
 * file, and isQRcode decodes it and shows a one- or two-item option menu. checkAndSearch then
 * splits the decoded text to look up either a user by mobile number or a group. A found user opens
 * the partner detail screen; a found group opens its chat directly or first shows a join dialog,
 * and both paths finish this activity.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.lib.utils.RegexUtils;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.presenter.ScanPicturePresenter;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.dialog.AddGroupDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.activity.PicturePagerActivity;
import io.rong.imkit.utilities.KitStorageUtils;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.utilities.PermissionCheckUtil;

import java.io.File;

public class PicturePagerExActivity extends PicturePagerActivity{
    /**
     * One presenter serves the user lookup, the group lookup and the join request.
     */
    ScanPicturePresenter scanPicturePresenter = new ScanPicturePresenter();
    /**
     * Created only when a join prompt is needed; joinSuccess dismisses it when it is non-null.
     */
    AddGroupDialog addGroupDialog;
    @Override
    public boolean onPictureLongClick(View v, final Uri thumbUriStr, final Uri originalUriStr) {
        File file;
        String scheme = originalUriStr.getScheme();
        // Remote images are read from the image loader's disk cache, keyed by the full URI string,
        // and any other scheme is read as a local path. The file may not be there, hence the null
        // and exists checks below.
        if (scheme.startsWith("http") || scheme.startsWith("https")) {
            file = ImageLoader.getInstance().getDiskCache().get(originalUriStr.toString());
        } else {
            file = new File(originalUriStr.getPath());
        }
        if (file != null && file.exists()) {
            isQRcode(file);
            return true;
        }
        return false;
    }

    /**
     * 判断是否是二维码图片
     */
    private void isQRcode(File file){

        // The zxing helper decodes the file. On success the menu offers save and scan; on failure
        // it offers save only.
        CodeUtils.analyzeBitmap(file.getAbsolutePath(), new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                // Index 0 is save and index 1 is scan, which match the values of which tested
                // below.
                String[] items = new String[]{getString(R.string.rc_save_picture),getString(R.string.scan_qrcode)};
                OptionsPopupDialog.newInstance(PicturePagerExActivity.this, items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                    @Override
                    public void onOptionsItemClicked(int which) {
                        if (which == 0) {
                            // When the storage permissions are not all granted, the call returns
                            // false and this save stops; the user must choose the option again.
                            if (!PermissionCheckUtil.requestPermissions(PicturePagerExActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                                return;
                            }

                            // The file is checked again because it can vanish between the long
                            // press and the menu click.
                            if (file.exists()) {
                                KitStorageUtils.saveMediaToPublicDir(PicturePagerExActivity.this, file, "image");
                                Toast.makeText(PicturePagerExActivity.this, getString(R.string.rc_save_picture_at), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(PicturePagerExActivity.this, getString(R.string.rc_src_file_not_found), Toast.LENGTH_SHORT).show();
                            }
                        }else if (which == 1){
                            // 进行搜索查询
                            checkAndSearch(result);
                        }
                    }
                }).show();
            }

            @Override
            public void onAnalyzeFailed() {
                // Only the save entry exists here, so which is 0 for it.
                String[] items = new String[]{getString(R.string.rc_save_picture)};
                OptionsPopupDialog.newInstance(PicturePagerExActivity.this, items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                    @Override
                    public void onOptionsItemClicked(int which) {
                        if (which == 0) {
                            if (!PermissionCheckUtil.requestPermissions(PicturePagerExActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                                return;
                            }

                            if (file.exists()) {
                                KitStorageUtils.saveMediaToPublicDir(PicturePagerExActivity.this, file, "image");
                                Toast.makeText(PicturePagerExActivity.this, getString(R.string.rc_save_picture_at), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(PicturePagerExActivity.this, getString(R.string.rc_src_file_not_found), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }).show();
            }
        });
    }

    /**
     * 检查搜索
     */
    private void checkAndSearch(String result){
        // The payload is the text after the first underscore; anything after a second underscore
        // is dropped. For example "a_u1;g9" gives askUserId "u1" and groupId "g9". A payload that
        // is neither a mobile number nor contains a semicolon is ignored.
        String[] strings = result.split("_");
        // A missing underscore or semicolon part throws an index exception here. It is only
        // printed, and the user sees no message.
        try {
            String data = strings[1];
            if (RegexUtils.isMobile(data)){
                // 手机号查询添加
                scanPicturePresenter.searchFriend(data,this,new HandlerSubscriber(){
                    @Override
                    public void handle(Model model) {
                        // The response content is cast to String and used as the found user's id.
                        searchResult((String) model.getContent());
                    }

                    @Override
                    public void special(Model model) {
                        // The fixed toast reads "this user does not exist".
                        ToastUtils.showShort("不存在此用户");
                    }

                });
            }else if (data.contains(";")){
                // The part before the semicolon is the asking user's id and the part after it is
                // the group id.
                String[] infosGroup = data.split(";");
                String askUserId = infosGroup[0];
                String groupId = infosGroup[1];
                scanPicturePresenter.searchGroup(groupId, askUserId, this, new HandlerSubscriber() {
                    @Override
                    public void handle(Model model) {
                        // The response content is cast to GroupInfo, and the ids parsed above are
                        // passed along for a possible join.
                        querySuccess(((GroupInfo) model.getContent()),groupId, askUserId);
                    }

                    @Override
                    public void special(Model model) {
                        // The fixed toast reads "this group does not exist".
                        ToastUtils.showShort("不存在此群");
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // 搜索显示
    public void searchResult(String result){
        // An empty id does nothing and keeps the viewer open. Otherwise the partner screen opens
        // with the id under "user_id" and this activity closes.
        if (!TextUtils.isEmpty(result)){
            Bundle bundle = new Bundle();
            bundle.putString("user_id",result);
            ActivityJumpUtils.jump(bundle, PartnerDetailActivity.class);
            finish();
        }
    }


    /**
     * 查询群成功
     */
    public void querySuccess(GroupInfo groupInfo,String groupId,String askUserId){
        // 判断isInGroup的值
        if (groupInfo.getIsIngroup() == 0){
            //0 代表已经是群聊的成员
            joinSuccess(groupId,groupInfo.getGroupName());
        }else {
            // 弹出提示框
            addGroupDialog = new AddGroupDialog();
            // The dialog shows the group's info. Its callback sends a join request that adds the
            // current user, as returned by UserManagerUtils, to the group on behalf of askUserId.
            addGroupDialog.setContent(groupInfo);
            /** 加入群聊*/
            addGroupDialog.setSelectedCallBack((callBack -> {
                // 通过二维码加入群聊
                scanPicturePresenter.addMemberAgain(groupId, askUserId, UserManagerUtils.getUserId(), this, new HandlerSubscriber() {
                    @Override
                    public void handle(Model model) {
                        ToastUtils.showShort(model.getMessage());
                        // The server message is shown as a toast either way, but only a successful
                        // join opens the chat.
                        joinSuccess(groupId, groupInfo.getGroupName());
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
            }));
            // Shown through the support fragment manager, so the join runs only when the user
            // confirms in the dialog.
            addGroupDialog.show(this.getSupportFragmentManager());

        }
    }

    /**
     * 加群成功
     */
    public void joinSuccess(String groupId,String groupName){
        // The field stays null until a join dialog has been created in this activity; the
        // already-member path reaches here without one.
        if (addGroupDialog!=null){
            addGroupDialog.dismiss();
        }
        //打开群聊天
        RongManagerUtils.startRoomConversation(this,groupId,groupName);
        // The viewer is closed once the group chat has been started.
        finish();
    }
}
