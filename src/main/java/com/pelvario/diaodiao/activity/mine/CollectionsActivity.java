/*
 * Opens the favourites list, either with every kind or fixed to one type string passed as an
 * extra. The base class does the listing and filtering.
 */
package com.pelvario.diaodiao.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 我的收藏: every kind, or (opened with a type) one kind without the filter menu.
 */
public class CollectionsActivity extends BaseCollectionsActivity {
    /**
     * Picture (0) and video (1) together.
     */
    public static final String COLLECTION_TYPE_PIC_VIDEO = "0,1";
    /**
     * Intent extra key for the fixed type; a null value means no fixed type.
     */
    private static final String TYPE = "type";

    public static void openActivity(Context context) {
        openActivity(context, null);
    }

    /**
     * Passing null opens the full list with the filter menu shown.
     */
    public static void openActivity(Context context, String type) {
        context.startActivity(new Intent(context, CollectionsActivity.class).putExtra(TYPE, type));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra(TYPE);
        // Set before the base's first load.
        if (type != null) {
            setCollectType(type);
            // The filter menu is hidden so the fixed type can't be switched away.
            llMenu.setVisibility(View.GONE);
        }
        super.initData(savedInstanceState);
    }
}
