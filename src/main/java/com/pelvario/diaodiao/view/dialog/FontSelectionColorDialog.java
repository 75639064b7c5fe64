/*
 * Shows a bottom sheet with a horizontal row of swatch images and reports the colour string of a
 * tapped swatch to a DialogClick listener. raws and colour are parallel arrays: an adapter
 * position picks the image from raws and the reported string from colour. The adapter calls the
 * item callback on every bind, and that callback attaches the tap listener for that position.
 * Views are bound in onCreateDialog and unbound in onDestroyView.
 */
package com.pelvario.diaodiao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xrecyclerview.RecyclerAdapter;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.pelvario.diaodiao.R;

import java.util.Objects;

public class FontSelectionColorDialog extends DialogFragment {
    private Context context;
    private Dialog dialog;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    /**
     * Images in display order; entry i must correspond to colour[i], because the click handler
     * indexes both arrays with the same position.
     */
    private Integer[] raws = new Integer[]{
            R.mipmap.icon_pick, R.mipmap.icon_sky_blue, R.mipmap.icon_yellow,
            R.mipmap.icon_blue, R.mipmap.icon_green};

    /**
     * Must keep the same length as raws, so adding a swatch means adding to both arrays.
     */
    String[] colour = new String[]{
            "#FF8888", "#88F3FF", "#FFFF88",
            "#449BFF", "#BFFF0C",
    };

    private Item item = new Item(context);

    public static FontSelectionColorDialog newInstance() {
        return new FontSelectionColorDialog();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        context = getContext();
        dialog = new Dialog(Objects.requireNonNull(context), R.style.PureWhiteDialogStyle);
        dialog.setContentView(R.layout.font_selection_color);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        unbinder = ButterKnife.bind(this, dialog);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // The resource ids themselves are the adapter's data, one item per swatch.
        item.setData(raws);
        item.setRecItemClick(new RecyclerItemCallback<Integer, Item.ViewHolder>() {
            @Override
            public void onItemClick(int position, Integer model, int tag, Item.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Each bind replaces the listener with one for the newly bound position, e.g.
                // binding position 2 makes a tap report colour[2].
                holder.imageView.setOnClickListener(v -> {
                    // If no listener has been set, a tap does nothing.
                    if (click != null) click.selectColor(colour[position]);
                });
            }
        });
        recyclerView.setAdapter(item);

        return dialog;
    }


    public FontSelectionColorDialog setClick(DialogClick click) {
        this.click = click;
        return this;
    }

    DialogClick click;

    public interface DialogClick {
        void selectColor(String color);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Adapter over the image ids whose bind step both loads the image and invokes the item
     * callback directly.
     */
    class Item extends RecyclerAdapter<Integer, Item.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image);
            }
        }

        public Item(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ILFactory.getLoader().loadResource(holder.imageView, data.get(position), null);
            // Called without a null check, so setRecItemClick must run before the adapter is
            // attached to the list.
            getRecItemClick().onItemClick(position, getDataSource().get(position), position, holder);
        }
    }
}
