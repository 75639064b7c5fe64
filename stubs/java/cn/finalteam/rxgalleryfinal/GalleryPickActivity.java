// Stand-in for RxGalleryFinal's picker screen (cn.finalteam.rxgalleryfinal): starts the system
// pick intent and hands what its result intent holds to the waiting subscriber.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * What the picker looks like, and whether more than one file can be chosen, depend on the app that
 * answers the pick intent, unlike the library's own media grid.
 */
public class GalleryPickActivity extends Activity {

    // One pick at a time, as with one picker screen.
    private static String mimeType;
    private static int maxSize;
    private static List<MediaBean> selected;
    private static Consumer<List<MediaBean>> onPicked;

    static void open(Context context, String mimeType, int maxSize, List<MediaBean> selected,
                     Consumer<List<MediaBean>> onPicked) {
        GalleryPickActivity.mimeType = mimeType;
        GalleryPickActivity.maxSize = maxSize;
        GalleryPickActivity.selected = selected == null ? new ArrayList<MediaBean>() : selected;
        GalleryPickActivity.onPicked = onPicked;
        context.startActivity(new Intent(context, GalleryPickActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_PICK).setType(mimeType);
        if (maxSize > 1) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(pick, 1);
    }

    // The earlier selection stays chosen; new picks are added up to maxSize.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            List<MediaBean> result = new ArrayList<>(selected);
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                String path = path(uri);
                boolean chosen = false;
                for (MediaBean bean : result) chosen |= path.equals(bean.getOriginalPath());
                // Picks past maxSize are dropped without notice, while the library's grid stops
                // the user at the limit.
                if (!chosen && result.size() < maxSize) result.add(new MediaBean(path));
            }
            if (!result.isEmpty()) Observable.just(result).subscribe(onPicked);
        }
        finish();
    }

    private String path(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor c = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null) return c.getString(0);
            }
        }
        return uri.getPath();
    }
}
