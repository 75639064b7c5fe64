// Stands in for RongCloud IMKit's PicturePagerActivity: shows an image message's picture (extras "thumbUri" and
// "largeImageUri", as ImageMessageItemProvider puts them); a tap closes it, a long press goes to onPictureLongClick.
package io.rong.imkit.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import io.rong.imkit.R;
import io.rong.imkit.widget.AsyncImageView;

public class PicturePagerActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri thumbUri = getIntent().getParcelableExtra("thumbUri");
        Uri largeImageUri = getIntent().getParcelableExtra("largeImageUri");
        AsyncImageView picture = new AsyncImageView(this, null);
        picture.setId(R.id.rc_photoView);
        picture.setBackgroundColor(Color.BLACK);
        // Only the large image is shown: no thumbnail first and no paging. IMKit's pager lets the
        // user swipe through the conversation's other image messages.
        picture.setAvatar(largeImageUri);
        picture.setOnClickListener(v -> finish());
        picture.setOnLongClickListener(v -> onPictureLongClick(v, thumbUri, largeImageUri));
        setContentView(picture);
    }

    /** True when the press was handled. */
    public boolean onPictureLongClick(View v, Uri thumbUri, Uri largeImageUri) {
        return false;
    }
}
