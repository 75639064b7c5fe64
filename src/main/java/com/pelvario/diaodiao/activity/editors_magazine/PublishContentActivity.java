/*
 * Lets the user write text and attach either up to six images or a single video, then publishes
 * them through PublishDoCirclePresenter. urls is the list the grid adapter shows; for images it
 * ends with the imgAdd placeholder tile unless the limit is reached. mediaBeans mirrors the chosen
 * images so the gallery can preselect them and removal can rebuild urls. Publishing checks the
 * text and attachment and asks for storage permission. It then either requests an upload token for
 * the video, or compresses each image into a multipart part and uploads once onCompressEnd has
 * counted one end per image. uploadSuccess and publishSuccess are the public follow-ups that
 * submit the post and close the screen.
 */
package com.pelvario.diaodiao.activity.editors_magazine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.google.gson.Gson;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.publish_content.PublishContentImageAdapter;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.VideoEntity;
import com.pelvario.diaodiao.presenter.doSteam.PublishDoCirclePresenter;
import com.pelvario.diaodiao.utils.LGImgCompressor;
import com.pelvario.diaodiao.view.decoration.whiteDecoration;
import com.pelvario.diaodiao.view.dialog.GraphVideoSelectorDialog;
import com.pelvario.diaodiao.view.dialog.ILoadingDialog;
import com.pelvario.diaodiao.view.dialog.RemindDialog1;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发布内容界面
 */
