/*
 * Lets a user build a magazine to publish by picking a cover, entering a title and confirming in a
 * dialog. initData fills a horizontal cover list whose first slot opens the gallery and whose
 * other slots hold three preset images. A cover tap records cropPath and the theDefault flag,
 * which publish reads later. A preset cover is published straight through the presenter with
 * magId. A gallery cover is uploaded first via uploadMultiGraph, and uploadSuccess publishes with
 * the first returned path. The back key and the exit view both ask whether to publish or leave.
 */
package com.pelvario.diaodiao.activity.editors_magazine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.do_circle.PublishMagazineAdapter;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.presenter.doSteam.PublishMagazinePresenter;
import com.pelvario.diaodiao.view.SweetAlert.SweetAlertDialog;
import com.pelvario.diaodiao.view.dialog.RemindDialog1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PublishMagazineActivity extends BaseActivity<PublishMagazinePresenter> {

    /**
     * Intent extra key for the magazine id that initData reads.
     */
    public static String MAGID="magId";
    @BindView(R.id.iv_out)
    ImageView ivOut;
    @BindView(R.id.tv_Submission)
    TextView tvSubmission;
    @BindView(R.id.iv_cover)
    ImageView ivCover;

    @BindView(R.id.materialEditText)
    MaterialEditText materialEditText;


    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_magezine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new PublishMagazineAdapter(this);
        // This placeholder at index 0 makes the first list item the gallery slot and shifts the
        // preset covers to indices 1 to 3.
        Iimages.add("null");
        rvSelectImage.setAdapter(adapter);
        Iimages.addAll(Arrays.asList(images));
        rvSelectImage.horizontalLayoutManager(context).setAdapter(adapter);

        // Without the extra, magId stays -1 and is sent as "-1" when publishing.
        magId = getIntent().getIntExtra(MAGID, -1);

        adapter.setData(Iimages);
        adapter.setRecItemClick(new RecyclerItemCallback<String, PublishMagazineAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, String model, int tag, PublishMagazineAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                holder.itemView.setOnClickListener(v -> {
                    // Position 0 is the placeholder slot, so a tap there opens the gallery. A tap
                    // at position 2 instead takes the second preset URL as the cover.
                    if (position == 0) {
                        //选择封面
                        RxGalleryFinalApi.getInstance(PublishMagazineActivity.this).setImageMultipleResultEvent(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                // A gallery pick clears theDefault, so publish uploads the image
                                // before publishing.
                                theDefault=false;
                                // Only the first selected image is used as the cover.
                                cropPath = imageMultipleResultEvent.getResult().get(0).getOriginalPath();
                                ILFactory.getLoader().loadNet(ivCover, cropPath, new ILoader.Options(0, 0).scaleType(ImageView.ScaleType.CENTER_CROP));
                            }
                        }).open();
                    }else {
                        //默认封面
                        theDefault=true;
                        // A preset cover is already a remote URL, so theDefault is set and publish
                        // skips the upload.
                        cropPath=model;
                        ILFactory.getLoader().loadNet(ivCover, model, new ILoader.Options(0, 0).scaleType(ImageView.ScaleType.CENTER_CROP));

                    }
                });
            }
        });
    }


    @Override
    public PublishMagazinePresenter newP() {
        return new PublishMagazinePresenter();
    }

    private PublishMagazineAdapter adapter;

    /**
     * Preset covers, listed after the placeholder in the cover list.
     */
    private String[] images = {"https://assets.example/magazine/1538212912932.png",
            "https://assets.example/magazine/1538212927602.png",
            "https://assets.example/magazine/1538212938990.png",};

    private int magId = -1;

    private List<String> Iimages = new ArrayList<>();

    @BindView(R.id.rv_select_image)
    XRecyclerView rvSelectImage;


    /**
     * Path or URL of the chosen cover. It stays null until a cover is tapped, and publish refuses
     * to go on without it.
     */
    String cropPath;

    @OnClick(R.id.iv_out)
    public void onIvOutClicked() {
        exit();
    }

    @OnClick(R.id.tv_Submission)
    public void onTvNextClicked() {
        publish();
    }

    /**
     * True when cropPath is a preset URL. This flag decides between publishing directly and
     * uploading first.
     */
    boolean theDefault = false;
    private void publish() {
        // Checks run in order: the title first, then the cover, and only then is the confirm
        // dialog shown.
        if (TextUtils.isEmpty(materialEditText.getText().toString())) {
            getvDelegate().toastLong("标题不可没有哇，亲～～");
        } else if (TextUtils.isEmpty(cropPath)) {
            getvDelegate().toastLong("请选择封面，亲～～");
        } else {
            sweetAlertDialog=new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("确定发布吗？")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .showCancelButton(true)
                    .setCancelClickListener(SweetAlertDialog::cancel)
                    .setConfirmClickListener(sweetAlertDialog -> {
                        // The same dialog switches to a progress state and is handed to the
                        // presenter along with the request.
                        sweetAlertDialog.setTitleText("Loading")
                                .showCancelButton(false)
                                .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                        if (theDefault){
                            getP().publishMagzine(magId + "", cropPath, materialEditText.getText().toString(), this.sweetAlertDialog);
                        }else {
                            // Only the upload starts here. Publishing with the uploaded path is
                            // done in uploadSuccess.
                            getP().uploadMultiGraph(cropPath, sweetAlertDialog);
                        }

                    });
            sweetAlertDialog.show();
        }
    }

    /**
     * Kept in a field so uploadSuccess can pass the same progress dialog on.
     */
    private SweetAlertDialog sweetAlertDialog;

    /**
     * Publishes with strings[0] as the cover and the current title text. An empty array would
     * throw at strings[0].
     */
    public void uploadSuccess(String[] strings) {
        getP().publishMagzine(magId + "", strings[0], materialEditText.getText().toString(), sweetAlertDialog);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that the activity closes only through exit's dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Choosing publish runs the same validation as the submit view, and the other choice pops
        // the activity.
        new RemindDialog1()
                .setContent("是否放弃发布",
                        "放弃", "发布")
                .setSelectedCallBack(publishSelected -> {
                    if (publishSelected) {
                        //确定
                        publish();
                    } else {
                        //返回
                        Router.pop(this);
                    }
                })
                .show(getSupportFragmentManager());
    }
}
