/*
 * Shows the user service agreement. initData asks FlashPresenter for the text, setInfoMsg renders
 * it as HTML, and loadError switches to the base error view.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.presenter.home.FlashPresenter;

/**
 * The user service agreement, loaded from the server's dictionary.
 */
public class ProtocolActivity extends BaseActivity<FlashPresenter> {
    private TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_rule;
    }

    @Override
    public FlashPresenter newP() {
        return new FlashPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("用户服务协议");
        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.img_back).setOnClickListener(this);
        getP().getInfoDes();
    }

    public void setInfoMsg(String text) {
        // The text is treated as HTML, so its tags become formatting instead of showing as raw
        // markup.
        tvContent.setText(Html.fromHtml(text));
    }

    public void loadError() {
        showErrorView();
    }
}
