/*
 * Form for choosing the app ID number, built on the note layout. The confirm button trims the
 * input, refuses an empty value with a toast and passes anything else to the presenter.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.presenter.mine.ModifyDiaoNoPresenter;

/**
 * Chooses the app ID number (the remark form's layout).
 */
public class ModifyDiaoNoActivity extends BaseActivity<ModifyDiaoNoPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_note;
    }

    @Override
    public ModifyDiaoNoPresenter newP() {
        return new ModifyDiaoNoPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("设置语聊号");
        EditText etDiaoNo = findViewById(R.id.et_note);
        // The activity itself is the click listener for the back button.
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_verify).setOnClickListener(v -> {
            // Trimming first means input made only of spaces counts as empty.
            String diaoNo = etDiaoNo.getText().toString().trim();
            if (TextUtils.isEmpty(diaoNo)) {
                ToastUtils.showShort("请输入语聊号");
                return;
            }
            getP().setDiaoNo(diaoNo);
        });
    }
}
