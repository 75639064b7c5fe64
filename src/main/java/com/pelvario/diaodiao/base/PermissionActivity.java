/*
 * Activity base that adds runtime permission requests on top of BaseActivity. checkPermissions
 * requests each permission and sends each result to one callback: a grant goes to the subclass's
 * perGranted, a denial that may still be asked again shows a short toast, and a permanent denial
 * shows an uncancellable dialog.
 */
package com.pelvario.diaodiao.base;

import android.support.v7.app.AlertDialog;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.extract.IPermission;

public abstract class PermissionActivity<P extends IPresent> extends BaseActivity<P> implements IPermission {
    public void checkPermissions(String... permissions) {
        // requestEach emits one result per permission, so a request for several names runs the
        // callbacks once per name.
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
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PermissionDialog);
        builder.setCancelable(false);
        builder.setMessage("需要您手动去授权，不授权将会影响您的使用！");

        // Here the negative button only closes the dialog and leaves the app running; the neutral
        // button opens the app's settings page.
        builder.setNegativeButton("否", (dialog, which) -> {
        });
        builder.setNeutralButton("是", (dialog, which) -> {
            AppUtils.launchAppDetailsSettings();
        });

        builder.create().show();
    }
}
