/*
 * Keeps login state, tokens and a few user values in SPUtils, and mirrors login and authorization
 * into App so requests see changes at once. login and setToken fill that state, and changeUser
 * clears it and disconnects the IM client. The state helpers interpret friend-state strings for
 * other users.
 */
package com.pelvario.diaodiao.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.constant.MainParamConstant;
import com.pelvario.diaodiao.model.user.UserInfo;

import io.rong.imlib.RongIMClient;

/**
 * 登录状态与当前用户：登录信息存在 SPUtils（MainParamConstant 的键），用户 id 取自 App 里
 * users/current 返回的 UserInfo。
 */
public class UserManagerUtils {

    /**
     * 好友关系 state（users 的 getFriendInfo）：空或 "0" 不是好友，"1" 已拉黑，"2" 星标，其他为普通好友；
     * 与设置星标 / 拉黑时发送的 star_state 取值一致。
     */
    private static final String STATE_BLACK = MainParamConstant.IS_BLACK;
    /**
     * Checks call equals on the constant, so a null state is never star or black.
     */
    private static final String STATE_STAR = "2";

    private static SPUtils sp() {
        return SPUtils.getInstance();
    }

    /**
     * 手机号登录成功：记下手机号（下次登录页直接显示），标记已登录、非首次启动
     */
    public static void login(String mobile) {
        sp().put(MainParamConstant.MOBILE, mobile);
        sp().put(MainParamConstant.UN_FIRST_LAUNCHER, true);
        // setLogined runs last, after the mobile number and first-launch flag are saved.
        setLogined();
    }

    public static void setLogined() {
        sp().put(MainParamConstant.LOGINED, true);
        App.getContext().setLogin(true);
    }

    public static boolean isLogin() {
        // Reads only the stored flag, not App's in-memory login state.
        return sp().getBoolean(MainParamConstant.LOGINED);
    }

    /**
     * 曾在本机登录过
     */
    public static boolean unFirstLogin() {
        return sp().getBoolean(MainParamConstant.UN_FIRST_LAUNCHER);
    }

    public static String getMobile() {
        return sp().getString(MainParamConstant.MOBILE);
    }

    /**
     * 保存 access_token，并把请求头 Authorization 换成 "Bearer " + token（App 启动时从 AUTHORIZATION 读取）
     */
    public static void setToken(String token) {
        // Token "abc" gives "Bearer abc", which is stored under AUTHORIZATION and set on App so
        // the next request sends it.
        String authorization = "Bearer " + token;
        sp().put(MainParamConstant.TOKEN, token);
        sp().put(MainParamConstant.AUTHORIZATION, authorization);
        App.getContext().setAuthorization(authorization);
    }

    public static String getToken() {
        return sp().getString(MainParamConstant.TOKEN);
    }

    public static void setRongToken(String token) {
        sp().put(MainParamConstant.RONG_TOKEN, token);
    }

    /**
     * 当前用户 id，用户信息未加载时为 ""（找回密码等未登录请求的路径里也用它）
     */
    public static String getUserId() {
        UserInfo userInfo = App.getContext().getUserInfo();
        // Null user info gives "", so keys and paths built from this id must allow an empty value.
        return userInfo == null ? "" : userInfo.getU_id();
    }

    public static String getHeaderUrl() {
        return sp().getString(MainParamConstant.HEADER_URL);
    }

    public static void setHeaderUrl(String headerUrl) {
        sp().put(MainParamConstant.HEADER_URL, headerUrl);
    }

    /**
     * 退出 / 切换账号：清掉登录状态和 token（保留手机号），断开 IM，请求头回到未登录值
     */
    public static void changeUser(Context context) {
        // MOBILE, UN_FIRST_LAUNCHER and HEADER_URL are left untouched. The stored AUTHORIZATION
        // becomes "" while App gets AUTHORIZATION_UNLOGIN.
        sp().put(MainParamConstant.LOGINED, false);
        sp().put(MainParamConstant.TOKEN, "");
        sp().put(MainParamConstant.AUTHORIZATION, "");
        sp().put(MainParamConstant.RONG_TOKEN, "");
        App app = (App) context.getApplicationContext();
        app.setLogin(false);
        app.setAuthorization(MainParamConstant.AUTHORIZATION_UNLOGIN);
        // The IM connection is closed last, after local state is already logged out.
        RongIMClient.getInstance().disconnect();
    }

    /**
     * 有备注显示备注，否则显示昵称
     */
    public static String advanced(String remark, String nickName) {
        // A null or empty remark falls back to nickName, which may itself be null.
        return TextUtils.isEmpty(remark) ? nickName : remark;
    }

    public static boolean isFriend(String state) {
        // Null or empty is never a friend; String.valueOf lets UN_FRIEND be compared as a string
        // whatever its declared type.
        return !TextUtils.isEmpty(state) && !String.valueOf(MainParamConstant.UN_FRIEND).equals(state);
    }

    public static boolean isStarFriend(String state) {
        return STATE_STAR.equals(state);
    }

    public static boolean isBlackFriend(String state) {
        return STATE_BLACK.equals(state);
    }
}
