// Stand-in for RxGalleryFinalApi (cn.finalteam.rxgalleryfinal): the picker's shortcut API, for
// several images or (type 702) one video.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;

import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class RxGalleryFinalApi {

    private static final int TYPE_VIDEO = 702;

    private final Activity activity;
    private boolean video;
    private int maxSize = 9;
    private Consumer<List<MediaBean>> onPicked;

    private RxGalleryFinalApi(Activity activity) {
        this.activity = activity;
    }

    public static RxGalleryFinalApi getInstance(Activity activity) {
        return new RxGalleryFinalApi(activity);
    }

    public RxGalleryFinalApi setType(int type, int maxSize) {
        video = type == TYPE_VIDEO;
        this.maxSize = maxSize;
        return this;
    }

    public RxGalleryFinalApi setVDRadioResultEvent(RxBusResultDisposable<ImageRadioResultEvent> subscriber) {
        onPicked = list -> Observable.just(new ImageRadioResultEvent(list.get(0))).subscribe(subscriber);
        return this;
    }

    public RxGalleryFinalApi setImageMultipleResultEvent(RxBusResultDisposable<ImageMultipleResultEvent> subscriber) {
        onPicked = list -> Observable.just(new ImageMultipleResultEvent(list)).subscribe(subscriber);
        return this;
    }

    public void open() {
        GalleryPickActivity.open(activity, video ? "video/*" : "image/*", maxSize, null, onPicked);
    }
}
