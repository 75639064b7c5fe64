/*
 * Collects feedback text plus up to nine gallery images and submits them through
 * FeedbackPresenter. The urls list feeds the horizontal thumbnail row and ends with the "image"
 * placeholder whenever fewer than maxSize pictures are chosen, while mediaBeans mirrors the real
 * selections. On publish, once storage permission is granted, a video-flagged selection goes to
 * getQiNiuUpToken. Otherwise every image is compressed and wrapped as a multipart part, and the
 * parts go to uploadMultiGraph after the last compression callback. uploadSuccess then submits the
 * text with the upload result, and publishSuccess closes the screen.
 */
package com.pelvario.diaodiao.activity.group;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.publish_content.FeedbackAdapter;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.presenter.group.FeedbackPresenter;
import com.pelvario.diaodiao.utils.DisplayUtils;
import com.pelvario.diaodiao.utils.LGImgCompressor;
import com.pelvario.diaodiao.utils.LineItemSpaceDecoration;
import com.pelvario.diaodiao.view.dialog.ILoadingDialog;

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

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements LGImgCompressor.CompressListener {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_img_count)
    TextView tvImgCount;
    @BindView(R.id.tv_publish)
    TextView tvPublish;

    /**
     * Both come from the launching intent (see start) and are only passed on to
     * submittingFeedback.
     */
    private String targetId;
    private boolean isGroup;

    /**
     * Built in compressedUpload and cleared at the start of each compressed publish.
     */
    private List<MultipartBody.Part> parts = new ArrayList<>();
    List<String> urls = new ArrayList<>();
    /**
     * Counts onCompressEnd callbacks. The upload fires when it reaches urls.size().
     */
    private int compressorNum = 0;
    private Integer imagePotions = 0;

    /**
     * Sentinel entry in urls that stands for the add-picture tile, recognised by equals.
     */
    String imgAdd = "image";
    /**
     * Caps the gallery selection and decides whether the placeholder tile is appended.
     */
    int maxSize = 9;
    List<MediaBean> mediaBeans = new ArrayList<>();

    @OnClick(R.id.tv_publish)
    public void onClcik(View view) {
        if(view.getId() == R.id.tv_publish){
            // Publishing needs at least one real picture. If urls is ["image"], the first entry is
            // the placeholder, so the toast is shown instead.
            if(urls.size()>0 && !imgAdd.equals(urls.get(0))) {
                getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new RxBusDisposable<Boolean>() {
                    @SuppressLint("CheckResult")
                    @Override
                    protected void onEvent(Boolean granted) throws Exception {
                        if (granted) {
                            // The video path sends only urls.get(0) through the token request and
                            // skips compression entirely.
                            if (adapter.isBeVoide()) {
                                ILoadingDialog.newInstance().show(getSupportFragmentManager());
                                getP().getQiNiuUpToken(urls.get(0));
                            } else {
                                // 压缩上传
                                compressedUpload();
                            }
                        } else {
                            // With permission denied, only a toast appears and no upload starts.
                            getvDelegate().toastShort("没有读取写入权限");
                        }
                    }
                });
            }else {
                getvDelegate().toastLong("请添加图片");
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isGroup = getIntent().getBooleanExtra("isGroup",false);
        targetId = getIntent().getStringExtra("targetId");
        // Seeding with just the placeholder makes the row open with a single add tile.
        urls.add(imgAdd);
        adapter = new FeedbackAdapter(FeedbackActivity.this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LineItemSpaceDecoration(DisplayUtils.dp2px(this,5)));
        recyclerView.setLayoutManager(new LinearLayoutManager(FeedbackActivity.this,LinearLayoutManager.HORIZONTAL, false));
        adapter.setData(urls);
        adapter.notifyDataSetChanged();
        adapter.setRecItemClick(new RecyclerItemCallback<String, FeedbackAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, String model, int tag, FeedbackAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The adapter calls this on every bind, so the listeners always carry the item's
                // current position.
                holder.image.setOnClickListener(view -> {
                    // Clears the video flag before the picker opens, so a publish after a gallery
                    // pick takes the compressedUpload path unless the adapter sets the flag again.
                    adapter.setBeVoide(false);
                     // Passing mediaBeans as the preselected set reopens the gallery with the
                     // current choices ticked. The result then fully replaces both lists.
                     RxGalleryFinal.with(FeedbackActivity.this).image().maxSize(maxSize).selected(mediaBeans).imageLoader(ImageLoaderType.PICASSO)
                            .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                                @Override
                                protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                    List<MediaBean> result = imageMultipleResultEvent.getResult();
                                    urls.clear();
                                    mediaBeans.clear();
                                    mediaBeans.addAll(result);
                                    for (MediaBean mediaBean : result) {
                                        urls.add(mediaBean.getOriginalPath());
                                    }
                                    // Example: 3 picks leave urls as three paths plus "image". 9
                                    // picks leave nine paths and no add tile.
                                    if(urls.size()<maxSize){
                                        urls.add(imgAdd);
                                    }
                                    adapter.setData(urls);
                                    // The counter shows the number of real pictures, not
                                    // urls.size(), which may include the placeholder.
                                    tvImgCount.setText(mediaBeans.size()+"张/9");
                                }
                            })
                            .openGallery();
                });
                holder.imgRemove.setOnClickListener(view -> {
                    // position indexes mediaBeans directly. This lines up because the placeholder,
                    // when present, is the last entry of urls. Removing position 1 from [a,b,c]
                    // rebuilds urls as [a,c,"image"].
                    mediaBeans.remove(position);
                    urls.clear();
                    for (MediaBean mediaBean : mediaBeans) {
                        urls.add(mediaBean.getOriginalPath());
                    }
                    if(urls.size()<maxSize){
                        urls.add(imgAdd);
                    }
                    adapter.setData(urls);
                    adapter.notifyDataSetChanged();
                    tvImgCount.setText(mediaBeans.size()+"张/9");

                });
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit and shown against a 200-character figure.
                tvCount.setText(s.length() + "/200");
            }
        });
    }


    /**
     * Shows the loading dialog and strips the placeholder from urls. Then, for each path, it
     * starts a compression and builds a "picture" form part from the compressor's output path.
     */
    private void compressedUpload() {
        ILoadingDialog.newInstance().show(getSupportFragmentManager());
        parts.clear();
        // Drops the placeholder so that urls.size() equals the number of compressions
        // onCompressEnd waits for.
        for(int i=0;i<urls.size();i++){
            if(urls.get(i).equals(imgAdd)){
                urls.remove(i);
            }
        }
        // Reset so that callbacks from an earlier publish are not counted toward this one.
        compressorNum = 0;
        // No scheduler is applied, so fromIterable emits each path in list order on the calling
        // thread.
        Observable.fromIterable(urls).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                LGImgCompressor.getInstance(FeedbackActivity.this).withListener(FeedbackActivity.this)
                        .starCompressWithDefault(s);

                // The part points at the compressor's output file derived from the source path,
                // not at the original image.
                String path = LGImgCompressor.getOutputFilePath(s);
                File imgFile = new File(path);

                RequestBody picBody = RequestBody.create(MediaType.parse("application/otcet-stream"), imgFile);
                MultipartBody.Part part = MultipartBody.Part.createFormData("picture", imgFile.getName(), picBody);

                parts.add(part);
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
    public FeedbackPresenter newP() {
        return new FeedbackPresenter();
    }


    @Override
    public void onCompressStart() {

    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
        // Only the callback that brings the count to urls.size() sends the upload, once, with
        // every collected part. With 3 images, the third callback triggers it.
        compressorNum++;
        if(compressorNum==urls.size()){
            int size = parts.size();
            // Copies the collected parts into the array that uploadMultiGraph takes.
            MultipartBody.Part[] requests = new MultipartBody.Part[size];
            for(int i=0;i<size;i++){
                requests[i] = parts.get(i);
            }

            getP().uploadMultiGraph(requests);
        }
    }

    public void uploadSuccess(String body) {
        // Sends the upload result together with isGroup, targetId and the trimmed text.
        // requireNonNull throws if the field returns no text object.
        getP().submittingFeedback(isGroup,targetId,body,Objects.requireNonNull(etContent.getText()).toString().trim());
    }

    FeedbackAdapter adapter;

    public void publishSuccess() {
        // Dismisses the loading dialog, confirms with a toast and pops this activity off the
        // router stack.
        ILoadingDialog.newInstance().dismiss();
        getvDelegate().toastLong("提交成功");
        Router.pop(this);
    }

    /**
     * Launches from the current top activity, so callers need no Context. initData reads the
     * extras back.
     */
    public static void start(boolean isGroup,String targetId) {
        ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), FeedbackActivity.class).putExtra("targetId", targetId)
                .putExtra("isGroup",isGroup));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
