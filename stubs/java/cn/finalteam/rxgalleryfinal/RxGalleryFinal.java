// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal): the image picker's builder; the
// picked images come back as an ImageMultipleResultEvent.
package cn.finalteam.rxgalleryfinal;

import android.content.Context;

import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import io.reactivex.Observable;

public class RxGalleryFinal {

    private final Context context;
    private String mimeType;
    private int maxSize = 9;
    private List<MediaBean> selected;
    private RxBusResultDisposable<ImageMultipleResultEvent> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        mimeType = "image/*";
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public RxGalleryFinal selected(List<MediaBean> selected) {
        this.selected = selected;
        return this;
    }

    // The system picker draws its own thumbnails, so no loader is needed.
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageMultipleResultEvent> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    public void openGallery() {
        GalleryPickActivity.open(context, mimeType, maxSize, selected,
                list -> Observable.just(new ImageMultipleResultEvent(list)).subscribe(subscriber));
    }
}
