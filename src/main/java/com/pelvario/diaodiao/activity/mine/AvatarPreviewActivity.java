/*
 * Shows the current user's avatar in a zoomable PhotoView and lets the user replace it. The more
 * button asks for storage permission, and perGranted opens a camera-or-gallery dialog.
 * ImageUtils.cropPicture receives the chosen path, and its output path is kept in
 * waitingUploadHeaderImg. When the crop returns RESULT_OK, onActivityResult uploads that file
 * through an inline UserPresenter. Its uploadSuccess shows the new image and passes the URL and
 * nickname to ModifyAvatarPresenter.setUserInfo.
 */
package com.pelvario.diaodiao.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.bm.library.PhotoView;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.PermissionActivity;
import com.pelvario.diaodiao.lib.utils.ImageUtils;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.presenter.mine.ModifyAvatarPresenter;
import com.pelvario.diaodiao.presenter.other.UserPresenter;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.view.dialog.ChoicePhotoDialog;

import java.util.List;

/**
 * @desc 头像预览以及修改
 */

public class AvatarPreviewActivity extends PermissionActivity<ModifyAvatarPresenter> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pv_avatar)
    PhotoView pvAvatar;
    /**
     * Starts as the stored avatar URL and is replaced by each uploaded URL.
     */
    private String headerImgUrl;
    private String nikeName;
    /**
     * Path returned by cropPicture; onActivityResult uploads it only when it is not null.
     */
    private String waitingUploadHeaderImg;
    /**
     * Handles the upload separately from the presenter made by newP; it is created in initData, so
     * onActivityResult relies on initData having run.
     */
    private UserPresenter userPresenter;
    private ChoicePhotoDialog choicePhotoDialog; // 选择图片dialog

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_avatar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("个人头像");

        // With no stored user, the avatar stays empty and nikeName stays null here, and that value
        // is what setUserInfo would receive.
        UserInfo userInfo = App.getContext().getUserInfo();
        if(userInfo != null) {
            String nikeName = userInfo.getU_nickname();
            if(TextUtils.isEmpty(this.nikeName)) this.nikeName = nikeName;
            headerImgUrl = userInfo.getU_headportrait();
            GlideUtils.loadImg(this, headerImgUrl, pvAvatar);
        }

        // The override chains the upload into the profile update: it first displays the new
        // avatar, then calls setUserInfo with the new URL and the nickname.
        userPresenter = new UserPresenter(){
            @Override
            public void uploadSuccess(String url) {
                super.uploadSuccess(url);
                headerImgUrl = url;
                GlideUtils.loadImg(AvatarPreviewActivity.this, headerImgUrl, pvAvatar);
                // 更新用户信息
                AvatarPreviewActivity.this.getP().setUserInfo(headerImgUrl, nikeName);
            }
        };
    }

    @OnClick({R.id.img_more, R.id.img_back})
    @Override
    public void onClick(View v) {
        // Both ids come from the shared @OnClick binding; img_more starts the permission-gated
        // picker instead of opening it directly.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_more:
                checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    @Override
    public ModifyAvatarPresenter newP() {
        return new ModifyAvatarPresenter();
    }


    @Override
    public void perGranted(String permission) {
        // Camera permission is requested only from inside the dialog; once it is granted,
        // takePhoto from the base class runs and the dialog is closed.
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                choicePhoto();
                break;

            case Manifest.permission.CAMERA:
                takePhoto();
                dismiss();
                break;

        }
    }

    /**
     * 关闭dialog
     * */
    private void dismiss(){
        if (choicePhotoDialog!=null){
            choicePhotoDialog.dismiss();
        }
    }


    /**
     * 选择图片
     * */
    private void choicePhoto() {
        // Type 1 leads to a camera permission check; type 2 picks one gallery image and forwards
        // the first result's original path.
        choicePhotoDialog = new ChoicePhotoDialog();
        choicePhotoDialog.setSelectedCallBack(type -> {
            switch (type) {
                case 1: // 拍照
                    checkPermissions(android.Manifest.permission.CAMERA);
                    break;
                case 2: //相册
                    RxGalleryFinal.with(AvatarPreviewActivity.this).image().maxSize(1).imageLoader(ImageLoaderType.PICASSO).
                            subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                                @Override
                                protected void onEvent(ImageMultipleResultEvent event) throws Exception {
                                    List<MediaBean> imageList = event.getResult();
                                    choiceImagePath(imageList.get(0).getOriginalPath());
                                }
                            }).openGallery();
                    break;
            }
        });
        choicePhotoDialog.show(getSupportFragmentManager());
    }

    @Override
    public void choiceImagePath(String path) {
        // Nothing is uploaded here; the upload waits for the crop screen's result in
        // onActivityResult.
        super.choiceImagePath(path);
        // 裁剪图片
        waitingUploadHeaderImg = ImageUtils.cropPicture(this, path, "bg_circle.png");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop result triggers the upload; cancelled crops and other request
        // codes do nothing.
        if (resultCode == RESULT_OK) {
            // 500：裁剪图片的请求码
            if(requestCode == ImageUtils.REQUEST_CODE_CROP){
                if(waitingUploadHeaderImg != null) // 有裁剪了的图片存在
                    // 上传到服务器
                    userPresenter.headImgUpload(waitingUploadHeaderImg, bindToLifecycle());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog so it does not outlive the activity.
        super.onDestroy();
        dismiss();
    }
}
