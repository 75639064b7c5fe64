/*
 * Lets the user lay out one magazine page from text, image and video items on a DragView, then
 * save it through the presenter, preview it or open publishing. A page starts either empty or from
 * a MagazineDetailBean passed as JSON in the arguments; initData decodes that JSON and initView
 * draws the bean's items back onto the DragView. Saving serializes the DragView's upload items and
 * keeps that JSON in pendingJson. saveSuccess then copies it to savedJson and records mdId and
 * magid, and exit compares the current items with savedJson to decide whether to prompt. Image and
 * video items are added once an upload result reaches the EventBus subscribers, while text items
 * are added straight from the edit dialog.
 */
package com.pelvario.diaodiao.fragments.editors_magazine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.editors_magazine.PreviewActivity;
import com.pelvario.diaodiao.activity.editors_magazine.PublishMagazineActivity;
import com.pelvario.diaodiao.event.EditorMagazineEvent;
import com.pelvario.diaodiao.model.SavemagdEntity;
import com.pelvario.diaodiao.model.UnpublishedEntity;
import com.pelvario.diaodiao.model.VideoEntity;
import com.pelvario.diaodiao.presenter.editors_magazine.EditorsMagazineItemPresenter;
import com.pelvario.diaodiao.utils.DisplayUtils;
import com.pelvario.diaodiao.utils.MetricsUtils;
import com.pelvario.diaodiao.view.BottomSectorMenuView;
import com.pelvario.diaodiao.view.MagazineViewUtils;
import com.pelvario.diaodiao.view.dialog.FontSelectionColorDialog;
import com.pelvario.diaodiao.view.dialog.FontSetTheSizeDialog;
import com.pelvario.diaodiao.view.dialog.IEiditTextDialogFragment;
import com.pelvario.diaodiao.view.dialog.RemindDialog1;
import com.pelvario.diaodiao.view.layout.DragView;
import com.pelvario.diaodiao.view.layout.TextInfo;
import com.pelvario.diaodiao.view.layout.ViewInfo;
import com.pelvario.diaodiao.view.layout.textVChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Editor for one magazine page: the user places text, image and video items on a DragView, then
 * saves, previews or publishes them. Save state lives in saveSuccess, savedJson, tipCanSave, mdId
 * and magid.
 */
public class EditorsMagazineItemFragment extends XFragment<EditorsMagazineItemPresenter> {
    private boolean menuOpen = false;
    private int widthPixels;
    private int heightPixels;
    /**
     * Holds the screen densityDpi, such as 480. It is passed to getUploadViewInfos when saving and
     * to pt2px when loading, so stored sizes and drawn sizes use the same factor.
     */
    private float scale;
    /**
     * Argument key under which newInstance stores the bean JSON and initData reads it back.
     */
    private static String CONTENTBEAN = "contentBean";
    @BindView(R.id.dragview)
    DragView dragview;
    @BindView(R.id.im_out)
    ImageView imOut;
    @BindView(R.id.im_commit)
    ImageView imCommit;
    @BindView(R.id.im_preview)
    ImageView imPreview;
    @BindView(R.id.im_preservation)
    ImageView imPreservation;
    @BindView(R.id.im_add_new_page)
    ImageView imAddNewPage;
    @BindView(R.id.float_button)
    FloatingActionButton floatButton;
    /**
     * Set only from the arguments. When present, saves reuse its mdId and initView draws its
     * content.
     */
    private UnpublishedEntity.MagazineDetailBean contentBean;
    /**
     * Magazine id as text. It stays empty until a bean is loaded or a save succeeds, and
     * publishing does nothing while it is empty.
     */
    private String magid;
    /**
     * Page id returned by the last successful save, so later saves of a new page send it instead
     * of "".
     */
    private String mdId;
    private boolean saveSuccess = false;
    /**
     * JSON of the items sent by the latest save request. It becomes savedJson only when
     * saveSuccess runs, so a save with no success response leaves savedJson at the last successful
     * save.
     */
    private String pendingJson;
    private String savedJson;
    /**
     * Set when the user picks save in the exit prompt, which makes saveSuccess close the screen
     * once the save returns.
     */
    private boolean tipCanSave = false;
    private List<ViewInfo> moveLayouts = new ArrayList<>();
    /**
     * Taken from the DragView in initData. The text edit callbacks report changes through it by
     * item position, so the stored item data follows the TextView.
     */
    textVChangeEvent vEvent;
    private static Gson gson = new Gson();

    public static EditorsMagazineItemFragment newInstance() {
        return new EditorsMagazineItemFragment();
    }

