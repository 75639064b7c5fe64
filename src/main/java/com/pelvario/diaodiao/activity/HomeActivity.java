package com.pelvario.diaodiao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.mine.AuthActivity;
import com.pelvario.diaodiao.activity.mine.SettingPayPwdActivity;
import com.pelvario.diaodiao.base.PermissionActivity;
import com.pelvario.diaodiao.event.UpdateMainEvent;
import com.pelvario.diaodiao.fragments.HomeMineFragment;
import com.pelvario.diaodiao.fragments.HomeMsgFragment;
import com.pelvario.diaodiao.fragments.HomePartnerFragment;
import com.pelvario.diaodiao.fragments.gooduse.HomeGoodUseFragment;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.VersionResponse;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.net.DownLoadListener;
import com.pelvario.diaodiao.net.DownloadTask;
import com.pelvario.diaodiao.presenter.home.HomePresenter;
import com.pelvario.diaodiao.presenter.other.FriendPresenter;
import com.pelvario.diaodiao.utils.FileUtils;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.view.BaseDialog;
import com.pelvario.diaodiao.view.dialog.RemindDialog;
import com.pelvario.diaodiao.view.dialog.RemindDialog1;
import com.pelvario.diaodiao.view.dialog.UploadAlertDialog;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends PermissionActivity<HomePresenter> {
    private FragmentManager supportFragmentManager;
    private Fragment curFragment;
    @BindView(R.id.tv_friend)
    TextView tvFriend;

    private Map<Integer, Fragment> fragments = new HashMap<>();

    @Override
    public boolean useEventBus() {
        return true;
    }

    private FriendPresenter friendPresenter;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.rb_do)
    RadioButton rbDo;


    private int selectTag = R.id.rb_message;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    @Override
    public void initData(Bundle savedInstanceState) {
        RongIM.getInstance().addUnReadMessageCountChangedObserver(count -> {
            tvMessage.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tvMessage.setText(String.valueOf(count));

        }, RongManagerUtils.getConversationTypes());

        intiPager();

        friendPresenter = new FriendPresenter() {
            @SuppressLint("CheckResult")
            @Override
            public void getFriendList(List<FriendListEntity> result) {
                super.getFriendList(result);
                Observable.fromIterable(result).forEach(f ->
                        RongManagerUtils.refreshRongInfo(f.getId(), f.getNickName(), f.getHeadImgUrl()));
            }
        };

        friendPresenter.friendList(bindToLifecycle(), "");

        getP().applyFriendList();

        getP().getNewestAppVersion();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void intiPager() {
        supportFragmentManager = getSupportFragmentManager();

        curFragment = getFragment(R.id.rb_message);

        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_content, curFragment)
                .commit();
        rgTab.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_do && !App.getContext().isRealAuth()){
                new RemindDialog1().setContent("为了您的资金安全，请先完成实名认证","取消","确定")
                        .setSelectedCallBack(b ->{
                    if(b){
                        ActivityJumpUtils.jump(AuthActivity.class);
                    }
                }).show(getSupportFragmentManager());
                rgTab.check(selectTag);
                return;
            }


            selectTag = checkedId;

            Fragment fragment = getFragment(checkedId);

            if (fragment.isAdded()) {
                supportFragmentManager.
                        beginTransaction()
                        .hide(curFragment)
                        .show(fragment)
                        .commit();
            } else {
                supportFragmentManager.
                        beginTransaction()
                        .hide(curFragment)
                        .add(R.id.fl_content, fragment)
                        .commit();
            }
            curFragment = fragment;
        });

        rbDo.setOnClickListener(view->{
            if(!App.getContext().getUserInfo().isU_pay_password()){
                new RemindDialog().setContent("您需要先设置支付密码！","取消","去设置")
                        .setSelectedCallBack(o -> ActivityJumpUtils.jump(SettingPayPwdActivity.class)).show(getSupportFragmentManager());
            }
        });

    }

    @Override
    public HomePresenter newP() {
        return new HomePresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void friendCountChange(UpdateMainEvent data) {
        int newFriendCount = data.getNewFriendCount();
        boolean show = newFriendCount > 0;
        tvFriend.setVisibility(show ? View.VISIBLE : View.GONE);
        tvFriend.setText(String.valueOf(newFriendCount));
        SPUtils.getInstance().put("newApplyFriendCount", newFriendCount);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    /*自动更新的*/
    UploadAlertDialog updateDialog;
    VersionResponse versionResponse;
    BaseDialog myAlertDialogPer;
    public void versionSuccess(VersionResponse versionResponse) {
        try {
            this.versionResponse = versionResponse;
            int currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            if (currentVersion < versionResponse.getVersion()) {
                if (versionResponse.getIsMust().equals("1")) {
                    UpdateCorrect(versionResponse);
                } else {
                    AlertUpdate(versionResponse);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    private Fragment getFragment(int index) {
        @SuppressLint("UseSparseArrays") Fragment res;
        Fragment f = fragments.get(index);
        switch (index) {
            case R.id.rb_do:
                if (f == null) {
                    res = HomeGoodUseFragment.newInstance();
                    fragments.put(index, res);
                } else {
                    res = f;
                }
                break;
            case R.id.rb_message:
                if (f == null) {
                    res = new HomeMsgFragment();
                    fragments.put(index, res);
                } else {
                    res = f;
                }
                break;
            case R.id.rb_friend:
                if (f == null) {
                    res = new HomePartnerFragment();
                    fragments.put(index, res);
                } else {
                    res = f;
                }
                break;
            case R.id.rb_mine:
                if (f == null) {
                    res = new HomeMineFragment();
                    fragments.put(index, res);
                } else {
                    res = f;
                }

                break;
            default:
                res = null;
                break;
        }
        return res;
    }


    @Override
    public void finish() {
        moveTaskToBack(true);
    }


    /*对用户:强制是*/
    private void UpdateCorrect(VersionResponse versionResponse) {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        updateDialog = new UploadAlertDialog(HomeActivity.this, false);
        updateDialog.show();
        updateDialog.setCancelable(false);
        updateDialog.setContent(Html.fromHtml(versionResponse.getContent()));
        updateDialog.setLeftText("立即更新");
        updateDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateNow();
            }
        });
    }

    /*对用户:强制否*/
    private void AlertUpdate(final VersionResponse versionResponse) {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        updateDialog = new UploadAlertDialog(HomeActivity.this, false);
        updateDialog.show();
        updateDialog.setCancelable(true);
        updateDialog.setContent(Html.fromHtml(versionResponse.getContent()));
        updateDialog.setLeftText("立即更新");
        updateDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateNow();
            }
        });
        updateDialog.setNegTiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
    }


    public void UpdateNow() {
        checkPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }


    private boolean isdownLoad;
    DownLoadListener downLoadListener = new DownLoadListener() {
        @Override
        public void finishNotify() {
            isdownLoad = false;
        }

        @Override
        public void installApk() {
            installApkV();
        }

        @Override
        public void refreshView(int progress) {
            updateDialog.setProgress(progress);
        }

        @Override
        public void dismisNotification() {
            updateDialog.dismiss();
        }

        @Override
        public void noConnect() {
            ToastUtils.showShort("您的网络好像不太给力，请稍后重试");
        }
    };


    private void installApkV() {
        String filePath = FileUtils.saveApkFileName();
        openAPKFile(this, filePath);
    }

    public void openAPKFile(Activity activity, String filePatch) {
        try {
            if (filePatch != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                File file = new File(filePatch);
                Uri data;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    data = FileProvider.getUriForFile(this, "com.mirinex.yuliao.FileProvider", file);
                    intent.setDataAndType(data, "application/vnd.android.package-archive");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!activity.getPackageManager().canRequestPackageInstalls()) {
                            showRequestPermissionDialog();
                            return;
                        }
                    }
                } else {
                    data = Uri.fromFile(file);
                    intent.setDataAndType(data, "application/vnd.android.package-archive");
                }
                List list = activity.getPackageManager().queryIntentActivities(intent, 0);
                if (list.size() > 0) {
                    activity.startActivity(intent);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("package:" + getPackageName()));//此处必须填写该软件的包名
        //注意这个是8.0新API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        } else {
            intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        }

        startActivity(intent);
    }

    //应用权限弹窗
    void showRequestPermissionDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls()) {
            openAPKFile(this, FileUtils.saveApkFileName());
            if (myAlertDialogPer != null && myAlertDialogPer.isShowing()) {
                myAlertDialogPer.dismiss();
                return;
            }
        }
        myAlertDialogPer = new BaseDialog.Builder(this)
                .setContentRes(R.layout.dialog_alert)
                .setGravity(Gravity.CENTER)
                .setAnimationGravity(Gravity.CENTER_VERTICAL)
                .create();


        TextView textView59 = (TextView) myAlertDialogPer.getView(R.id.textView59);
        RelativeLayout relaCancle = (RelativeLayout) myAlertDialogPer.getView(R.id.relaCancle);
        TextView textView60 = (TextView) myAlertDialogPer.getView(R.id.textView60);
        TextView textView61 = (TextView) myAlertDialogPer.getView(R.id.textView61);
        TextView btnCancel = (TextView) myAlertDialogPer.getView(R.id.btnCancel);
        relaCancle.setVisibility(View.VISIBLE);
        textView61.setText("去设置");
        btnCancel.setText("取消");

        textView59.setText("升级应用权限申请");
        textView60.setText("需要获取应用的升级权限，请在安装未知应用列表中，找到《与聊》并点击允许。");

        relaCancle.setOnClickListener(v -> myAlertDialogPer.dismiss());
        myAlertDialogPer.getView(R.id.textView61).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!getPackageManager().canRequestPackageInstalls()) {
                        //跳转设置页面打开未知应用安装权限
                        startInstallPermissionSettingActivity();
                        myAlertDialogPer.dismiss();
                    }
                }
            }
        });
        myAlertDialogPer.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getP().groupList();

        if (myAlertDialogPer != null) {
            showRequestPermissionDialog();
        }
    }


    private void dismissDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    @Override
    public void perGranted(String name) {

        if (versionResponse == null) {
            dismissDialog();
            return;
        }

        switch (name) {
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                if (!isdownLoad) {
                    isdownLoad = true;
                    new DownloadTask(downLoadListener).execute(versionResponse.getDownUrl());
                }
                break;
        }

    }
}
