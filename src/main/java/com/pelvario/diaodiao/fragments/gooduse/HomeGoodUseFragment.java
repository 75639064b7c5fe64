/*
 * Shows a set of shortcut images and turns each click into navigation to another screen. Its
 * layout comes from fragment_good_use, and clicks reach onViewClicked through the generated
 * binding class, which wires the seven ids listed in the @OnClick annotation. No presenter is
 * created and no data is loaded, so the fragment keeps no state of its own.
 */
package com.pelvario.diaodiao.fragments.gooduse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.WebActivity;
import com.pelvario.diaodiao.activity.gooduse.ExpressActivity;
import com.pelvario.diaodiao.activity.gooduse.MobileReChargeActivity;
import com.pelvario.diaodiao.activity.gooduse.NewsActivity;
import com.pelvario.diaodiao.activity.gooduse.StarActivity;
import com.pelvario.diaodiao.activity.gooduse.TallPacketActivity;
import com.pelvario.diaodiao.base.BaseXFragment;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HomeGoodUseFragment extends BaseXFragment {


    /**
     * Attaching an empty Bundle means getArguments returns a bundle rather than null for this
     * fragment.
     */
    public static HomeGoodUseFragment newInstance() {
        Bundle args = new Bundle();

        HomeGoodUseFragment fragment = new HomeGoodUseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_good_use;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        // Returning null means this screen has no presenter, and nothing here calls getP.
        return null;
    }

    @Override
    public void perGranted(String ps) {

    }


    /**
     * Every id listed here must exist in the layout, because the binding looks each one up as
     * required; the switch then picks the destination from the clicked view's id.
     */
    @OnClick({R.id.iv_shop,R.id.iv_charge,R.id.iv_news,R.id.iv_game,R.id.iv_xingzuo,R.id.iv_express, R.id.iv_tall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop:
                // The token is URL-encoded so characters such as & or = cannot break the query
                // string; if encoding throws, token stays null and is formatted into the URL as
                // the text null.
                String token = null;
                try {
                    token = URLEncoder.encode(UserManagerUtils.getToken(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String url = String.format("https://store.example/chatShoppingWeb/#/?userId=%1$s&TOKEN=%2$s", UserManagerUtils.getUserId(), token);
                ActivityJumpUtils.jump(new Intent(getActivity(), WebActivity.class)
                        .putExtra("title", "商城")
                        .putExtra("url", url));
                break;
            case R.id.iv_express:
                ActivityJumpUtils.jump(ExpressActivity.class);
                break;
            case R.id.iv_charge:
                ActivityJumpUtils.jump(MobileReChargeActivity.class);
                break;
            case R.id.iv_news:
                ActivityJumpUtils.jump(NewsActivity.class);
                break;
            case R.id.iv_game:
                ActivityJumpUtils.jump(new Intent(getActivity(), WebActivity.class)
                        .putExtra("title", "游戏")
                        .putExtra("url", "http://www.xyou.cn/"));
                break;
            case R.id.iv_tall:
                ActivityJumpUtils.jump(TallPacketActivity.class);
                break;
            case R.id.iv_xingzuo:
                ActivityJumpUtils.jump(StarActivity.class);
                break;
            default:
                break;
        }
    }


}
