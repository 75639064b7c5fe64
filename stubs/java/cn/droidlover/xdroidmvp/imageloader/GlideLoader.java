// Stand-in for XDroidMvp's Glide-backed ILoader, on the served Glide 4.8.0.
package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

class GlideLoader implements ILoader {

    @Override
    public void init(Context context) {
        Glide.get(context);
    }

    @Override
    public void loadNet(ImageView target, String url, Options options) {
        load(target, Glide.with(target.getContext()).load(url), options);
    }

    @Override
    public void loadResource(ImageView target, int resId, Options options) {
        load(target, Glide.with(target.getContext()).load(resId), options);
    }

    @Override
    public void loadAssets(ImageView target, String assetName, Options options) {
        load(target, Glide.with(target.getContext()).load("file:///android_asset/" + assetName), options);
    }

    private void load(ImageView target, RequestBuilder<?> request, Options options) {
        // A null options loads with no placeholder or error image here, while the library's loader
        // falls back to its default options.
        if (options != null) {
            RequestOptions requestOptions = new RequestOptions();
            if (options.loadingResId > 0) {
                requestOptions = requestOptions.placeholder(options.loadingResId);
            }
            if (options.loadErrorResId > 0) {
                requestOptions = requestOptions.error(options.loadErrorResId);
            }
            request = request.apply(requestOptions);
            // into(ImageView) crops or fits after the view's scale type
            if (options.scaleType != null) {
                target.setScaleType(options.scaleType);
            }
        }
        request.into(target);
    }
}
