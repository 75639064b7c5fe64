/*
 * Callbacks that receive a permission string once it is granted, denied or denied with a reminder.
 */
package com.pelvario.diaodiao.base.extract;

public interface IPermission {
    void permissionsGranted(String permissions);
    void permissionsDenied(String permissions);
    void permissionsDeniedRemindAgain(String permissions);
}
