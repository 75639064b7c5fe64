/*
 * Defines the app's HTTP backend as a set of endpoints, one per method. Retrofit turns each call
 * into a request and delivers the parsed reply through an RxJava Flowable. Requests take one of
 * two shapes. Either a user id goes into the URL path with an access token sent as a form field or
 * query, or a request object is serialized as the body with a boolean header named encrypt. Most
 * replies come wrapped in Model, some typed and some raw; a few return their own wrapper classes,
 * ModelResult, LoginResponse or a streamed ResponseBody. No request is sent until the returned
 * Flowable is subscribed.
 */
package com.pelvario.diaodiao.net;

import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.lib.model.ModelResult;
import com.pelvario.diaodiao.model.BrankCardEntity;
import com.pelvario.diaodiao.model.CommentListEntity;
import com.pelvario.diaodiao.model.DoCircleListEntity;
import com.pelvario.diaodiao.model.ExpressWrapper;
import com.pelvario.diaodiao.model.FestivalWrapper;
import com.pelvario.diaodiao.model.HelpDetailRequest;
import com.pelvario.diaodiao.model.HelpRequest;
import com.pelvario.diaodiao.model.InfoDesEntity;
import com.pelvario.diaodiao.model.MagazineStramEntity;
import com.pelvario.diaodiao.model.NewsListWrapper;
import com.pelvario.diaodiao.model.NewsWrapper;
import com.pelvario.diaodiao.model.PreviewEntity;
import com.pelvario.diaodiao.model.SavemagdEntity;
import com.pelvario.diaodiao.model.StarWrapper;
import com.pelvario.diaodiao.model.TallPacketWrapper;
import com.pelvario.diaodiao.model.ThridBindEntity;
import com.pelvario.diaodiao.model.UnpublishedEntity;
import com.pelvario.diaodiao.model.VersionResponse;
import com.pelvario.diaodiao.model.VideoEntity;
import com.pelvario.diaodiao.model.WalletEntity;
import com.pelvario.diaodiao.model.WidthConfigEntity;
import com.pelvario.diaodiao.model.group.GroupEntity;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.model.group.GroupMemberResponse;
import com.pelvario.diaodiao.model.group.NewFriendListResponse;
import com.pelvario.diaodiao.model.message.PRedPacketInfo;
import com.pelvario.diaodiao.model.message.RedPacketEntity;
import com.pelvario.diaodiao.model.message.SendMessageRequest;
import com.pelvario.diaodiao.model.other.DeviceEntity;
import com.pelvario.diaodiao.model.other.HelpInfo;
import com.pelvario.diaodiao.model.other.HelpInfoDetailResponse;
import com.pelvario.diaodiao.model.other.HelpInfoResponse;
import com.pelvario.diaodiao.model.redpackage.RechargeRequest;
import com.pelvario.diaodiao.model.redpackage.RechargeResponse;
import com.pelvario.diaodiao.model.redpackage.RedpacketRecordResponse;
import com.pelvario.diaodiao.model.redpackage.SendRedpacketRequest;
import com.pelvario.diaodiao.model.redpackage.SendRedpacketResponse;
import com.pelvario.diaodiao.model.redpackage.TiXianRequest;
import com.pelvario.diaodiao.model.redpackage.TransferAccountRequest;
import com.pelvario.diaodiao.model.redpackage.TransferActionRequest;
import com.pelvario.diaodiao.model.redpackage.TransferDetailRequest;
import com.pelvario.diaodiao.model.redpackage.UserInfoResponse;
import com.pelvario.diaodiao.model.response.TransferDetailEntity;
import com.pelvario.diaodiao.model.response.user.LoginResponse;
import com.pelvario.diaodiao.model.response.user.RongToken;
import com.pelvario.diaodiao.model.single.Collection;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.model.single.VerifyCode;
import com.pelvario.diaodiao.model.user.BankCardDetailEntity;
import com.pelvario.diaodiao.model.user.BankCardEntity;
import com.pelvario.diaodiao.model.user.BrankNameEntity;
import com.pelvario.diaodiao.model.user.FansEntity;
import com.pelvario.diaodiao.model.user.PAddBankCard;
import com.pelvario.diaodiao.model.user.PFeedback;
import com.pelvario.diaodiao.model.user.PVerifyPayPwd;
import com.pelvario.diaodiao.model.user.UserDoInfoEntity;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.request.CancleReasonRequest;
import com.pelvario.diaodiao.request.GroupredTypeRequest;
import com.pelvario.diaodiao.request.MobileRechargeRequest;
import com.pelvario.diaodiao.request.PAddFriend;
import com.pelvario.diaodiao.request.PApplyAgree;
import com.pelvario.diaodiao.request.PCollect;
import com.pelvario.diaodiao.request.PCollectList;
import com.pelvario.diaodiao.request.PCreateGroup;
import com.pelvario.diaodiao.request.PDelCollect;
import com.pelvario.diaodiao.request.PDelDevice;
import com.pelvario.diaodiao.request.PDelPartner;
import com.pelvario.diaodiao.request.PForgetPwd;
import com.pelvario.diaodiao.request.PFriendList;
import com.pelvario.diaodiao.request.PGroupAdminAddMember;
import com.pelvario.diaodiao.request.PGroupAdminKickout;
import com.pelvario.diaodiao.request.PGroupChangeMaster;
import com.pelvario.diaodiao.request.PGroupGag;
import com.pelvario.diaodiao.request.PGroupInvite;
import com.pelvario.diaodiao.request.PGroupList;
import com.pelvario.diaodiao.request.PGroupMemberQuit;
import com.pelvario.diaodiao.request.PGroupMembers;
import com.pelvario.diaodiao.request.PGroupPrivate;
import com.pelvario.diaodiao.request.PGroupScreenNotify;
import com.pelvario.diaodiao.request.PModifyGroupInfo;
import com.pelvario.diaodiao.request.PModifyNickNameInGroup;
import com.pelvario.diaodiao.request.PModifyPartnerNotes;
import com.pelvario.diaodiao.request.PModifyPwd;
import com.pelvario.diaodiao.request.PPayPwd;
import com.pelvario.diaodiao.request.PPwdLogin;
import com.pelvario.diaodiao.request.PQueryGroupInfo;
import com.pelvario.diaodiao.request.PRealAuth;
import com.pelvario.diaodiao.request.PRongToken;
import com.pelvario.diaodiao.request.PSMSLogin;
import com.pelvario.diaodiao.request.PSMSVerify;
import com.pelvario.diaodiao.request.PSettingPwd;
import com.pelvario.diaodiao.request.PSettingStar;
import com.pelvario.diaodiao.request.PSuggestion;
import com.pelvario.diaodiao.request.PThirdLoginBindMobile;
import com.pelvario.diaodiao.request.PUpdateUserInfo;
import com.pelvario.diaodiao.request.PWechatLogin;
import com.pelvario.diaodiao.request.ReadpacketRecordRequest;
import com.pelvario.diaodiao.request.ResetPayPwd;
import com.pelvario.diaodiao.request.UserInfoRequest;
import com.pelvario.diaodiao.request.VersionRequest;
import com.pelvario.diaodiao.request.WalletRequest;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MainService {

    /**
     * Sends the PWechatLogin object as the request body, serialized by whichever converter the
     * Retrofit instance was built with. It also adds the encrypt header, whose boolean Retrofit
     * writes as the text true or false. Unlike the user-scoped endpoints, it carries no user id
     * path segment and no access token. Its reply is typed as Model of ThridBindEntity rather than
     * the LoginResponse that the phone and password logins return. Code that handles every login
     * result the same way must therefore treat this one separately.
     */
    @POST("users/wxLogin")
    Flowable<Model<ThridBindEntity>> wxLogin(@Body PWechatLogin request, @Header("encrypt") boolean encrypt);



    /**
     * 删除设备信息
     *
     * @param request
     * @return
     */
    @POST("users/delDeviceInfo")
    Flowable<Model> deleteDevice(@Body PDelDevice request, @Header("encrypt") boolean encrypt);

    /**
     * 获取当前用户绑定的设备信息
     *
     * @return
     */
    @GET("users/getDeviceInfo")
    Flowable<Model<List<DeviceEntity>>> devices(@Header("encrypt") boolean encrypt);

    //日记本

    /**
     * 保存日记内容
     *
     * @param userId
     * @param access_token
     * @param mdId
     * @param content
     * @param deviceW
     * @param deviceH
     * @return
     */
    @FormUrlEncoded
    @POST("mag/saveMagDetail/{userId}")
    Flowable<Model<SavemagdEntity>> saveMagDetail(@Path("userId") String userId, @Field("access_token") String access_token, @Field("mdId") String mdId, @Field("content") String content, @Field("deviceW") String deviceW, @Field("deviceH") String deviceH);


    //发布杂志，带封面图片和标题
    @FormUrlEncoded
    @POST("mag/publishMag/{userId}")
    Flowable<Model> publishMag(@Path("userId") String userId, @Field("access_token") String access_token, @Field("magId") String magId
            , @Field("coverUrl") String coverUrl, @Field("title") String title);


    //点赞
    @FormUrlEncoded
    @POST("mag/MagazinePraise/{userId}")
    Flowable<Model> MagazinePraise(@Path("userId") String userId, @Field("access_token") String access_token, @Field("authorId") String authorId, @Field("magId") String magId
    );

    //取消点赞
    @FormUrlEncoded
    @POST("mag/MagazineNoPraise/{userId}")
    Flowable<Model> MagazineNoPraise(@Path("userId") String userId, @Field("access_token") String access_token, @Field("authorId") String authorId, @Field("magId") String magId
    );

    /**
     * 获取日记本所以信息
     *
     * @param userId
     * @param access_token
     * @return
     */
    @GET("mag/getMagazine/{userId}")
    Flowable<Model<PreviewEntity>> getMagazine(@Path("userId") String userId, @Query("access_token") String access_token, @Query("authorId") String authorId, @Query("magId") String magId);


    //获取最新的日记信息
    @GET("mag/getAllMagazineList/{userId}")
    Flowable<Model<List<MagazineStramEntity>>> getAllMagazineList(@Path("userId") String userId, @Query("access_token") String access_token, @Query("page") String page, @Query("size") String sizeF);


    //他人或者自己近期的日记信息
    @GET("mag/getMagazineList/{userId}")
    Flowable<Model<List<MagazineStramEntity>>> getMagazineList(@Path("userId") String userId, @Query("access_token") String access_token, @Query("authorId") String authorId, @Query("page") String page, @Query("size") String sizeF);


    /**
     * Fetches mag/getUnPublishedMag for the user in the path. Retrofit rejects a null userId with
     * an IllegalArgumentException, because path values must not be null. A null access_token, by
     * contrast, is simply left out of the query string, so the request still goes out, just
     * without a token. The reply holds a single UnpublishedEntity rather than a list, unlike the
     * paged magazine list calls above, which take page and size.
     */
    @GET("mag/getUnPublishedMag/{userId}")
    Flowable<Model<UnpublishedEntity>> getUnpublished(@Path("userId") String userId, @Query("access_token") String access_token);


    //删除评论
    @FormUrlEncoded
    @POST("do/delComment/{userId}")
    Flowable<Model> delComment(@Path("userId") String userId, @Field("access_token") String access_token, @Field("commentId") int commentId
    );


    /**
     * 获取当前最新版本的升级地址
     *
     * @param request
     * @return
     */
    @POST("sys/getNewestAppVersion")
    Flowable<Model<VersionResponse>> getNewestAppVersion(@Body VersionRequest request);

    /**
     * 删除收藏
     *
     * @param request
     * @return
     */
    @POST("usercollect/delcollect")
    Flowable<Model> deleteCollection(@Body PDelCollect request, @Header("encrypt") boolean encrypt);


    @FormUrlEncoded
    @POST("do/addcomment/{userId}")
    Flowable<Model> addcomment(@Path("userId") String userId, @Field("access_token") String access_token, @Field("contentId") String contentId,
                               @Field("byreplyUid") String byreplyUid, @Field("content") String note
    );


    //日记点赞
    @FormUrlEncoded
    @POST("do/praise/{userId}")
    Flowable<Model> praise(@Path("userId") String userId, @Field("access_token") String access_token, @Field("doId") String doId,
                           @Field("friendId") String friendId);


    //日记取消点赞
    @FormUrlEncoded
    @POST("do/noPraise/{userId}")
    Flowable<Model> noPraise(@Path("userId") String userId, @Field("access_token") String access_token, @Field("doId") String doId,
                             @Field("friendId") String friendId);


    //发布日记,图片,简介,地点
    @FormUrlEncoded
    @POST("do/publishDo/{userId}")
    Flowable<LoginResponse> submittingTheDoCircle(@Path("userId") String userId, @Field("access_token") String access_token,
                                                  @Field("location") String address, @Field("video") String video,
                                                  @Field("picture") String picture, @Field("spicture") String smallPicture,
                                                  @Field("content") String content);


    //T他人日记列表
    @GET("do/getUserDo/{userId}")
    Flowable<Model<DoCircleListEntity>> getUserDo(@Path("userId") String userId, @Query("access_token") String access_token, @Query("tid") String tid, @Query("page") String size, @Query("size") String sizeF);


    //自己的日记
    @GET("do/getUserAllDo/{userId}")
    Flowable<Model<DoCircleListEntity>> getUserallDo(@Path("userId") String userId, @Query("access_token") String access_token, @Query("page") String size, @Query("size") String sizeF);


    //获取评论列表信息
    @GET("do/getCommentList/{userId}/{doId}")
    Flowable<Model<CommentListEntity>> getCommentList(@Path("userId") String userId, @Path("doId") String doId,
                                                      @Query("access_token") String access_token, @Query("page") String size, @Query("size") String sizeF);

    /**
     * 收藏列表
     *
     * @param request
     * @return
     */
    @POST("usercollect/getusercollectlist")
    Flowable<Model<List<Collection>>> collections(@Body PCollectList request, @Header("encrypt") boolean encrypt);

    /**
     * 建议反馈
     *
     * @param request
     * @return
     */
    @POST("feedback/save")
    Flowable<Model> feedback(@Body PSuggestion request, @Header("encrypt") boolean encrypt);

    /**
     * Posts only the access token as a form field to files/getUpToken, with no user id in the
     * path. The return type is the raw Model, so the payload has no compile-time type. Callers
     * must cast or convert whatever the converter produced for its data. A null token drops the
     * only field, and the request then goes out with an empty form body.
     */
    @FormUrlEncoded
    @POST("files/getUpToken")
    Flowable<Model> getUpToken(@Field("access_token") String access_token);


    /**
     * Posts userId in the path and access_token and fid as form fields to base/clickConcern. The
     * reply payload is typed as Integer inside Model. cancelconcern below takes the same three
     * inputs on a different path, so switching between the two calls needs no change to the
     * arguments.
     */
    @FormUrlEncoded
    @POST("base/clickConcern/{userId}")
    Flowable<Model<Integer>> clickconcern(@Path("userId") String userId, @Field("access_token") String access_token, @Field("fid") String fid);


    /**
     * Mirrors clickconcern, posting the same userId, access_token and fid to base/cancelConcern,
     * also typed as Model of Integer. Because fid is sent as a form field, a null fid is silently
     * dropped by Retrofit, and the server receives the request without any target id.
     */
    @FormUrlEncoded
    @POST("base/cancelConcern/{userId}")
    Flowable<Model<Integer>> cancelconcern(@Path("userId") String userId, @Field("access_token") String access_token, @Field("fid") String fid);

    /**
     * 添加收藏
     *
     * @param request
     * @return
     */
    @POST("usercollect/addcollect")
    Flowable<Model> collect(@Body PCollect request, @Header("encrypt") boolean encrypt);

    /**
     * 退出群聊
     *
     * @param request
     * @param encrypt
     * @return
     */
    @POST("group/quitgroup")
    Flowable<Model> quitGroup(@Body PGroupMemberQuit request, @Header("encrypt") boolean encrypt);

    /**
     * 设置群的隐私模式为公开或私密
     *
     * @param request
     * @param encrypt
     * @return
     */
    @POST("group/setPrivacy")
    Flowable<Model> setPrivate(@Body PGroupPrivate request, @Header("encrypt") boolean encrypt);


    /**
     * 退出登录
     *
     * @param access_token
     * @return
     */
    @GET("sys/logout")
    Flowable<Model> logout(@Query("access_token") String access_token);

    /**
     * 修改登陆密码
     *
     * @param request
     * @return
     */
    @POST("user/uploginpwd")
    Flowable<Model> modifyLoginPwd(@Body PModifyPwd request, @Header("encrypt") boolean encrypt);

    /**
     * Fetches jisuapi/yinli with no parameters and no access token. The reply is parsed straight
     * into FestivalWrapper instead of Model, so callers read any status from FestivalWrapper's own
     * fields rather than from a Model envelope. The jisuapi calls below follow the same pattern,
     * apart from getTallPacketData and getBankCardInfo.
     */
    @GET("jisuapi/yinli")
    Flowable<FestivalWrapper> getFestivalData();

    /**
     * Passes the id as the astroid query parameter. Because it is a primitive int, it is always
     * present in the URL: for example, getStarData(3) requests jisuapi/astro?astroid=3. There is
     * no way to omit it, the way a null String query value would be omitted.
     */
    @GET("jisuapi/astro")
    Flowable<StarWrapper> getStarData(@Query("astroid") int id);

    /**
     * Sends number as a query parameter to jisuapi/kuaidi and parses the reply into
     * ExpressWrapper. Retrofit URL-encodes the value, so a number containing spaces or other
     * reserved characters is sent escaped. A null number drops the parameter, and the request goes
     * out with no query at all.
     */
    @GET("jisuapi/kuaidi")
    Flowable<ExpressWrapper> queryExpress(@Query("number") String number);

    /**
     * Fetches jisuapi/channel with no arguments and no token. Like the other jisuapi calls except
     * getTallPacketData and getBankCardInfo, it returns its wrapper type directly instead of
     * inside Model.
     */
    @GET("jisuapi/channel")
    Flowable<NewsWrapper> getNewsCategory();

    @GET("jisuapi/taobao?keyword=捡钱")
    Flowable<Model<TallPacketWrapper>> getTallPacketData();

    /**
     * The Java parameter page is sent under the query key start, after channel. Because page is a
     * primitive int it is always present: for example, channel news with page 20 yields
     * jisuapi/news?channel=news&start=20. A null channel is dropped, leaving only the start
     * parameter. Whatever counter the caller passes is sent unchanged as start, so paging
     * arithmetic happens entirely on the caller's side.
     */
    @GET("jisuapi/news")
    Flowable<NewsListWrapper> getNewsData(@Query("channel") String channel, @Query("start") int page);

    /**
     * 设置，修改手机号，钉钉号开通
     *
     * @return
     */
    @GET("users/{userId}/privacysetting")
    Flowable<Model> privacysetting(@Path("userId") String userId, @Query("access_token") String access_token, @Query("is_phone") String is_phone,
                                   @Query("is_qrcode") String is_qrcode, @Query("is_ddid") String is_ddid, @Query("is_verify") String is_verify
    );


    /**
     * 设置隐私模式下是否接受群二维码加入 群内screenName群聊通知0(关闭1开启)
     *
     * @param request
     * @param encrypt
     * @return
     */
    @POST("group/setNotify")
    Flowable<Model> setScreenNotify(@Body PGroupScreenNotify request, @Header("encrypt") boolean encrypt);

    /**
     * 成员创建群聊邀请权限reinvite0（关闭1开启)看设计改性
     *
     * @param request
     * @param encrypt
     * @return
     */
    @POST("group/setJoinType")
    Flowable<Model> groupInvite(@Body PGroupInvite request, @Header("encrypt") boolean encrypt);

    /**
     * 更新群图片接口
     *
     * @param request
     * @param encrypt
     * @return
     */
    @POST("group/updategroup")
    Flowable<Model> modifyGroupName(@Body PModifyGroupInfo request, @Header("encrypt") boolean encrypt);


    /**
     * 转让群主
     *
     * @param request
     * @param encrypt
     * @return
     */
    @POST("group/updategroupRole")
    Flowable<Model<String>> changeGroupMaster(@Body PGroupChangeMaster request, @Header("encrypt") boolean encrypt);

    /**
     * 踢人，目前是通过和整个群名一起传过的，很容易出现权限问题
     *
     * @param request
     * @param encrypt
     * @return
     */
    @POST("group/kickoutgroup")
    Flowable<Model> forceQueryGroups(@Body PGroupAdminKickout request, @Header("encrypt") boolean encrypt);

    /**
     * 是否全员禁言
     *
     * @param request
     * @param encrypt
     * @return
     */
    @POST("group/gagAll")
    Flowable<Model> groupGagAll(@Body PGroupGag request, @Header("encrypt") boolean encrypt);

    /**
     * 添加群成员
     *
     * @param request
     * @param encrypt
     * @return
     */
    @POST("group/addgroupmembers")
    Flowable<Model> addMemberAgain(@Body PGroupAdminAddMember request, @Header("encrypt") boolean encrypt);

    /**
     * 解散群
     *
     * @param ugid
     * @return
     */
    @GET("group/dissolvegroup")
    Flowable<Model> dissolvegroup(@Query("ugid") String ugid);

    /**
     * 获取用户的群聊列表
     *
     * @param request
     * @param encrypt
     * @return
     */
    @POST("group/getgroupchatlist")
    Flowable<Model<List<GroupEntity>>> groupList(@Body PGroupList request, @Header("encrypt") boolean encrypt);

    /**
     * 查询群成员。form
     *
     * @param group_id
     * @param request
     * @param encrypt
     * @return
     */
    @POST("group/getgroupmemberinfo")
    Flowable<Model<GroupMemberResponse>> groupMemberList(@Query("group_id") String group_id,
                                                         @Body PGroupMembers request,
                                                         @Header("encrypt") boolean encrypt);

    /**
     * 群聊群信息查询
     *
     * @param request
     * @param encrypt
     * @return
     */
    @POST("group/groupinfo")
    Flowable<Model<GroupInfo>> queryGroupInfo(@Body PQueryGroupInfo request, @Header("encrypt") boolean encrypt);

    /**
     * 创建群聊
     *
     * @param request
     * @param encrypt
     * @return
     */
    @POST("group/groupchat")
    Flowable<Model> createGroup(@Body PCreateGroup request, @Header("encrypt") boolean encrypt);

    /**
     * 获取融云token
     *
     * @param request
     * @param encrypt
     * @return
     */
    @POST("ry-anon/gettoken")
    Flowable<Model<RongToken>> rongToken(@Body PRongToken request, @Header("encrypt") boolean encrypt);

    /**
     * 群名片修改，别名修改
     *
     * @param request
     * @param encrypt
     * @return
     */
    @POST("group/updateUserGroup")
    Flowable<Model> modifyNickNameInGroup(@Body PModifyNickNameInGroup request, @Header("encrypt") boolean encrypt);


    /**
     * 避免打扰通知
     * true:Top通知；false则非Top通知
     *
     * @param request 0或1
     * @return
     */
    @POST("group/updateGroupRedType")
    Flowable<Model> updateGroupRedType(@Body GroupredTypeRequest request);

    /**
     * 好友备注修改
     *
     * @param userId
     * @param request
     * @param encrypt
     * @return
     */
    @POST("friends/{userId}/updateFriendRemark")
    Flowable<Model> modifyPartnerNotes(@Path("userId") String userId, @Body PModifyPartnerNotes request, @Header("encrypt") boolean encrypt);

    /**
     * 删除好友
     *
     * @param userId
     * @param request
     * @param encrypt
     * @return
     */
    @POST("friends/{userId}/removeFriend")
    Flowable<Model> removeFriend(@Path("userId") String userId, @Body PDelPartner request, @Header("encrypt") boolean encrypt);

    /**
     * 置顶聊天或取消置顶
     *
     * @param userId
     * @param request
     * @param encrypt
     * @return
     */
    @POST("friends/{userId}/updateFriendInfo")
    Flowable<Model> starFriend(@Path("userId") String userId, @Body PSettingStar request, @Header("encrypt") boolean encrypt);

    /**
     * 同意添加好友
     *
     * @param userId
     * @param request
     * @param encrypt
     * @return
     */
    @POST("friends/{userId}/agreeAddFriend")
    Flowable<Model> acceptApply(@Path("userId") String userId, @Body PApplyAgree request, @Header("encrypt") boolean encrypt);


    /**
     * 添加黑名单
     *
     * @param blackFriendList
     * @return
     */
    @GET("friends/addblackfriends")
    Flowable<Model> blackFriend(@Query("friend_ids") String blackFriendList);

    /**
     * 删除黑名单
     *
     * @param blackFriendList
     * @return
     */
    @FormUrlEncoded
    @POST("friends/removeblackfriends")
    Flowable<Model> removeBlackFriend(@Field("friend_ids") String blackFriendList);

    /**
     * 添加好友
     *
     * @param userId
     * @param request
     * @param encrypt
     * @return
     */
    @POST("friends/{userId}/applyAddFriend")
    Flowable<Model> applyAddFriend(@Path("userId") String userId, @Body PAddFriend request, @Header("encrypt") boolean encrypt);

    /**
     * 搜索用户,非模糊,输入账号或钉钉号调用,输入手机号qrCode为1
     *
     * @param userId
     * @param access_token
     * @param account
     * @param binding
     * @return
     */
    @GET("friends/{userId}/getFriend")
    Flowable<Model<String>> searchFriend(@Path("userId") String userId, @Query("access_token") String access_token,
                                         @Query("phone") String account, @Query("QRCode") int binding);

    /**
     * 通讯录
     *
     * @param userId
     * @param request
     * @param encrypt
     * @return
     */
    @POST("friends/{userId}/getFriendList")
    Flowable<Model<List<FriendListEntity>>> friendList(@Path("userId") String userId, @Body PFriendList request, @Header("encrypt") boolean encrypt);

    /**
     * 新的好友添加列表
     *
     * @param userId
     * @param access_token
     * @return
     */
    @GET("friends/{userId}/getLatelyAddFriends")
    Flowable<Model<NewFriendListResponse>> applyFriendList(@Path("userId") String userId, @Query("access_token") String access_token);

    /**
     * 获取好友资料
     *
     * @param userId
     * @param access_token
     * @param friend_id
     * @return
     */
    @GET("friends/{userId}/getFriendInfo")
    Flowable<Model<UserDoInfoEntity>> userDoInfo(@Path("userId") String userId, @Query("access_token") String access_token,
                                                 @Query("friend_id") String friend_id);

    /**
     * 获取好友或自己的粉丝列表
     *
     * @param userId
     * @param access_token
     * @param friend_id
     * @param conType
     * @param page
     * @param size
     * @return
     */
    @GET("friends/{userId}/getConcernsList")
    Flowable<Model<List<FansEntity>>> userFollows(@Path("userId") String userId, @Query("access_token") String access_token,
                                                  @Query("friend_id") String friend_id, @Query("conType") int conType, @Query("page") int page, @Query("size") int size);


    //---向好友发红包，红包详情
    @POST("order/getRedPacketDetails")
    Flowable<Model<List<RedpacketRecordResponse>>> getRedPacketDetails(@Body ReadpacketRecordRequest request);

    /**
     * 设置支付密码
     *
     * @param id
     * @param resetPayPwd
     * @return
     */
    @POST("users/{id}/setpaypwd")
    Flowable<Model> updatePayPwd(@Path("id") String id, @Body ResetPayPwd resetPayPwd, @Header("encrypt") boolean encrypt);

    /**
     * 查询钱包明细
     *
     * @param request
     * @return
     */
    @POST("order/walletDetails")
    Flowable<Model<List<WalletEntity>>> getWalletDetails(@Body WalletRequest request);

    /**
     * 查询用户信息
     *
     * @return
     */
    @GET("users/current")
    Flowable<Model<UserInfo>> getUserInfo();


    /**
     * 抢红包
     *
     * @param request
     * @return
     */
    @POST("order/grapredpacket")
    Flowable<Model<RedPacketEntity>> grabRedPacket(@Body PRedPacketInfo request);


    /**
     * 查询钱包明细有户信息  + 获取充值的映射关系
     *
     * @return
     */
    @POST("order/getWidthConfig")
    Flowable<Model<WidthConfigEntity>> getWidthConfig();

    /**
     * 绑定银行卡。
     *
     * @param request
     * @return
     */
    @POST("users/crudbank")
    Flowable<Model<BrankCardEntity>> addBankCard(@Body PAddBankCard request, @Header("encrypt") boolean encrypt);


    /**
     * Posts a PFeedback body to users/crudComplain without an encrypt header and parses the reply
     * straight into LoginResponse instead of Model. It is separate from feedback above, which
     * posts a PSuggestion to feedback/save with the encrypt header and gets a raw Model reply. The
     * two differ in body type, path, header and result, so they are not interchangeable.
     */
    @POST("users/crudComplain")
    Flowable<LoginResponse> submittingFeedback(@Body PFeedback request);

    /**
     * 手机号充值
     *
     * @param request
     * @return
     */
    @POST("order/refillphone")
    Flowable<Model> mobileRecharge(@Body MobileRechargeRequest request, @Header("encrypt") boolean encrypt);

    /**
     * 微信充值&充值优惠券
     *
     * @param request
     * @return
     */
    @POST("order/recharge")
    Flowable<Model<RechargeResponse>> getRecharge(@Body RechargeRequest request, @Header("encrypt") boolean encrypt);


    /**
     * 首页  根据key查询数据字典
     *
     * @return
     */
    @GET("dict/list")
    Flowable<Model<List<InfoDesEntity>>> getInfoDes(@Query("dictCode") String code);


    /**
     * 获取银行卡列表
     *
     * @return
     */
    @POST("users/crudbank")
    Flowable<Model<List<BankCardEntity>>> getBankCard(@Body PAddBankCard request, @Header("encrypt") boolean encrypt);

    /**
     * 获取图片
     *
     * @param broken
     * @return
     */
    @Streaming
    @GET
    Flowable<ResponseBody> download(@Url String broken);

    /**
     * 搜索银行卡type
     *
     * @param cardNo
     * @return
     */
    @GET("jisuapi/getBanckCardInfo")
    Flowable<ModelResult<BankCardDetailEntity>> getBankCardInfo(@Query("cardNo") String cardNo, @Header("encrypt") boolean encrypt);

    /**
     * 发送消息IM
     *
     * @param request
     * @param encrypt
     * @return
     */
    @POST("order/sendMessage")
    Flowable<Model<String>> sendMessage(@Body SendMessageRequest request, @Header("encrypt") boolean encrypt);

    /**
     * 发红包
     *
     * @param request
     * @param encrypt
     * @return
     */
    @POST("order/sendredpacket")
    Flowable<Model<SendRedpacketResponse>> sendredpacket(@Body SendRedpacketRequest request, @Header("encrypt") boolean encrypt);

    /**
     * Posts a HelpRequest to users/getHelp with the encrypt header and returns a list of HelpInfo.
     * getDocumentHelp below takes the same HelpRequest type but posts to users/getDocumentHelp
     * without the header and returns HelpInfoResponse items. One request object can feed either
     * call, but the results have different shapes.
     */
    @POST("users/getHelp")
    Flowable<Model<List<HelpInfo>>> helpList(@Body HelpRequest request, @Header("encrypt") boolean encrypt);

    /**
     * 帮助文档列表
     *
     * @param request
     * @return
     */
    @POST("users/getDocumentHelp")
    Flowable<Model<List<HelpInfoResponse>>> getDocumentHelp(@Body HelpRequest request);

    /**
     * 帮助文档详情
     *
     * @param request
     * @return
     */
    @POST("users/getDocumentHelpDetail")
    Flowable<Model<HelpInfoDetailResponse>> getDocumentHelpDetail(@Body HelpDetailRequest request);

    /**
     * 获取信用卡List
     *
     * @return this.type 1 借记卡 2 信用卡
     *
     */
    @GET("fztBank/list")
    Flowable<Model<List<BrankNameEntity>>> brandList();

    /**
     * 短信 通过key
     *
     * @param key
     * @param code
     * @return
     */
    @GET("notification-anon/phone")
    Flowable<Model> validatesmscode(@Query("key") String key, @Query("code") String code);

    /**
     * 设置账号
     *
     * @param userId
     * @param username
     * @return
     */
    @GET("users/{userId}/setaccount")
    Flowable<Model> setDiaoNo(@Path("userId") String userId, @Query("access_token") String access_token, @Query("account") String username);


    /**
     * Posts a PThirdLoginBindMobile body to users/bindPhone with the encrypt header. The reply is
     * typed Model of LoginResponse, the same type returned by verifyCodeLogin and pwdLogin, so
     * code that consumes login results can handle all three alike at the type level. wxLogin above
     * returns ThridBindEntity instead.
     */
    @POST("users/bindPhone")
    Flowable<Model<LoginResponse>> thirdLoginBindMobile(@Body PThirdLoginBindMobile request, @Header("encrypt") boolean encrypt);


    /**
     * Overloaded with the POST verifyCode below, and Java chooses between them by argument types.
     * A single String picks this GET to notification-anon/codes; a PSMSVerify plus a boolean picks
     * the other. The phone goes into the query string, where a null phone is dropped and the
     * request is sent without it. The reply is typed Model of VerifyCode.
     */
    @GET("notification-anon/codes")
    Flowable<Model<VerifyCode>> verifyCode(@Query("phone") String phone);

    /**
     * 校验短信验证码
     *
     * @param request
     * @return
     */
    @POST("users/verifySMSCode")
    Flowable<Model> verifyCode(@Body PSMSVerify request, @Header("encrypt") boolean endcrypt);


    /**
     * 注册 第一种登录方式
     *
     * @param request
     * @return
     */
    @POST("sys/login-phone")
    Flowable<Model<LoginResponse>> verifyCodeLogin(@Body PSMSLogin request, @Header("encrypt") boolean endcrypt);

    /**
     * 注册 第一种登录方式
     *
     * @return
     */
    @POST("sys/login")
    Flowable<Model<LoginResponse>> pwdLogin(@Body PPwdLogin request, @Header("encrypt") boolean endcrypt);


    /**
     * 真实性信息认证
     *
     * @param request
     * @return
     */
    @POST("users/realNameAuth")
    Flowable<Model> realAuth(@Body PRealAuth request);

    /**
     * 设置支付密码
     *
     * @param userId
     * @param request
     * @return
     */
    @POST("users/{userId}/setpaypwd")
    Flowable<Model> settingPayPwd(@Path("userId") String userId, @Body PPayPwd request, @Header("encrypt") boolean encrypt);

    /**
     * 设置登录密码
     *
     * @param userId
     * @param request
     * @return
     */
    @POST("users/{userId}/setpwd")
    Flowable<Model> settingLoginPwd(@Path("userId") String userId, @Body PSettingPwd request, @Header("encrypt") boolean encrypt);

    /**
     * 根据原密码登录
     *
     * @param request (userId不需要传)
     * @return
     */
    @POST("users/{userId}/getbackpwd")
    Flowable<Model> forgetPwd(@Path("userId") String userId, @Body PForgetPwd request, @Header("encrypt") boolean encrypt);

    /**
     * 注册,修改用户信息 修改用户信息，比如言论
     *
     * @param request
     * @return
     */
    @POST("users/{userId}/updateUserInfo")
    Flowable<Model> updatenickpicture(@Path("userId") String userId, @Body PUpdateUserInfo request, @Header("encrypt") boolean encrypt);


    /**
     * 对于我们提现一些请求
     * 提现(4),充值,（3）
     * withdraw
     *
     * @return
     */
    @POST("order/withdraw")
    Flowable<Model> withdraw(@Body TiXianRequest request, @Header("encrypt") boolean endcrypt);


    /**
     * 转账详情
     *
     * @param request
     * @return
     */
    @POST("order/transferDetail")
    Flowable<Model<TransferDetailEntity>> getTransferAccount(@Body TransferDetailRequest request, @Header("encrypt") boolean encrypt);

    /**
     * 发送转账
     *
     * @param request
     * @return
     */
    @POST("order/transferNew")
    Flowable<Model<SendRedpacketResponse>> sendTransferAccount(@Body TransferAccountRequest request, @Header("encrypt") boolean encrypt);

    /**
     * 领取转账或退款
     *
     * @param request
     * @return ModleResponse
     */
    @POST("order/transferReceive")
    Flowable<Model> doTransferAction(@Body TransferActionRequest request, @Header("encrypt") boolean encrypt);


    /**
     * 查询用户信息
     *
     * @param request
     * @return
     */
    @POST("order/userinfo")
    Flowable<Model<UserInfoResponse>> userInfo(@Body UserInfoRequest request, @Header("encrypt") boolean encrypt);


    /**
     * 提现
     *
     * @param request
     * @return
     */
    @POST("order/withdraw")
    Flowable<Model> withdraw(@Body RechargeRequest request, @Header("encrypt") boolean endcrypt);

    /**
     * 注销用户的理由
     *
     * @param reasonId
     * @return
     */
    @POST("users/cancelAccount")
    Flowable<Model> cancelAccount(@Body CancleReasonRequest reasonId);


    /**
     * 上传视频
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("files/videoUpload")
    Flowable<Model<VideoEntity>> uploadVideo(@Query("access_token") String token, @Part MultipartBody.Part file, @Part MultipartBody.Part file1);


    /**
     * 上传图片
     *
     * @return
     */
    @Multipart
    @POST("files/fileUpload")
    Flowable<Model<String>> imgUpload(@Part MultipartBody.Part[] file);

    /**
     * 上传图片
     *
     * @return
     */
    @Multipart
    @POST("files/fileUpload")
    Flowable<Model<String>> newImgUpload(@Part MultipartBody.Part[] file);

    /**
     * 验证支付密码
     *
     * @param request
     * @return
     */
    @POST("users/verifyPayPwd")
    Flowable<Model> verifyPayPwd(@Body PVerifyPayPwd request, @Header("encrypt") boolean encrypt);

    /**
     * Posts a PRedPacketInfo to order/redPacketMsg and expects Model of RedPacketEntity. These are
     * the same request and result types as grabRedPacket, which posts to order/grapredpacket, so
     * only the method chosen decides which endpoint receives the request. Like grabRedPacket, it
     * sends no encrypt header.
     */
    @POST("order/redPacketMsg")
    Flowable<Model<RedPacketEntity>> getRedPacketMessage(@Body PRedPacketInfo request);

}
