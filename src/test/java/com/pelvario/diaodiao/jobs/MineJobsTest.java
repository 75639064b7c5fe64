/*
 * Drives the mine tab and its profile editors end to end under Robolectric, checking each change
 * against the stub server's record (me(), MainServer.db()) and the app's own caches. Each test
 * starts from the mine fragment and clicks rows to reach the next screen. Where another app or
 * editor would answer, receiveResult feeds that answer back. The avatar tests share avatar(),
 * which opens the preview's option menu, and cropAndUpload(), which finishes the crop and upload,
 * so camera and gallery differ only in how the source picture arrives. One edit is expected to
 * reach every copy: the server, App's cached user, the IM kit's user cache and the visible views.
 */
package com.pelvario.diaodiao.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;

import com.pelvario.diaodiao.App;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.mine.AvatarPreviewActivity;
import com.pelvario.diaodiao.activity.mine.ModifyDiaoNoActivity;
import com.pelvario.diaodiao.activity.mine.ModifyInfoActivity;
import com.pelvario.diaodiao.activity.mine.ModifyNikeNameActivity;
import com.pelvario.diaodiao.activity.mine.ModifySignatureActivity;
import com.pelvario.diaodiao.constant.UrlConstant;
import com.pelvario.diaodiao.fragments.HomeMineFragment;
import com.pelvario.diaodiao.view.KeyValueView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import cn.finalteam.rxgalleryfinal.GalleryPickActivity;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import stubserver.MainServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineJobsTest extends MineBase {

    /**
     * Bob follows Alice from his own account, so Alice's tab should show 0 following and 1
     * follower.
     */
    @Test
    public void g1_profileSummary() throws Exception {
        String bob = signUp("13800000002", "Bob");
        // The fid argument is Alice's id, taken from a second signUp on PHONE, and the path
        // carries Bob's id.
        call(bob, "GET", "base/clickConcern/" + userId(bob) + "?fid=" + userId(signUp(PHONE, "Alice")), null);
        HomeMineFragment mine = mine();
        String shown = texts(mine.getView());
        // texts() joins view texts with newlines, so this pins the order: nickname, the number
        // label with no value yet, then 0 under 关注 and 1 under 粉丝.
        assertTrue(shown, shown.contains("Alice\n语聊号：\n0\n关注\n1\n粉丝"));
        // Another device renames me; pulling to refresh shows it.
        call(token, "POST", "users/" + uid + "/updateUserInfo", "{\"u_nickname\":\"Alicia\"}");
        SwipeRefreshLayout srl = mine.getView().findViewById(R.id.srl);
        // SwipeRefreshLayout keeps its listener in a private field with no getter, so reflection
        // fetches it to fire the same refresh a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        idle();
        // The page title comes first, then the renamed nickname fetched by the refresh.
        assertTrue(texts(mine.getView()).startsWith("我的\nAlicia\n"));
        assertTrue(!srl.isRefreshing());
    }

    @Test
    public void g2_editInfoHub() {
        HomeMineFragment mine = mine();
        ModifyInfoActivity info = info(mine);
        // The hub lists each label followed by its value; 语聊号 and 个性签名 sit next to each other
        // because neither has a value yet.
        assertTrue(texts(info.getWindow().getDecorView()).contains("昵称\nAlice\n语聊号\n个性签名\n"));
        // Every row except the nickname opens its editor with a plain start; next() takes each
        // launch in turn.
        click(info, R.id.img_head);
        next(AvatarPreviewActivity.class);
        click(info, R.id.kv_diao_no);
        next(ModifyDiaoNoActivity.class);
        click(info, R.id.kv_signature);
        next(ModifySignatureActivity.class);
        // The nickname editor's answer is saved with the avatar and reaches the IM's copy and the mine tab.
        click(info, R.id.kv_nick_name);
        // The nickname editor is started for a result and receives the current name under the key
        // "nike_name", spelled as the code spells it.
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("Alice", edit.getStringExtra("nike_name"));
        // Stands in for the editor finishing with RESULT_OK and the new name under the same key.
        shadowOf(info).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("nike_name", "Alicia"));
        idle();
        assertEquals("修改成功", toast());
        assertEquals("Alicia", me().nick);
        assertEquals("Alicia", RongUserInfoManager.getInstance().getUserInfo(uid).getName());
        assertEquals("Alicia", ((KeyValueView) info.findViewById(R.id.kv_nick_name)).getValueText());
        assertTrue(texts(mine.getView()).contains("Alicia"));
    }

    @Test
    public void g3_changeAvatarByCamera() throws Exception {
        // Both permissions are granted before the dialog so the test follows the path where they
        // are already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AvatarPreviewActivity avatar = avatar();
        click(dialog(avatar), R.id.tv_take_photo);
        Intent camera = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes the file the provider's uri names, in the app's picture folder.
        String out = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        // PHOTO is written as the captured picture, at the path the output uri names.
        Files.write(new File(UrlConstant.FILE_DIR, out).toPath(), PHOTO);
        // Null data, as from a camera that writes only to EXTRA_OUTPUT.
        shadowOf(avatar).receiveResult(camera, Activity.RESULT_OK, null);
        cropAndUpload(avatar);
    }

    @Test
    public void g3_changeAvatarFromGallery() throws Exception {
        // Only storage is granted; the gallery path does not open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AvatarPreviewActivity avatar = avatar();
        click(dialog(avatar), R.id.tv_pick_photo);
        // The file the gallery will report as picked, placed in the app's files dir so the test
        // can write it.
        File picked = new File(avatar.getFilesDir(), "picked.jpg");
        Files.write(picked.toPath(), PHOTO);
        GalleryPickActivity gallery = next(GalleryPickActivity.class);
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        cropAndUpload(avatar);
    }

    private static final byte[] PHOTO = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    /**
     * Goes mine tab, then info hub, then avatar preview, then taps img_more; callers click the
     * option dialog that tap opens.
     */
    private AvatarPreviewActivity avatar() {
        ModifyInfoActivity info = info(mine());
        click(info, R.id.img_head);
        AvatarPreviewActivity avatar = next(AvatarPreviewActivity.class);
        click(avatar, R.id.img_more);
        return avatar;
    }

    /** The crop app writes the square picture where it was asked to; the app uploads it and saves it as my avatar. */
    private void cropAndUpload(AvatarPreviewActivity avatar) throws Exception {
        // Lets the picture result be handled so the crop request is the next activity started for
        // a result.
        idle();
        Intent crop = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Writes PHOTO where the "output" extra points, as the crop app would.
        Files.write(new File(((Uri) crop.getParcelableExtra("output")).getPath()).toPath(), PHOTO);
        // An empty result intent: the cropped picture is already on disk.
        shadowOf(avatar).receiveResult(crop, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("修改成功", toast());
        String url = me().head;
        // The server keeps files by the url's last segment; a url ending in "/a.png" is looked up
        // as "a.png", and its bytes must equal PHOTO.
        assertArrayEquals(PHOTO, MainServer.db().files.get(url.substring(url.lastIndexOf('/') + 1)));
        assertEquals(url, App.getContext().getUserInfo().getU_headportrait());
        assertEquals(url, RongUserInfoManager.getInstance().getUserInfo(uid).getPortraitUri().toString());
    }

    @Test
    public void g4_nickname() {
        ModifyInfoActivity info = info(mine());
        click(info, R.id.kv_nick_name);
        ModifyNikeNameActivity nick = next(ModifyNikeNameActivity.class);
        // The editor opens prefilled with the current nickname.
        assertEquals("Alice", text(nick, R.id.et_group_name));
        type(nick, R.id.et_group_name, "Alicia");
        click(nick, R.id.tv_verify);
        assertEquals("修改成功", toast());
        assertEquals("Alicia", me().nick);
        assertTrue(nick.isFinishing());
        // Returns the new name under "nike_name", the key the hub reads in g2.
        assertEquals("Alicia", shadowOf(nick).getResultIntent().getStringExtra("nike_name"));
    }

    @Test
    public void g5_signature() {
        click(mine().getView(), R.id.ll_top);
        // started() gives a controller so the hub's pause and resume can be driven by hand around
        // the editor.
        ActivityController<ModifyInfoActivity> hub = started(ModifyInfoActivity.class);
        click(hub.get(), R.id.kv_signature);
        hub.pause();
        ModifySignatureActivity sign = next(ModifySignatureActivity.class);
        type(sign, R.id.et_group_name, "hello world");
        click(sign, R.id.tv_verify);
        assertEquals("修改成功", toast());
        assertEquals("hello world", me().sign);
        assertTrue(sign.isFinishing());
        hub.resume();
        assertEquals("hello world", ((KeyValueView) hub.get().findViewById(R.id.kv_signature)).getValueText());
    }

    @Test
    public void g6_diaoNo() {
        HomeMineFragment mine = mine();
        ModifyInfoActivity info = info(mine);
        click(info, R.id.kv_diao_no);
        ModifyDiaoNoActivity diao = next(ModifyDiaoNoActivity.class);
        type(diao, R.id.et_note, "alice01");
        click(diao, R.id.tv_verify);
        assertEquals("修改成功", toast());
        assertEquals("alice01", me().diaoNo);
        assertTrue(diao.isFinishing());
        assertEquals("alice01", ((KeyValueView) info.findViewById(R.id.kv_diao_no)).getValueText());
        // The mine tab picks up the new number next to the 语聊号： label.
        assertTrue(texts(mine.getView()).contains("语聊号：alice01"));
        // The number is chosen once: the row opens nothing now.
        click(info, R.id.kv_diao_no);
        // No activity at all was started by the second click.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Tapping the top block of the mine tab opens the info hub.
     */
    private ModifyInfoActivity info(HomeMineFragment mine) {
        click(mine.getView(), R.id.ll_top);
        return next(ModifyInfoActivity.class);
    }

    @Test
    public void g15_clearCache() {
        HomeMineFragment mine = mine();
        click(mine.getView(), R.id.ll_clear);
        // The confirm dialog names the space to be freed; tv_clear confirms it.
        android.view.View d = dialog(mine.getActivity());
        assertTrue(texts(d).contains("确定要清除全部缓存吗？清除后约节省"));
        click(d, R.id.tv_clear);
        assertEquals("清除成功", toast());
    }
}
