// Stands in for RongCloud IMKit's AsyncImageView: an ImageView that fetches its picture (a URL or a local
// file) in the background, through the served Glide.
package io.rong.imkit.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.rong.imkit.R;

public class AsyncImageView extends ImageView {
    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picture at uri, the default portrait until it is there (or when uri is null). */
    public void setAvatar(Uri uri) {
        Glide.with(getContext().getApplicationContext()).load(uri)
                .apply(RequestOptions.placeholderOf(R.drawable.rc_default_portrait)).into(this);
    }
}
