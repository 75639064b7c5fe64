/*
 * Shows a group's QR card: its name, its avatar and a QR code generated from its content. From the
 * more menu the user can share the group to a friend or save the card to the gallery. The inputs
 * arrive through static fields: setContent fills them and then jumps here, and initData reads
 * them. Saving asks for storage permission through checkPermissions, and the snapshot itself is
 * taken in perGranted.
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
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.partner.FriendSelectActivity;
import com.pelvario.diaodiao.base.PermissionActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.utils.FileUtils;
import com.pelvario.diaodiao.utils.QRUtils;
import com.pelvario.diaodiao.view.dialog.BottomCardDialog;

import java.io.File;

import javax.annotation.Nullable;

import io.rong.imlib.model.Conversation;

/**
 * 群二维码
 */
public class GroupQrActivity extends PermissionActivity {
    /**
     * Static state shared across instances. Each setContent call overwrites all four values, and
     * the values stay set after the screen closes.
     */
    public static String QR_CONTENT;
    public static String TITLE;
    public static String HEADPORTRAIT;
    public static String GROUPID;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.img_qr)
    ImageView imgQr;
    @BindView(R.id.tv_nick_name)
    TextView tvNickname;
    @BindView(R.id.cl_qr)
    LinearLayout clQr;


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_qr;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvNickname.setText(TITLE);
        Glide.with(this).load(HEADPORTRAIT).into(imgHead);
        // The QR encodes the content with a "diaodiao_" prefix, for example "diaodiao_abc" for
        // content "abc", drawn at 200dp.
        imgQr.setImageBitmap(QRUtils.getQr(this, "diaodiao_" + QR_CONTENT, SizeUtils.dp2px(200), null));
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void perGranted(String permission) {
        // The drawing cache gives a bitmap of clQr as it is rendered. It is turned off again after
        // the save.
        clQr.setDrawingCacheEnabled(true);
        // The file name uses the current thread's CPU time in milliseconds, under DCIM/Camera with
        // a .png extension.
        final String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + "Camera" + "/" + SystemClock.currentThreadTimeMillis() + ".png";
        boolean result = ImageUtils.save(clQr.getDrawingCache(), path, Bitmap.CompressFormat.PNG);
        // The toast and the gallery refresh happen only when the save succeeds. A failed save
        // gives no message.
        if (result) {
            ToastUtils.showShort("保存成功");
            FileUtils.refreshSystemGalley(this, new File(path));
        }
        clQr.setDrawingCacheEnabled(false);
    }

    @OnClick({R.id.img_back, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_more:
                BottomCardDialog bottomCardDialog = new BottomCardDialog();
                // Choice 1 shares the group and choice 2 saves the image. Any other value does
                // nothing.
                bottomCardDialog.setSelectedCallBack(integer -> {
                    if (integer == 1) {
                        // Passes the group conversation type value, the group id and an empty
                        // string.
                        FriendSelectActivity.start(Conversation.ConversationType.GROUP.getValue(), GROUPID, "");
                    } else if (integer == 2) {
                        checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                });
                bottomCardDialog.show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Stores the arguments in the static fields before starting the screen, because initData reads
     * them from there.
     */
    public static void setContent(@Nullable String groupId, @Nullable String title, @Nullable String qrContent, String headPortrait) {
        TITLE = title;
        GROUPID = groupId;
        QR_CONTENT = qrContent;
        HEADPORTRAIT = headPortrait;
        ActivityJumpUtils.jump(GroupQrActivity.class);
    }
}
