/*
 * Shows a QR card for the signed-in user and can save it as an image. Callers set the title, QR
 * payload and head-portrait URL through setContent, which stores them in static fields and then
 * opens the screen. initData reads those statics, so they must be set before launch. The confirm
 * button asks for storage write permission. Once PermissionActivity reports it granted, perGranted
 * captures the card layout's drawing cache as a PNG in the public camera folder and asks the
 * gallery to include it.
 */
package com.pelvario.diaodiao.activity.mine;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.PermissionActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.utils.FileUtils;
import com.pelvario.diaodiao.utils.QRUtils;

import java.io.File;

import javax.annotation.Nullable;

public class MyQrActivity extends PermissionActivity{

    @BindView(R.id.cl_qr)
    LinearLayout clQr;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.img_qr)
    ImageView imgQr;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;

    /**
     * Static state that setContent writes and initData reads. A later setContent call overwrites
     * the values for any instance that reads them afterwards.
     */
    public static String TITLE;
    public static String QR_CONTENT;
    public static String HEADPORTRAIT;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(TITLE);
        UserInfo userInfo = App.getContext().getUserInfo();
        tvNickName.setText(userInfo.getU_nickname());
        Glide.with(this).load(HEADPORTRAIT).into(imgHead);
        // The payload is prefixed with "diaodiao_", so the content "42" is encoded as
        // "diaodiao_42". The size argument is 200 dp converted to pixels for the current device.
        imgQr.setImageBitmap(QRUtils.getQr(MyQrActivity.this,"diaodiao_"+QR_CONTENT, SizeUtils.dp2px(200),null));
    }

    @Override
    public Object newP() {
        // Returns no presenter. No code in this class calls getP.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_qr;
    }


    @OnClick({R.id.img_back, R.id.tv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_verify:
                // Saving happens only in perGranted, after the permission check succeeds, not
                // here.
                checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    @Override
    public void perGranted(String perssion) {
        // The drawing cache is enabled just for this capture and disabled again afterwards. The
        // saved bitmap is whatever the card layout currently draws.
        clQr.setDrawingCacheEnabled(true);
        String targetFileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/" + SystemClock.currentThreadTimeMillis() + ".png";
        // On success it shows a toast and refreshes the system gallery for the new file. If the
        // save fails, nothing is shown.
        if (ImageUtils.save(clQr.getDrawingCache(),targetFileName, Bitmap.CompressFormat.PNG)){
            ToastUtils.showShort("保存成功");
            FileUtils.refreshSystemGalley(this,new File(targetFileName));
        }
        clQr.setDrawingCacheEnabled(false);
    }

    /**
     * Only the static fields are set before the activity is started, so none of these values
     * travel in the intent.
     */
    public static void setContent(@Nullable String title, @Nullable String qrContent, String headPortrait) {
        TITLE = title;
        QR_CONTENT = qrContent;
        HEADPORTRAIT = headPortrait;
        ActivityJumpUtils.jump(MyQrActivity.class);
    }
}
