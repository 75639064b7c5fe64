/*
 * Shows a list of image URLs, one PhotoView per row. A tap opens PhotoViewPageActvity with the
 * whole URL list as JSON and the tapped row index. The click handler casts context to HomeActivity
 * for both routing and the shared-element transition, so the adapter only works inside that
 * activity.
 */
package com.pelvario.diaodiao.adapter.do_circle;

import android.content.Context;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bm.library.PhotoView;
import com.google.gson.Gson;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.photo.PhotoViewPageActvity;

public class DoItemImageAdapter extends RecyclerAdapter<String, DoItemImageAdapter.ViewHolder> {

    public DoItemImageAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public DoItemImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_do_cricle_image, parent, false);
        return new DoItemImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DoItemImageAdapter.ViewHolder holder, final int position) {
        String url = data.get(position);
        ILFactory.getLoader().loadNet(holder.image, data.get(position), null);
        // The lambda captures this bind's position. The list is turned into JSON when the tap
        // happens, so it reflects data as it is at that moment.
        holder.image.setOnClickListener(v -> Router.newIntent((HomeActivity) context)
                .to(PhotoViewPageActvity.class)
                .putString(PhotoViewPageActvity.IMAGES, new Gson().toJson(data))
                .putInt(PhotoViewPageActvity.POSITION, position)
                .options(ActivityOptionsCompat.makeSceneTransitionAnimation((HomeActivity) context, holder.image, "PhotoView"))
                .launch());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        PhotoView image;

        private ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            // Called after bind, because image is null until KnifeKit.bind has filled it.
            image.disenable();
        }
    }

}
