/*
 * Screen for the sub-conversation list. It inflates subconversationlist, has no presenter (newP
 * returns null), sets the title text to "消息" and closes itself when the back image is tapped.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;

public class SubConversationListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    public int getLayoutId() {
        return R.layout.subconversationlist;
    }




    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("消息");

    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();

    }
}