    /**
     * The bean is serialized to JSON because it travels in the Bundle as a string, and initData
     * turns it back into a bean. The no-argument form leaves the arguments null, which means a
     * new, empty page.
     */
    public static EditorsMagazineItemFragment newInstance(UnpublishedEntity.MagazineDetailBean contentBean) {
        Bundle args = new Bundle();
        args.putString(CONTENTBEAN, gson.toJson(contentBean));

        EditorsMagazineItemFragment fragment = new EditorsMagazineItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.float_button, R.id.im_out, R.id.im_preview, R.id.im_preservation, R.id.im_commit, R.id.im_add_new_page})
    public void onClick(View view) {
        switch (view.getId()) {
            // Nothing happens here; the button's actions come from the menu items attached to it
            // in initData.
            case R.id.float_button:
                break;
            case R.id.im_out:
                //退出去
                exit();
                break;
            case R.id.im_preview:
                //预览
                moveLayouts = dragview.getViewInfos();
                String data = gson.toJson(moveLayouts);
                Router.newIntent(context).to(PreviewActivity.class).putString(PreviewActivity.VIEW_INFOS, data).launch();
                break;
            case R.id.im_preservation:
                saveMagazine();
                //保存
                break;
            case R.id.im_commit:
                //发布
                if (!TextUtils.isEmpty(magid)) {
                    Router.newIntent(context).to(PublishMagazineActivity.class).putInt(PublishMagazineActivity.MAGID, Integer.parseInt(magid)).launch();
                }
                break;
            case R.id.im_add_new_page:
                //添加新页
                EventBus.getDefault().postSticky(new EditorMagazineEvent());
                break;
        }
    }

    /**
     * Asks to save before leaving only if the page has items that differ from the last successful
     * save. An empty, unsaved page exits at once.
     */
    private void exit() {
        List<ViewInfo> uploadViewInfos = dragview.getUploadViewInfos(scale);
        // Example: after a successful save with no further changes, the JSON matches savedJson and
        // the screen closes without asking; moving an item changes the JSON and brings the prompt
        // back.
        if (!saveSuccess || !gson.toJson(uploadViewInfos).equals(savedJson)) {
            if (uploadViewInfos != null && uploadViewInfos.size() > 0) {
                new RemindDialog1().setContent("当前内容没有保存哦", getString(R.string.cancel), getString(R.string.save)).setSelectedCallBack(isSave -> {
                    if (isSave) {
                        //保存
                        saveMagazine();
                        // This flag makes saveSuccess pop the screen when the save comes back; if
                        // no success arrives, the screen stays open.
                        tipCanSave = true;
                    } else {
                        //直接退出
                        Router.pop(getActivity());
                    }
                }).show(getChildFragmentManager());
            } else {
                Router.pop(getActivity());
            }
        } else {
            Router.pop(getActivity());
        }

    }

    /**
     * Sends the page's upload items to the presenter, along with the screen width and height in
     * pixels as strings. An empty page shows the unsaved prompt instead of sending anything.
     */
    private void saveMagazine() {
        List<ViewInfo> uploadViewInfos = dragview.getUploadViewInfos(scale);
        if (uploadViewInfos != null && uploadViewInfos.size() > 0) {
            // Kept so that saveSuccess can record exactly what was sent as the saved state.
            pendingJson = gson.toJson(uploadViewInfos);
            // The page id is the loaded bean's mdId when editing an existing page. Otherwise it is
            // the mdId from an earlier save, or "" on the first save of a new page; for example,
            // if the first save returns mdId 42, the next save sends "42".
            if (contentBean != null) {
                getP().saveMagDetail(contentBean.getMdId() + "", gson.toJson(uploadViewInfos), widthPixels + "", heightPixels + "");
            } else {
                if (TextUtils.isEmpty(mdId)) {
                    getP().saveMagDetail("", gson.toJson(uploadViewInfos), widthPixels + "", heightPixels + "");
                } else {
                    getP().saveMagDetail(mdId, gson.toJson(uploadViewInfos), widthPixels + "", heightPixels + "");
                }
            }

        } else {
            new RemindDialog1().setContent("当前内容没有保存哦", getString(R.string.cancel), getString(R.string.save)).setSelectedCallBack(isSave -> {
                if (isSave) {
                    //保存
                    saveMagazine();
                }
            }).show(getChildFragmentManager());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // vEvent must be set before any of the text edit callbacks registered below can run.
        vEvent = dragview.getTextChange();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        // densityDpi is an integer such as 480, stored here as a float for the size conversions.
        scale = dm.densityDpi;
        dragview.getTextChange();
        // Arguments exist only when the bean form of newInstance was used.
        if (getArguments() != null) {
            String info = getArguments().getString(CONTENTBEAN);
            contentBean = gson.fromJson(info, new TypeToken<UnpublishedEntity.MagazineDetailBean>() {
            }.getType());
        }
        new BottomSectorMenuView.Converter(floatButton)
                .setToggleDuration(500, 500)
                .setAnchorRotationAngle(50)
                .addMenuItem(R.mipmap._icon_photo, "", v -> {
                    // Both storage permissions are requested before the gallery opens, and b is
                    // true only when all of them are granted.
                    getRxPermissions().request(
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE")
                            .subscribe(new RxBusDisposable<Boolean>() {
                                @SuppressLint("CheckResult")
                                @Override
                                protected void onEvent(Boolean b) throws Exception {
                                    if (b) {
                                        addImage();
                                    } else {
                                        getvDelegate().toastShort("没有读取写入权限");
                                    }
                                }
                            });


                })
                .addMenuItem(R.mipmap._icon_video, "", v ->
                        getRxPermissions()
                                .request(
                                        "android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.READ_EXTERNAL_STORAGE")
                                .subscribe(new RxBusDisposable<Boolean>() {
                                    @SuppressLint("CheckResult")
                                    @Override
                                    protected void onEvent(Boolean b) throws Exception {
                                        if (b) {
                                            addVideo();
                                        } else {
                                            getvDelegate().toastShort("没有读取写入权限");
                                        }
                                    }
                                }))
                .addMenuItem(R.mipmap._icon_text, "", v -> addText())
                .apply();
        // magid is set before initView, so a loaded page can be published even before any save.
        if (contentBean != null) {
            magid = contentBean.getMagId() + "";
            initView();
        }
        // Returning false leaves every key event on this view unhandled; back presses are handled
        // by the root view listener set in onResume.
        imOut.setOnKeyListener((v, keyCode, event) -> {


            return false;
        });

        dragview.setTextEditClick(new DragView.TextEditClick() {
            @Override
            public void fontEdit(int pos, TextView v) {
                // The dialog opens with the current text. On confirm, both the TextView and vEvent
                // at pos receive the new text.
                IEiditTextDialogFragment.newInstance().setText(v.getText().toString()).setOnClick(textView -> {
                    v.setText(textView.getText().toString());
                    vEvent.setText(pos, textView.getText().toString());

                }).show(getChildFragmentManager(), "text");
            }

            @Override
            public void fontSetSize(int pos, TextView v) {
                int x;
                // The current size is read in pixels and converted to sp to seed the dialog.
                // setTextSize with a plain number uses sp, so the picked value is applied in the
                // same unit.
                x = DisplayUtils.px2sp(context, v.getTextSize());
                FontSetTheSizeDialog.newInstance().setSeekSize(x).setDialogChange(y -> {
                    v.setTextSize(y);
                    vEvent.setSize(pos, y);
                }).show(getChildFragmentManager(), "");
            }

            @Override
            public void fontSelectionColor(int pos, TextView v) {
                FontSelectionColorDialog.newInstance().setClick(color -> {
                    // The picked colour string is parsed for display and also stored unchanged
                    // through vEvent; Color.parseColor throws IllegalArgumentException for a
                    // string it cannot parse.
                    v.setTextColor(Color.parseColor(color));
                    vEvent.setColour(pos, color);
                }).show(getChildFragmentManager(), "");
            }

        });


    }

    /**
     * Decodes the bean's content as a list of ViewInfo and adds one view per item to the DragView,
     * converting the stored centre and size with pt2px and scale.
     */
    private void initView() {
        if (!TextUtils.isEmpty(contentBean.getContent())) {
            List<ViewInfo> lists = new ArrayList<>();
            try {
                lists = gson.fromJson(contentBean.getContent(), new TypeToken<List<ViewInfo>>() {
                }.getType());
            } catch (Exception e) {
                // If parsing fails, the toast shows and lists stays the empty list, so the next
                // check returns without drawing anything.
                ToastUtils.showShort("杂志解析失败");
            }
            if (lists.size() <= 0) return;
            for (ViewInfo v : lists) {
                int width = MetricsUtils.pt2px(scale, v.getCenterX());
                int height = MetricsUtils.pt2px(scale, v.getCenterY());
                int width1 = MetricsUtils.pt2px(scale, v.getWidth());
                int height1 = MetricsUtils.pt2px(scale, v.getHeight());
                String sd = v.getContent();
                // Parsed for every item but used only by text items.
                TextInfo textInfo = gson.fromJson(v.getContent(), TextInfo.class);
                int type = v.getType();
                View view = null;
                // Type 0 is text, 1 is an image, and 2 is a video shown through its image URL. Any
                // other type leaves view null, and the item is skipped.
                switch (type) {
                    case 0:
                        //文本
                        view = MagazineViewUtils.iText(textInfo, context);
                        break;
                    case 1:
                        //图片
                        view = MagazineViewUtils.iImage(v.getImageurl(), context);
                        break;
                    case 2:
                        //视频
                        view = MagazineViewUtils.iFrameVideo(v.getImageurl(), null, context);
                        break;
                }
                if (view != null) {
                    // The arguments are the item, its view, the centre x and y, two zeros, false,
                    // and then the width and height.
                    dragview.addDragView(v, view, width, height, 0, 0, false, width1, height1);
                }
            }
        }
    }

    /**
     * Opens the gallery to pick one video and hands its original path to the presenter's
     * uploadVideo. The item itself is added only when a VideoEntity reaches uploadVideoSuccess.
     */
    final void addVideo() {
        RxGalleryFinalApi
                .getInstance(context)
                .setType(702, 1)
                .setVDRadioResultEvent(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageMultipleResultEvent) {
                        //处理事件
                        String originalPath = imageMultipleResultEvent.getResult().getOriginalPath();
                        getP().uploadVideo(originalPath);
                    }
                })
                .open();
    }

    /**
     * Builds a text item with colour #3E3E3E, size 14 and an empty type, and stores that TextInfo
     * as JSON in the ViewInfo content. The item is placed with centre 300,300 and size 200 by 200,
     * in the argument order initView uses.
     */
    private void addText() {
        IEiditTextDialogFragment.newInstance().setOnClick(v -> {
            String text = v.getText().toString();
            ViewInfo viewInfo = new ViewInfo();
            viewInfo.setType(ViewInfo.TEXT);
            TextInfo textInfo = new TextInfo();
            textInfo.setColor("#3E3E3E");
            textInfo.setSize(14);
            textInfo.setType("");
            textInfo.setText(text);
            viewInfo.setContent(gson.toJson(textInfo));
            dragview.addDragView(viewInfo, MagazineViewUtils.iText(text, context),
                    300, 300, 0, 0
                    , false, 200, 200);
        }).show(getChildFragmentManager(), "text");
    }

    /**
     * Only the first selected image is uploaded, even when several are picked.
     */
    final void addImage() {
        RxGalleryFinalApi
                .getInstance(context)
                .setImageMultipleResultEvent(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageRadioResultEvent) {
                        //处理事件
                        String path = imageRadioResultEvent.getResult().get(0).getOriginalPath();
                        getP().uploadImage(path);
                    }
                })
                .open();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_editors_magzine_item;
    }

    @Override
    public EditorsMagazineItemPresenter newP() {
        return new EditorsMagazineItemPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadVideoSuccess(VideoEntity videoEntity) {
        ViewInfo viewInfo = new ViewInfo();
        viewInfo.setVideourl(videoEntity.getVideoUrl());
        String image = videoEntity.getPictureUrl().get(0);
        viewInfo.setImageurl(image);
        viewInfo.setType(ViewInfo.VOIDE);
        dragview.addDragView(viewInfo,
                MagazineViewUtils.iFrameVideo(image, null, context),
                300, 300, 0, 0
                , false, 200, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadImageSuccess(String text) {
        ViewInfo viewInfo = new ViewInfo();
        viewInfo.setType(ViewInfo.IMAGE);
        viewInfo.setImageurl(text);
        dragview.addDragView(viewInfo,
                MagazineViewUtils.iImage(text, context),
                300, 300, 0, 0
                , false, 300, 300);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives the save response and records its mdId and magid, so later saves update the same
     * page and publishing becomes possible. It also marks the current pendingJson as saved, and
     * closes the screen when the save was started from the exit prompt.
     */
    public void saveSuccess(SavemagdEntity savemagdEntity) {
        mdId = savemagdEntity.getMdId() + "";
        magid = savemagdEntity.getMagId() + "";
        saveSuccess = true;
        savedJson = pendingJson;
        if (tipCanSave) {
            Router.pop(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //因为获取不到Activity的焦点，所以我们按返回键的时候 fragment 需要获取焦点，先设置可获取焦点，其次获取焦点

        Objects.requireNonNull(getView()).setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener((v, keyCode, event) -> {
            // Only the key-up of back is handled and consumed, so exit runs once per press;
            // key-down returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                exit();
                return true;
            }
            return false;

        });

    }


}
