/*
 * Supplies contact card data in two ways, each returning its result through the nested callback as
 * a list of UserInfo. One lists all contacts to pick from. The other looks up one uid, given a
 * group id and group nickname.
 */
package com.pelvario.diaodiao.activity.ext_rong.contactcard;

import io.rong.imlib.model.UserInfo;

import java.util.List;

public interface IContactCardInfoProvider {
    /**
     * Results come back through this callback rather than a return value.
     */
    public interface IContactCardInfoCallback {
        /**
         * 提供选择的名片集合
         *
         * @param contactsList
         */
        void getContactCardInfoCallback(List<? extends UserInfo> contactsList);
    }

    /**
     * 会话界面，点击名片发送icon
     *
     * @param iContactCardInfoCallback
     */
    void getContactAllInfoProvider(IContactCardInfoCallback iContactCardInfoCallback);

    /**
     * 点选择的名片再处理
     *
     * @param uid
     */
    void getContactAppointedInfoProvider(String uid, String groupId, String groupNickName, IContactCardInfoCallback iContactCardInfoCallback);
}
