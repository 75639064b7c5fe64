/*
 * Runs the profile completion screen: the user picks an avatar, a nickname and a gender. An avatar
 * is uploaded as soon as it is chosen, and the anonymous UserPresenter records the returned URL in
 * headerImgUrl. The finish button requires that URL and a long enough nickname before calling
 * setUserInfo on the screen's presenter. setUserInfoSuccess then logs in the stored mobile and
 * moves on to TransferActivity. Tapping the avatar asks for storage permission; perGranted opens
 * ChoicePhotoDialog, whose camera option asks for camera permission and whose gallery option feeds
 * choiceImagePath.
 */
package com.pelvario.diaodiao.activity.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.other.TransferActivity;
import com.pelvario.diaodiao.base.PermissionActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.presenter.login.SettingUserInfoPresenter;
import com.pelvario.diaodiao.presenter.other.UserPresenter;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.utils.ViewUtils;
import com.pelvario.diaodiao.view.dialog.ChoicePhotoDialog;

import java.util.List;

/**
 * 完善个人信息
 */
public class SettingUserInfoActivity extends PermissionActivity<SettingUserInfoPresenter> {

    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_nick_name_title)
    TextView tvNickNameTitle;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;

    /**
     * Read from UserManagerUtils in initData and later passed to UserManagerUtils.login in
     * setUserInfoSuccess.
     */
    private String mobile;

    /**
     * A second presenter used only for the avatar upload; getP() handles saving the profile.
     */
    private UserPresenter userPresenter;
    /**
     * Local path of the chosen image; it becomes an uploaded address only after uploadSuccess
     * fills headerImgUrl.
     */
    private String waitingUploadHeaderImg;
    private String headerImgUrl;
    /**
     * 1 for male and 0 for female; it stays 1 until the radio group reports a change.
     */
    private int gender = 1;

    private ChoicePhotoDialog choicePhotoDialog;


    @Override
    public void initData(Bundle savedInstanceState) {
        mobile = UserManagerUtils.getMobile();
        // Checked ids other than the two gender buttons leave gender unchanged.
        rgGender.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_male:
                    gender = 1;
                    break;
                case R.id.rb_female:
                    gender = 0;
                    break;
            }
        });

        userPresenter = new UserPresenter() {
            @Override
            public void uploadSuccess(String url) {
                // The base handler runs first; then the URL is kept for tv_finish and shown in the
                // avatar view.
                super.uploadSuccess(url);
                headerImgUrl = url;
                GlideUtils.loadImg(SettingUserInfoActivity.this, headerImgUrl, imgHead);
            }
        };
        ViewUtils.setEditTextFilter(etNickName);
        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The nickname title uses theme_color while the field is empty and
                // txt_remind_color once it holds text.
                tvNickNameTitle.setTextColor(getResources().getColor(TextUtils.isEmpty(etNickName.getText().toString()) ? R.color.theme_color : R.color.txt_remind_color));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    @Override
    public SettingUserInfoPresenter newP() {
        return new SettingUserInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_user_info;
    }

    @OnClick({
            R.id.img_head,
            R.id.tv_finish,
            R.id.img_back
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_head:
                checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.tv_finish:
                String nickName = etNickName.getText().toString();
                // Choosing a photo is not enough: this check passes only after an upload has
                // succeeded and set headerImgUrl.
                if (TextUtils.isEmpty(headerImgUrl)) {
                    ToastUtils.showShort(R.string.un_upload_head);
                    return;
                }
                // The nickname length is compared with the group_nick_name_min_length resource;
                // with a minimum of 2, for example, "A" is rejected.
                if (nickName.length() < getResources().getInteger(R.integer.group_nick_name_min_length)) {
                    ToastUtils.showShort(R.string.un_setting_nickname);
                    return;
                }
                getP().setUserInfo(headerImgUrl, nickName, gender);
                break;
        }
    }

    @Override
    public void choiceImagePath(String path) {
        // The path is stored even when null, but an upload starts only for a non-null path, bound
        // to this activity's lifecycle.
        super.choiceImagePath(path);
        this.waitingUploadHeaderImg = path;
        if (waitingUploadHeaderImg != null)
            userPresenter.headImgUpload(waitingUploadHeaderImg, bindToLifecycle());
    }

    @Override
    public void perGranted(String per) {
        switch (per) {
            // After camera permission is granted, takePhoto runs and the choice dialog is closed.
            case Manifest.permission.CAMERA:
                takePhoto();
                dismiss();
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                choicePhoto();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 500 this uploads whatever path waitingUploadHeaderImg holds at that
        // moment; if none has been set, nothing is uploaded.
        if (requestCode == 500) {
            if (waitingUploadHeaderImg != null)
                userPresenter.headImgUpload(waitingUploadHeaderImg, bindToLifecycle());
        }
    }

    /**
     * Uses the mobile read in initData, not one entered on this screen.
     */
    public void setUserInfoSuccess() {
        UserManagerUtils.login(mobile);
        ActivityJumpUtils.jump(TransferActivity.class);
        finish();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the user is sent to LoginActivity instead of wherever
        // the back stack leads.
        super.onBackPressed();
        ActivityJumpUtils.jump(LoginActivity.class);
        finish();
    }

    private void choicePhoto() {
        // A new dialog is built on every call and replaces the field, so dismiss() reaches only
        // the most recent one.
        choicePhotoDialog = new ChoicePhotoDialog();
        final SettingUserInfoActivity activity = this;
        // Positions other than 1 and 2 do nothing.
        choicePhotoDialog.setSelectedCallBack((position) -> {
            switch (position) {
                // 拍照
                case 1:
                    checkPermissions(Manifest.permission.CAMERA);
                    break;
                // 从相册选择
                case 2:
                    RxGalleryFinal
                            .with(activity)
                            .image()
                            .maxSize(1)
                            .imageLoader(ImageLoaderType.PICASSO)
                            .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                                @Override
                                protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                    List<MediaBean> list = imageMultipleResultEvent.getResult();

                                    choiceImagePath(list.get(0).getOriginalPath());
                                }
                            })
                            .openGallery();
                    break;
            }
        });
        choicePhotoDialog.show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        // Closes any open choice dialog along with the activity.
        super.onDestroy();
        dismiss();
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    private void dismiss() {
        if (choicePhotoDialog != null)
            choicePhotoDialog.dismiss();
    }
}
