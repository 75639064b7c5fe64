/*
 * Sets up the application process: global pull-to-refresh styles, screen-size scaling, routing,
 * image loading, crash forwarding and the cached login flag. It also holds user state that other
 * code reads through the static getContext(). Third-party services start in checkInitSdk only
 * after a stored permission flag is true: messaging, the background service, uploads, push tags,
 * crash reporting, activity tracking and web debugging. onCreate must set isLogin before it calls
 * checkInitSdk, because that method picks the authorization header from it. setMyExtensionModule
 * registers the custom chat message types and swaps the messaging library's default extension
 * module for the app's own.
 */
package com.pelvario.diaodiao;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.just.agentweb.AgentWebConfig;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.pelvario.diaodiao.activity.ext_rong.CustomizegGroupNoticeItemProvider;
import com.pelvario.diaodiao.activity.ext_rong.GroupInfoProvider;
import com.pelvario.diaodiao.activity.ext_rong.GroupUserInfoProvider;
import com.pelvario.diaodiao.activity.ext_rong.MyExtensionModule;
import com.pelvario.diaodiao.activity.ext_rong.UserInfoProvider;
import com.pelvario.diaodiao.activity.ext_rong.contactcard.ContactCardContext;
import com.pelvario.diaodiao.activity.ext_rong.contactcard.IContactCardClickListener;
import com.pelvario.diaodiao.activity.ext_rong.contactcard.message.ContactMessage;
import com.pelvario.diaodiao.activity.ext_rong.contactcard.message.ContactMessageItemProvider;
import com.pelvario.diaodiao.activity.ext_rong.contactcard.provider.ContactCardInfoProvider;
import com.pelvario.diaodiao.activity.ext_rong.groupcontrol.GroupEnterApplyMessage;
import com.pelvario.diaodiao.activity.ext_rong.groupcontrol.GroupEnterApplyProvider;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPackageMessageProvider;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPackageOpenMessageProvider;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPacketMessage;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPacketOpenMessage;
import com.pelvario.diaodiao.activity.ext_rong.shake.ShakeMessage;
import com.pelvario.diaodiao.activity.ext_rong.shake.ShakeMessageProvider;
import com.pelvario.diaodiao.activity.ext_rong.transferaccount.TransferAccountMessage;
import com.pelvario.diaodiao.activity.ext_rong.transferaccount.TransferAccountMessageProvider;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;
import com.pelvario.diaodiao.base.ActivityLifecycleCallbacksImpl;
import com.pelvario.diaodiao.base.AppManager;
import com.pelvario.diaodiao.lib.BaseApplication;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.receiver.RongMessageReceiver;
import com.pelvario.diaodiao.service.LoadServices;
import com.pelvario.diaodiao.utils.AppUtils;
import com.pelvario.diaodiao.utils.NotchScreenUtil;
import com.pelvario.diaodiao.utils.QiNiuUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.SightMessageItemProvider;
import io.rong.message.SightMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public class App extends BaseApplication implements Thread.UncaughtExceptionHandler {
    /**
     * Assigned in onCreate, so getContext returns null before the application has been created.
     */
    private static App context;
    /**
     * The handler that was installed before this class replaced it; uncaughtException forwards
     * crashes to it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private UserInfo userInfo;
    /**
     * Set only inside checkInitSdk when the permission flag is true; otherwise it keeps its false
     * default.
     */
    public static boolean hasNotchScreen;

    static {
        // A static initializer runs when the class loads, before onCreate, so every
        // SmartRefreshLayout created later gets this header and footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.F2F2F4, R.color.color_black_60);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ZXingLibrary.initDisplayOpinion(this);
        // Enables dp, sp and pt-subunit scaling together with custom fragment adaptation, before
        // any activity is shown.
        AutoSizeConfig.getInstance().setCustomFragment(true).getUnitsManager()
                .setSupportDP(true)
                .setSupportSP(true)
                .setSupportSubunits(Subunits.PT);

        context = this;
        //处理捕获程序中的异常
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is read before this one is installed; reversing the order would
        // make the saved handler this object and loop forever.
        Thread.setDefaultUncaughtExceptionHandler(this);
        // 这两行必须写在init之前，否则这些配置在init过程中将无效
        ARouter.openDebug();
        ARouter.openLog();
        ARouter.init(this);
        //imageLoad初始化
        ILFactory.getLoader().init(this);
        // Cached once here and changed later only through setLogin; it must be set before
        // checkInitSdk reads it.
        isLogin = UserManagerUtils.isLogin();

        //已完成授权时初始化第三方SDK
        checkInitSdk();
    }


    /**
     * Does nothing while the stored APPLYPERMISSION flag is false or absent. initRong guards
     * itself, but the other steps here repeat on every call made while the flag is true.
     */
    public void checkInitSdk() {
        Boolean hasPermission = SPUtils.getInstance().getBoolean("APPLYPERMISSION", false);
        if (hasPermission) {
            hasNotchScreen = NotchScreenUtil.hasNotchScreen(this);
            //融云SDK初始化
            initRong();
            //获取Authorization
            String authorization = SPUtils.getInstance().getString("AUTHORIZATION");
            // A logged-out user gets the fixed Basic credential. A logged-in user gets whatever is
            // stored under AUTHORIZATION.
            authorization = (!isLogin) ? "Basic dGVzdDp0ZXN0" : authorization;
            setAuthorization(authorization);
            //启动后台服务
            startService(new Intent(this, LoadServices.class));
            //上传SDKManager初始化
            uploadManager = QiNiuUtils.newInstance().initQiniu();
            //集成极光推送
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);        // 初始化 JPush
            // Two tags are set, the version code as text and the Android ID. Because they go into
            // a set, equal values would collapse into one tag.
            Set<String> tagSet = new HashSet<String>();
            String tag = String.valueOf(AppUtils.getVersionCode(this));
            String tag1 = DeviceUtils.getAndroidID();
            tagSet.add(tag);
            tagSet.add(tag1);
            JPushInterface.setTags(this, tagSet, null);//以版本号和设备码作为标签
            // 初始化Bugly
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            AppManager.getAppManager().init(this);
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksImpl());
            AgentWebConfig.DEBUG = true;
        }
    }

    /**
     * Static and null until checkInitSdk runs with the permission flag set, so callers must check
     * for null before that.
     */
    public static UploadManager uploadManager;
    /**
     * Makes initRong idempotent: a second checkInitSdk call skips messaging initialization and
     * re-registration.
     */
    private boolean rongHasinit = false;

    private void initRong() {
        if (rongHasinit) return;
        // The flag is set before init runs, so if init throws, a later call will not retry it.
        rongHasinit = true;
        RongIM.init(this, "YOUR_RONGCLOUD_APP_KEY");
        RongIM.setOnReceiveMessageListener(new RongMessageReceiver());
        // 群通知消息模板
        RongIM.registerMessageTemplate(new CustomizegGroupNoticeItemProvider());
        //自定义消息的提供以及注册相关
        this.setMyExtensionModule();
    }

    private String mobile;

    /**
     * Returns the cached flag and does not re-read login state from UserManagerUtils.
     */
    public boolean isLogin() {
        return isLogin;
    }

    private boolean isLogin;


    /**
     * Returns false while no UserInfo has been set, so a null user is never dereferenced.
     */
    public boolean isRealAuth() {
        return getUserInfo() != null && getUserInfo().isRealNameAuth();
    }

    /**
     * Same null guard as isRealAuth; it reflects the pay-password flag of the cached user only.
     */
    public boolean hasPayPwd() {
        return getUserInfo() != null && getUserInfo().isU_pay_password();
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        // Forwarding keeps the platform's normal crash handling. The trace is only printed when no
        // earlier handler existed.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, ex);
        } else {
            ex.printStackTrace();
        }
    }


    public static App getContext() {
        return context;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Each custom message class is registered together with the template that renders it, type
     * first, then template.
     */
    public void setMyExtensionModule() {
        RongIM.registerMessageType(SightMessage.class);//注册小视频消息类型
        RongIM.registerMessageTemplate(new SightMessageItemProvider());//注册小视频消息模板

        RongIM.registerMessageType(RedPacketMessage.class);
        RongIM.registerMessageTemplate(new RedPackageMessageProvider());

        RongIM.registerMessageType(RedPacketOpenMessage.class);
        RongIM.registerMessageTemplate(new RedPackageOpenMessageProvider());

        RongIM.registerMessageType(TransferAccountMessage.class);
        RongIM.registerMessageTemplate(new TransferAccountMessageProvider());

        RongIM.registerMessageType(ShakeMessage.class);
        RongIM.registerMessageTemplate(new ShakeMessageProvider());

        RongIM.registerMessageType(GroupEnterApplyMessage.class);
        RongIM.registerMessageTemplate(new GroupEnterApplyProvider());

        RongIM.registerMessageType(ContactMessage.class);
        // A card tap opens PartnerDetailActivity from the current foreground activity, passing the
        // message id as user_id.
        RongIM.registerMessageTemplate(new ContactMessageItemProvider(new IContactCardClickListener() {
            @Override
            public void onContactCardClick(View view, ContactMessage message) {
                //打开名片
                Router.newIntent(AppManager.getAppManager().getCurrentActivity())
                        .putString("user_id", message.getId())
                        .to(PartnerDetailActivity.class)
                        .launch();
            }
        }));
        //设置显示名片消息的用户信息提供者
        ContactCardContext.getInstance().setContactCardInfoProvider(new ContactCardInfoProvider());
        // The same boolean argument, true, is passed to the user, group and group-member
        // providers.
        RongIM.setUserInfoProvider(new UserInfoProvider(), true);//设置用户信息提供者。

        RongIM.setGroupInfoProvider(new GroupInfoProvider(), true);//设置群组信息的提供者。
        RongIM.setGroupUserInfoProvider(new GroupUserInfoProvider(), true);//设置群成员信息的提供者。

        // 用自定义扩展模块替换默认扩展模块
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        // If the manager returns no list, the default module stays registered and the custom one
        // is never added.
        if (moduleList != null) {
            int i1 = 0;
            // Scans every module and keeps the last DefaultExtensionModule found; only that one is
            // unregistered.
            for (int size = moduleList.size(); i1 < size; i1++) {
                IExtensionModule module = moduleList.get(i1);
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
            }
            // The custom module is registered whether or not a default module was found and
            // removed.
            MyExtensionModule myExtensionModule = new MyExtensionModule();
            RongExtensionManager.getInstance().registerExtensionModule(myExtensionModule);
        }
    }
}
