/*
 * Shows the withdrawal rules passed by WithDrawActivity under a fixed title. The back image closes
 * the screen.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;

public class WithDrawRuleActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_rule;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("说明");
        // Reads the "infoMsg" extra. If the caller had no text yet, it is null and the content
        // stays empty.
        String weithInfoMsg = getIntent().getStringExtra("infoMsg");
        tvContent.setText(weithInfoMsg);
    }

    @Override
    public Object newP() {
        // Returns null because the screen only shows text taken from its intent.
        return null;
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
