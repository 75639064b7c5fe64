/*
 * Base for the app's MVP activities, covering the optional title bar, status-bar styling,
 * swipe-to-close, optional EventBus registration, photo capture and picking, and an error-view
 * overlay. bindUI creates the ViewStateHelper and registers with EventBus, so showErrorView and
 * showOriginalView depend on bindUI having run. onDestroy unregisters under the same useEventBus()
 * check, so that method must return the same value for the activity's whole lifetime. takePhoto
 * saves a file path that onActivityResult later passes to choiceImagePath, while a gallery pick is
 * resolved from the returned Uri. Every result is also passed on to the fragments held by the
 * support fragment manager.
 */
package com.pelvario.diaodiao.base;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.login.HaveLoginInfoActivity;
import com.pelvario.diaodiao.activity.login.LoginActivity;
import com.pelvario.diaodiao.activity.other.LauncherActivity;
import com.pelvario.diaodiao.activity.other.TransferActivity;
import com.pelvario.diaodiao.base.extract.IStateView;
import com.pelvario.diaodiao.base.extract.ViewStateHelper;
import com.pelvario.diaodiao.lib.utils.ChoicePhotoUtils;
import com.pelvario.diaodiao.lib.view.SwipeCloseLayout;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.CommonTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * Left title clicks finish the activity and the other title callbacks are empty, so subclasses
 * override only the ones they need.
 */
public abstract class BaseActivity<P extends IPresent> extends XActivity<P> implements IStateView, View.OnClickListener,
        CommonTitleView.OnTitleItemClickListener {

    /**
     * Stays null until bindUI runs, so calling showErrorView or showOriginalView before then
     * fails.
     */
    private ViewStateHelper viewStateHelper;

    protected static final int REQUEST_CODE = 1000;

    /**
     * Saved by takePhoto so the camera result, which is not read from the returned Intent, can
     * still be reported; each takePhoto call overwrites it.
     */
    private String imgPath;

    private ImageView imgBack;

    private TextView tvTitle;

    private Toolbar toolbar;

    /**
     * Bound as an optional view, so it stays null in layouts without R.id.title_view; bindUI
     * checks for that before attaching the listener.
     */
    @Nullable
    @BindView(R.id.title_view)
    public CommonTitleView titleView;

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Home, launcher, login and transfer screens skip swipe-to-close; every other subclass
        // gets a SwipeCloseLayout injected into its window once creation finishes.
        if (!(this instanceof HomeActivity || this instanceof LauncherActivity ||
                this instanceof LoginActivity || this instanceof TransferActivity
                || this instanceof HaveLoginInfoActivity)) {
            SwipeCloseLayout swipeCloseLayout = new SwipeCloseLayout(this);
            swipeCloseLayout.injectWindow();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Styling runs after every setContentView and init() is called here, so subclasses change
        // the look by overriding initStatusBar and returning the builder without calling init
        // themselves.
        initStatusBar().init();
    }

    @NonNull
    protected ImmersionBar initStatusBar() {
        return ImmersionBar.with(this)
                // 默认状态栏字体颜色为黑色
                .statusBarDarkFont(true, 0.3f);
    }

    @Override
    protected void onDestroy() {
        // Mirrors the check in bindUI so that only an instance that was registered gets
        // unregistered.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The camera path comes from the field saved in takePhoto, not from data.
            if (requestCode == ChoicePhotoUtils.REQUEST_CODE_TAKE_PHOTO) {
                if (imgPath != null) {
                    choiceImagePath(imgPath);
                }
            } else if (requestCode == ChoicePhotoUtils.REQUEST_CODE_PICK_PHOTO) {
                if (data != null) {
                    Uri uri = data.getData();
                    // A gallery Uri is resolved through the DATA column; if the resolver returns
                    // no cursor, the Uri's own path is used instead.
                    String[] filePathColum = {MediaStore.MediaColumns.DATA};
                    Cursor cursor = getContentResolver().query(uri, filePathColum, null, null, null);
                    if (cursor != null) {
                        try {
                            int columnIndex = cursor
                                    .getColumnIndex(filePathColum[0]);
                            // Needs both a first row and the column, otherwise choiceImagePath is
                            // not called; the value read can be null if the column holds null.
                            if (cursor.moveToFirst() && columnIndex >= 0) {
                                String imagePath = cursor.getString(columnIndex);
                                choiceImagePath(imagePath);
                            }
                        } finally {
                            // Closing in finally releases the cursor even when choiceImagePath
                            // throws.
                            cursor.close();
                        }
                    } else {
                        choiceImagePath(uri.getPath());
                    }
                }
            }
        }
        // Runs for every request and result code, failures included, so each fragment sees results
        // it did not request as well.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hook, empty by default, that receives the image path after a successful camera or gallery
     * result.
     */
    public void choiceImagePath(String imagePath) {

    }

    @Override
    public boolean useEventBus() {
        // Subclasses return true to be registered in bindUI and unregistered in onDestroy.
        return false;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        viewStateHelper = new ViewStateHelper();
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        if (titleView != null) {
            titleView.setOnTitleItemClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled, so subclasses that click-listen on other views should
        // override this and call super.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Clears the current user, then starts HaveLoginInfoActivity from the application context;
     * NEW_TASK is needed for a non-activity context, and CLEAR_TASK drops the existing task so
     * Back cannot return to it.
     */
    public void intentLogin() {
        UserManagerUtils.changeUser(App.getContext());
        Intent intent = new Intent(App.getContext(), HaveLoginInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void showErrorView() {
        // Swaps the content for R.layout.error through the helper; showOriginalView restores it.
        viewStateHelper.showErrorView(this, R.layout.error);
    }

    @Override
    public void showOriginalView() {
        viewStateHelper.showOriginalView();
    }

    public void takePhoto() {
        // The camera result arrives later in onActivityResult and is matched to this path.
        imgPath = ChoicePhotoUtils.takePhoto(this);
    }

    public void pickPhoto() {
        ChoicePhotoUtils.pickImage(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches that no view consumed, so tapping empty space
        // hides the keyboard.
        KeyboardUtils.hideSoftInput(this);
        return super.onTouchEvent(event);
    }

    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick(View rightView) {
    }

    @Override
    public void onSubRightClick(View subRightView) {

    }

    @Override
    public void onTitleClick() {

    }
}
