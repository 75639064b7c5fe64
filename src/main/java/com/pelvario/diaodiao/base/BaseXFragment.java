/*
 * Base fragment that adds runtime permission requests, photo capture and picking, and optional
 * EventBus registration. checkPermissions requests each permission and routes every result to one
 * of three callbacks. A grant goes to the subclass's perGranted, a denial that may still be asked
 * again shows a toast, and a permanent denial shows an uncancellable dialog whose buttons either
 * exit the app or open its settings page. takePhoto and pickPhoto hand the host activity to
 * ChoicePhotoUtils, and onActivityResult turns a successful result into a path for
 * choiceImagePath. bindUI and onDestroy register and unregister EventBus under the same
 * useEventBus() check.
 */
package com.pelvario.diaodiao.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.extract.IPermission;
import com.pelvario.diaodiao.lib.utils.ChoicePhotoUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseXFragment<P extends IPresent> extends XFragment<P> implements IPermission {
    /**
     * Set by takePhoto and read when the camera result comes back; each new capture overwrites it.
     */
    private String imgPath;

    public void checkPermissions(String... permissions) {
        // requestEach emits one result per permission name, so two permissions produce two
        // callbacks, each checked on its own.
        getRxPermissions().requestEach(permissions).subscribe(permission -> {
            if (permission.granted) {
                // `permission.name` is granted.
                Logger.d(permission.name + " is granted.");
                permissionsGranted(permission.name);
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
                Logger.d(permission.name + " is denied. More info should be provided.");
                permissionsDeniedRemindAgain(permission.name);
            } else {
                // Denied permission with ask never again
                // Need to go to the settings
                Logger.d(permission.name + " is denied.");
                permissionsDenied(permission.name);
            }
        });
    }

    /**
     * 已授权
     *
     * @param per 已授权的权限名称
     */
    public abstract void perGranted(String per);

    /**
     * 已授权
     */
    @Override
    public final void permissionsGranted(String permission) {
        perGranted(permission);
    }

    /**
     * 拒绝，下次仍可提醒
     */
    @Override
    public void permissionsDeniedRemindAgain(String permission) {
        ToastUtils.showShort("再次拒绝，将会影响您的使用！");
    }

    /**
     * 拒绝，再也不提醒
     */
    @Override
    public void permissionsDenied(String permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.PermissionDialog);
        // Not cancellable, so the user has to press one of the two buttons.
        builder.setCancelable(false);
        builder.setMessage("需要您手动去授权，不授权将会影响您的使用！");

        builder.setNegativeButton("否", (dialog, which) -> {
            // The negative button exits the whole app rather than just closing the dialog.
            AppUtils.exitApp();
        });
        builder.setNeutralButton("是", (dialog, which) -> {
            AppUtils.launchAppDetailsSettings();
        });

        builder.create().show();
    }

    public void pickPhoto() {
        // The host activity, not this fragment, is passed in; a BaseActivity host passes every
        // result it gets on to its fragments, which is one route by which the result reaches
        // onActivityResult here.
        ChoicePhotoUtils.pickImage(getActivity());
    }

    public void takePhoto() {
        imgPath = ChoicePhotoUtils.takePhoto(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ChoicePhotoUtils.REQUEST_CODE_TAKE_PHOTO) {
                if (imgPath != null) {
                    choiceImagePath(imgPath);
                }
            } else if (requestCode == ChoicePhotoUtils.REQUEST_CODE_PICK_PHOTO) {
                if (data != null) {
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // A cursor from managedQuery is managed by the activity, so it is not closed
                    // here.
                    Cursor actualimagecursor = getActivity().managedQuery(uri, proj, null, null, null);
                    // With no row, or no DATA column, choiceImagePath is not called.
                    if (actualimagecursor != null && actualimagecursor.moveToFirst()) {
                        int actual_image_column_index = actualimagecursor
                                .getColumnIndex(MediaStore.Images.Media.DATA);
                        if (actual_image_column_index != -1) {
                            String img_path = actualimagecursor.getString(actual_image_column_index);
                            choiceImagePath(img_path);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Hook, empty by default, that receives the image path after a successful camera or gallery
     * result.
     */
    public void choiceImagePath(String imagePath) {

    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }
}
