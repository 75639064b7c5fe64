/*
 * Collects a person's name, ID-card number and two ID-card photos and submits them through
 * AuthPresenter for real-name verification. Tapping either card image records the chosen side in
 * selectPic and asks for storage permission. perGranted then opens a dialog offering the camera
 * (after a further camera permission check) or a one-image gallery pick. The picked path goes to
 * choiceImagePath, which clears that side's URL and hands the file to the presenter for upload.
 * The presenter calls back uploadSuccess, which shows the image and stores the returned URL, and
 * authSuccess closes the screen once submission succeeds.
 */
package com.pelvario.diaodiao.activity.mine;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.photo.PhotoViewPageActvity;
import com.pelvario.diaodiao.base.PermissionActivity;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.presenter.AuthPresenter;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.view.dialog.ChoicePhotoDialog;

import java.util.List;

/**
 * 功能：实名认证
 */
public class AuthActivity extends PermissionActivity<AuthPresenter> {

    @BindView(R.id.et_person)
    XEditText etPerson;
    @BindView(R.id.et_id_card)
    XEditText etIdCard;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.iv_signature_card_one)
    ImageView ivSignatureCardOne;
    @BindView(R.id.iv_signature_card_one_take_phone_close)
    ImageView ivSignatureCardOneTakePhoneClose;
    @BindView(R.id.iv_signature_card_two)
    ImageView ivSignatureCardTwo;
    @BindView(R.id.iv_signature_card_two_take_phone_close)
    ImageView ivSignatureCardTwoTakePhoneClose;
    /**
     * Server URL of the uploaded front photo, set only in uploadSuccess; while it is null or
     * empty, onViewClicked refuses to submit.
     */
    private String frontPicUrl; // 正面照
    private String backPicUrl; // 反面照
    /**
     * Shared between the tap handlers and uploadSuccess: the card tapped last decides which slot
     * the next uploaded URL fills.
     */
    private int selectPic; // 选择的图片 1 - 正面照 2 - 背面照
    /**
     * Kept so dismiss can close it after the camera permission is granted; a new dialog replaces
     * it each time choicePhoto runs.
     */
    private ChoicePhotoDialog choicePhotoDialog; // 选择图片dialog

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initListener();
    }

    /**
     * The card images do not open the picker directly: they request storage permission, and the
     * picker opens from perGranted once it is granted. The close icons reset their own side to the
     * placeholder.
     */
    private void initListener() {
        ivSignatureCardOne.setOnClickListener(v -> {
            selectPic = 1;
            checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
        ivSignatureCardOneTakePhoneClose.setOnClickListener(v -> setOneTakePhoneUI(true));
        ivSignatureCardTwo.setOnClickListener(v -> {
            selectPic = 2;
            checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
        ivSignatureCardTwoTakePhoneClose.setOnClickListener(v -> setTwoTakePhoneUI(true));
    }

    /**
     * 设置身份证正面UI
     *
     * */
    private void setOneTakePhoneUI(boolean isDefault) {
        // isDefault true hides the close icon, restores the placeholder and empties the URL, so
        // submission is blocked again; false only shows the close icon, so the caller must store
        // the URL itself.
        ivSignatureCardOneTakePhoneClose.setVisibility(isDefault ? View.GONE : View.VISIBLE);
        if(isDefault) {
            ivSignatureCardOne.setImageResource(R.drawable.ico_signature_card_one); // 证件正面照
            frontPicUrl = ""; // 清空正面照
        }
    }

    /**
     * 设置身份证反面UI
     *
     * */
    private void setTwoTakePhoneUI(boolean isDefault) {
        ivSignatureCardTwoTakePhoneClose.setVisibility(isDefault ? View.GONE : View.VISIBLE);
        if(isDefault) {
            ivSignatureCardTwo.setImageResource(R.drawable.ico_signature_card_two); // 证件反面照
            backPicUrl = "";
        }
    }

    @Override
    public AuthPresenter newP() {
        return new AuthPresenter();
    }


    /**
     * 提交实名认证
     *
     * */
    @OnClick(R.id.tv_verify)
    public void onViewClicked() {
        // Checks run in the order name, ID number, front photo, back photo, and stop at the first
        // empty value; the name and ID prompts reuse each field's hint text as the toast.
        String userName = etPerson.getText().toString();
        if(TextUtils.isEmpty(userName)) {
            ToastUtils.showShort(etPerson.getHint().toString());
            return;
        }
        String idCard = etIdCard.getText().toString();
        if(TextUtils.isEmpty(idCard)) {
            ToastUtils.showShort(etIdCard.getHint().toString());
            return;
        }
        if(TextUtils.isEmpty(frontPicUrl)) {
            ToastUtils.showShort("请上传身份证正面照");
            return;
        }
        if(TextUtils.isEmpty(backPicUrl)) {
            ToastUtils.showShort("请上传身份证反面照");
            return;
        }
        // Reached only when all four values are non-empty; the result comes back through
        // authSuccess.
        getP().realAuth(userName, idCard, frontPicUrl, backPicUrl);
    }

    /**
     * 认证成功
     *
     * */
    public void authSuccess() {
        ToastUtils.showShort("认证成功");
        // The screen closes only after the presenter reports success.
        finish();
    }

    @Override
    public void perGranted(String permission) {
        // Storage permission opens the source dialog. Camera permission is requested from inside
        // that dialog; once granted, takePhoto from the base class starts the camera and the
        // dialog is closed.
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

    //显示大图
    private void starPreview(List<String> images, int position) {
        Router.newIntent(context)
                .to(PhotoViewPageActvity.class)
                .putString(PhotoViewPageActvity.IMAGES, new Gson().toJson(images))
                .putInt(PhotoViewPageActvity.POSITION, position)
                .launch();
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
        // Type 1 chains into a camera permission check. Type 2 opens the gallery limited to one
        // image and forwards only the first result's original path.
        choicePhotoDialog = new ChoicePhotoDialog();
        choicePhotoDialog.setSelectedCallBack(type -> {
            switch (type) {
                case 1: // 拍照
                    checkPermissions(android.Manifest.permission.CAMERA);
                    break;
                case 2: //相册
                    RxGalleryFinal.with(AuthActivity.this).image().maxSize(1).imageLoader(ImageLoaderType.PICASSO).
                            subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                                @Override
                                protected void onEvent(ImageMultipleResultEvent event) throws Exception {
                                    List<MediaBean> imageList = event.getResult();
                                    // maxSize(1) caps the list at one entry, and get(0) takes it.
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
        super.choiceImagePath(path);
        // 如果是重新选择图片
        if(selectPic == 1) frontPicUrl = "";
        else backPicUrl = "";
        // The presenter receives bindToLifecycle() along with the path, and the uploaded URL
        // returns through uploadSuccess.
        getP().headImgUpload(path, bindToLifecycle());

    }


    // 上传成功
    public void uploadSuccess(String imgUrl) {
        // selectPic picks the slot: 1 is the front and 2 the back, and any other value leaves both
        // untouched. The image is loaded and the URL stored before setOneTakePhoneUI(false), which
        // only reveals the close icon.
        if(selectPic == 1) {
            GlideUtils.loadImg(context, imgUrl, ivSignatureCardOne);
            frontPicUrl = imgUrl;
            setOneTakePhoneUI(false);
        }else if(selectPic == 2){
            GlideUtils.loadImg(context, imgUrl, ivSignatureCardTwo);
            backPicUrl = imgUrl;
            setTwoTakePhoneUI(false);
        }
    }
}
