/*
 * Shows a swipeable, zoomable gallery of network images and opens it at a chosen page. initData
 * decodes a JSON array of strings from the IMAGES extra into imgsId. It then installs an inline
 * PagerAdapter that builds one PhotoView per page and loads that page's image through the shared
 * image loader. Tapping any image closes the screen.
 */
package com.pelvario.diaodiao.activity.photo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.bm.library.PhotoView;
import com.google.gson.Gson;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;

/*图片浏览*/
public class PhotoViewPageActvity extends BaseActivity {
    @BindView(R.id.pager)
    ViewPager mPager;

    /**
     * initData reads the page list from the IMAGES extra and the start page from the POSITION
     * extra, which defaults to 0.
     */
    public static String IMAGES = "iamges_page";
    public static String POSITION = "position";

    /**
     * Starts empty, so getCount is 0 until initData replaces this with the decoded array.
     */
    String[] imgsId = {};

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String St_list = getIntent().getStringExtra(IMAGES);
        int position = getIntent().getIntExtra(POSITION, 0);
        Gson gson = new Gson();
        imgsId = gson.fromJson(St_list, String[].class);
        // Puts a 15 dp gap between pages, converted to pixels; at density 2.0 this is 30 px.
        mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgsId.length;
            }

            // The pager calls this lazily for each page it needs. Each call builds a fresh view
            // for imgsId[position] and returns that view itself as the page's key object.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(PhotoViewPageActvity.this);
                photoView.enable();/*使图片支持缩放*/
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ILFactory.getLoader().loadNet(photoView, imgsId[position], null);
                photoView.setOnClickListener(view -> {
                    Router.pop(PhotoViewPageActvity.this);
                });
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // An identity check is enough because instantiateItem returns the PhotoView itself as
            // the key.
            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });
        mPager.setCurrentItem(position);

    }

    @Override
    public Object newP() {
        return null;

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_viewpage;
    }
}