public class PublishContentActivity extends BaseActivity<PublishDoCirclePresenter> implements LGImgCompressor.CompressListener {
    @BindView(R.id.iv_out)
    ImageView ivOut;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.materialEditText)
    MaterialEditText materialEditText;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Built in compressedUpload with one part per image, in url order, and turned into an array
     * for upload in onCompressEnd.
     */
    private List<MultipartBody.Part> parts = new ArrayList<>();//图片
    /**
     * Starts as just the placeholder, so the grid first shows only the add tile.
     */
    List<String> urls = new ArrayList<>();
    /**
     * Counts onCompressEnd calls since compressedUpload reset it to 0. The upload fires when it
     * equals urls.size().
     */
    private int compressorNum = 0;//压缩次数
    private Integer imagePotions = 0;//图片
    /**
     * A marker value for the add tile, not a file path. It is compared with equals to tell the
     * tile apart from real attachments.
     */
    String imgAdd = "image";//添加资源图片url
    /**
     * Serves both as the gallery's selection limit and as the threshold for adding the tile. Five
     * images give five tiles plus the add tile; six give no add tile.
     */
    int maxSize = 6;
    PublishContentImageAdapter adapter;
    /**
     * The current image selection. It is handed back to the gallery as preselected items and is
     * the source urls is rebuilt from after a removal.
     */
    List<MediaBean> mediaBeans = new ArrayList<>();

    @OnClick({R.id.iv_out, R.id.tv_publish})
    public void onClcik(View view) {
        switch (view.getId()) {
            case R.id.iv_out://退出
                exit();
                break;
            case R.id.tv_publish:
                //判断是否有内容
                if (TextUtils.isEmpty(materialEditText.getText().toString())) {
                    getvDelegate().toastLong("文本内容不能为空");
                    return;
                }
                //是否有视频或者图片
                if (urls.size() > 0 && !imgAdd.equals(urls.get(0))) {
                    // Storage permission is asked for on every publish tap; the grant result
                    // arrives as a Boolean in onEvent.
                    getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new RxBusDisposable<Boolean>() {
                                @SuppressLint("CheckResult")
                                @Override
                                protected void onEvent(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        // A video selection leaves exactly one entry in urls, so
                                        // only index 0 is passed to the presenter, after the
                                        // loading dialog is shown.
                                        if (adapter.isBeVoide()){//视频
                                            ILoadingDialog.newInstance().show(getSupportFragmentManager());
                                            getP().getQiNiuUpToken(urls.get(0));
                                        }else{
                                            // The image path shows its own loading dialog inside
                                            // compressedUpload.
                                            compressedUpload();
                                        }
                                    } else {
                                        getvDelegate().toastShort("没有读取写入权限");
                                    }
                                }
                            });
                } else {
                    getvDelegate().toastLong("请添加视频或者图片");
                    return;
                }
                break;
        }
    }

    private void exit() {
        // Asks before leaving when there is text or more than one grid entry. For example,
        // ["/a.jpg","image"] has size 2 and prompts, while ["image"] with empty text closes at
        // once.
        if (!TextUtils.isEmpty(materialEditText.getText().toString()) || urls.size() > 1) {//有内容或者图片
            PublishContentActivity activity = this;
            // The dialog callback gets true to stay on this screen and false to pop it.
            new RemindDialog1().setContent("离开不会保存现在的数据哦", "毅然决然", "不走了").setSelectedCallBack(aBoolean -> {
                if (aBoolean) {//不走

                } else {
                    Router.pop(activity);
                }
            }).show(getSupportFragmentManager());
        } else {
            Router.pop(this);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Seeds the list with the placeholder before the adapter first reads it.
        urls.add(imgAdd);
        adapter = new PublishContentImageAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new whiteDecoration(10));
        // Attachments are laid out in three columns, so six images fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.setData(urls);
        adapter.notifyDataSetChanged();
        adapter.setRecItemClick(new RecyclerItemCallback<String, PublishContentImageAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, String model, int tag, PublishContentImageAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                //点击添加图片视频按钮
                holder.image.setOnClickListener(v -> {
                    GraphVideoSelectorDialog
                            .newInstance()
                            .setViewClick(new GraphVideoSelectorDialog.onDialogViewClick() {
                                @Override
                                public void onPicture(Dialog dialog) {
                                    dialog.dismiss();
                                    // Opens a multi-select image gallery limited to maxSize, with
                                    // the current mediaBeans shown as already selected.
                                    RxGalleryFinal
                                            .with(PublishContentActivity.this)
                                            .image()
                                            .maxSize(maxSize)
                                            .selected(mediaBeans)
                                            .imageLoader(ImageLoaderType.PICASSO)
                                            .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                                                @Override
                                                protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                                    List<MediaBean> resultList = imageMultipleResultEvent.getResult();
                                                    // A new image pick replaces any earlier video or
                                                    // images completely: the video flag is cleared, and
                                                    // urls and mediaBeans are rebuilt from the result.
                                                    adapter.setBeVoide(false);//选择的是图片
                                                    urls.clear();
                                                    mediaBeans.clear();
                                                    mediaBeans.addAll(resultList);
                                                    for (MediaBean bean : resultList) {
                                                        urls.add(bean.getOriginalPath());
                                                    }
                                                    // The add tile is appended only while under the
                                                    // limit, which keeps the placeholder as the last
                                                    // entry.
                                                    if (urls.size() < maxSize) {
                                                        urls.add(imgAdd);//添加资源图片
                                                    }
                                                    adapter.setData(urls);
                                                }
                                            })
                                            .openGallery();//开启图片选择器
                                }

                                @Override
                                public void onVideo(Dialog dialog) {
                                    dialog.dismiss();
                                    //702：视频选择
                                    RxGalleryFinalApi.getInstance(PublishContentActivity.this)
                                            .setType(702, 1)
                                            .setVDRadioResultEvent(new RxBusResultDisposable<ImageRadioResultEvent>() {
                                                @Override
                                                protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                                    // A chosen video replaces the whole list and no add
                                                    // tile is appended, so the grid shows only the
                                                    // video.
                                                    adapter.setBeVoide(true);//选择的是视频
                                                    urls.clear();
                                                    urls.add(imageRadioResultEvent.getResult().getOriginalPath());//获取操作图片
                                                    adapter.setData(urls);
                                                }
                                            })
                                            .open();
                                }
                            })
                            .show(getSupportFragmentManager(), "GraphVideoSelectorDialog");
                });
                //点击移除资源
                holder.imgRemove.setOnClickListener(v -> {
                    // Removing the video clears everything. Removing an image drops the captured
                    // position from mediaBeans, which lines up with urls because urls is built
                    // from mediaBeans in the same order.
                    if (adapter.isBeVoide()) {
                        adapter.setBeVoide(false);
                        mediaBeans.clear();
                    } else {
                        mediaBeans.remove(position);
                    }
                    // For example, mediaBeans [a,b,c] with position 1 removed becomes [a,c], and
                    // urls becomes [a,c,"image"].
                    urls.clear();
                    for (MediaBean b : mediaBeans) {
                        urls.add(b.getOriginalPath());
                    }
                    if (urls.size() < maxSize) {
                        urls.add(imgAdd);
                    }
                    adapter.setData(urls);
                    adapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * 压缩上传
     */
    private void compressedUpload() {
        //显示加载
        ILoadingDialog.newInstance().show(getSupportFragmentManager());
        // Clears any parts from an earlier attempt so a retry does not send them twice.
        parts.clear();
        for (int i = 0; i < urls.size(); i++) {
            // Removes the placeholder so it is neither compressed nor counted against
            // compressorNum.
            if (urls.get(i).equals(imgAdd)) {
                urls.remove(i);
            }
        }
        // Reset before any compression starts, so onCompressEnd counts only this run.
        compressorNum = 0;
        // fromIterable emits each remaining url in order as soon as it is subscribed to.
        Observable.fromIterable(urls).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // Registers this activity as the listener, so each finished compression comes back
                // through onCompressEnd.
                LGImgCompressor.getInstance(PublishContentActivity.this)
                        .withListener(PublishContentActivity.this)
                        .starCompressWithDefault(s);
                // The part is built from the compressor's output path for this source right after
                // compression starts, not in onCompressEnd.
                String outputFilePath = LGImgCompressor.getOutputFilePath(s);
                File file = new File(outputFilePath);
                RequestBody amount = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
                // Each image is sent under the form field "uploadFile" with its own file name.
                MultipartBody.Part body = MultipartBody.Part.createFormData("uploadFile", file.getName(), amount);
                parts.add(body);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_content;
    }

    @Override
    public PublishDoCirclePresenter newP() {
        return new PublishDoCirclePresenter();
    }

    @Override
    public void onCompressStart() {

    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult result) {
        // Every finished compression raises the count. For example, with three images the third
        // call copies the parts in order into an array and calls uploadMultiGraph.
        compressorNum++;
        if (compressorNum == urls.size()) {//上传
            int size = parts.size();
            MultipartBody.Part[] partsUrl = new MultipartBody.Part[size];
            for (int i = 0; i < size; i++) {
                partsUrl[i] = parts.get(i);
            }
            getP().uploadMultiGraph(partsUrl);
        }
    }

    /**
     * beVoide selects the argument set. A video sends its video URL and first picture URL; images
     * send multigraph as a JSON array string such as ["u1","u2"]. Both send the trimmed text last.
     */
    public void uploadSuccess(String[] multigraph, boolean beVoide, VideoEntity videoEntity) {
        if (beVoide){//上传视频成功
            getP().submittingTheDoCircle("上海",videoEntity.getVideoUrl(),"",videoEntity.getPictureUrl().get(0), Objects.requireNonNull(materialEditText.getText()).toString().trim());
        }else {
            String collect = new Gson().toJson(multigraph);
            getP().submittingTheDoCircle("上海","",collect,"", Objects.requireNonNull(materialEditText.getText()).toString().trim());
        }
    }

    public void publishSuccess() {
        // Dismisses the loading dialog, confirms success with a toast and closes the screen.
        ILoadingDialog.newInstance().dismiss();
        getvDelegate().toastLong("发表成功");
        Router.pop(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through exit, so the leave prompt applies to it as well; returning
        // true consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
