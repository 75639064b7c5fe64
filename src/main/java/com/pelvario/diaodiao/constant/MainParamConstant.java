/*
 * Holds app-wide constants: string keys under which values such as the login token, user id or
 * group id are stored or looked up, plus fixed numeric codes for gender, friendship, star and
 * follow flags, collection types and paging defaults. Nothing here computes. Each field is a
 * compile-time constant, so callers inline the value, and changing one means recompiling every
 * class that uses it.
 */
package com.pelvario.diaodiao.constant;

/**
 * 主要参数
 */

public class MainParamConstant {

    /**
     * 微信appId
     */

    public static final String APP_ID_WX = "YOUR_WX_APP_ID";

    /**
     * 因操作系统权限不足造成的权限不全，主动提供的权限申请入口
     */

    public static final String APPLY_PERMISSION = "APPLYPERMISSION";
    /**
     * 登录成功后存放的用户信息
     */

    public static final String LOGINED = "LOGINED";

    /**
     * 我发出
     */

    public static final String MY_SEND = "1";


//    权限

    public static final String AUTHORIZATION = "AUTHORIZATION";
    /**
     * Fixed header value in the HTTP Basic scheme, the counterpart of the AUTHORIZATION key for a
     * session with no login; it is sent as written and never built at run time.
     */
    public static final String AUTHORIZATION_UNLOGIN = "Basic dGVzdDp0ZXN0";

//    融云token

    public static final String RONG_TOKEN = "RONG_TOKEN";

//    是否非第一次启动

    public static final String UN_FIRST_LAUNCHER = "UN_FIRST_LAUNCHER";

//    用户id

    public static final String USER_ID = "user_id";

//    盟友里昵称

    public static final String NIKE_NAME = "nike_name";

//    手机号

    public static final String MOBILE = "mobile";

//    token

    public static final String TOKEN = "token";

//    加密后的数据

    public static final String ENCRYPT = "encrypt";

//    头像

    public static final String HEADPORTRAIT = "headportrait";

//    header

    public static final String HEADER_URL = "header_url";

//    url

    public static final String URL = "url";

//    红包

    public static final String REDPACKET_NOMAL = "red_packet_nomal";

//    WEBVIEW broadcast 支付

    public static final String WEBVIEW_SUCCESS = "webview_success";

//    WEBVIEW broadcast 支付成功后返回

    public static final String WEBVIEW_PAYSUCCESS = "webview_paysuccess";

//    新的好友申请数量 字符串替换

    public static final String NEW_APPLY_FRIEND_COUNT = "newApplyFriendCount";

    //  当前用户是群聊中的第 几个用户（0：代表群主，1：代表管理员，3：代表普通群成员）
    public static final int USER_IN_CURRENT_GROUP = 0;

    /**
     * Group-related key strings: only their text matters, so two keys with equal text would
     * overwrite each other in any map or bundle they share.
     */
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_REMARK = "group_remark";
    public static final String USER_IS_ADMIN = "user_is_admin";
    /**
     * The key text differs from the field name, so callers must use the constant; a string typed
     * by hand from the name would not match.
     */
    public static final String GROUP_PERMISSION = "grou_and_permission";

    public static final String GROUP_NAME = "group_name";
    public static final String IS_GROUP = "is_group";
    /**
     * Unlike the keys around it, this is a flag value that data is compared against. Like MY_SEND
     * it is the string "1", not an int like IS_STAR, so it must be compared as text.
     */
    public static final String IS_BLACK = "1";


//    记录多选好友集合

    public static final String FRIEND_LIST = "friend_list";


//    创建群聊

    public static final String CREATE_GROUP_CHAT = "create_group_chat";

//    群聊 用户添加类型 0：普通用户 1：群聊名称变更

    public static final String TITLE = "add_title";

//    群聊成员选择 群聊至少要2 人以上

    public static final int GROUP_CHAT_MIN_SIZE = 2;

    //男
    public static final int GENDER_MALE = 1;
    //女
    public static final int GENDER_FEMALE = 0;

//    盟友星标用户

    public static final int IS_STAR = 1;
//    盟友关注

    public static final int IS_FOLLOW = 1;
    //    是好友

    public static final int IS_FRIEND = 1;

    //    不是好友

    public static final int UN_FRIEND = 0;

    //    图片

    public static final int COLLECT_TYPE_PIC = 0;
    //    视频

    public static final int COLLECT_TYPE_VID = 1;
    //    超链接
    public static final int COLLECT_TYPE_LINK = 2;
    //    文本
    public static final int COLLECT_TYPE_TEXT = 3;
    //    音频
    public static final int COLLECT_TYPE_AUDIO = 4;
//    采集类型

    public static final String COLLECT_TYPE = "collect_type";

//    私有信息权限

    public static final String PRIVATE_PERMISSION_ADDRESS = "http://203.0.113.10/privacy.html";


//    默认分页大小

    public static final int DEFAULT_LOAD_SIZE = 20;
//    默认第一页

    public static final int DEFAULT_FIRST_PAGE = 1;

}
