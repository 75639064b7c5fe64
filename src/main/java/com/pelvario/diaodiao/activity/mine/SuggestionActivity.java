/*
 * Collects free-text feedback. A text watcher copies each edit into a field and a character
 * counter, and the submit click passes that field to the presenter after an emptiness check. Back
 * closes the screen.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.presenter.mine.SuggestionPresenter;

/**
 * Description:意见反馈
 */

public class SuggestionActivity extends BaseActivity<SuggestionPresenter> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_suggestion)
    EditText etSuggestion;
    @BindView(R.id.tv_input_count)
    TextView tvInputCount;

    /**
     * Holds the full text of the box and is refreshed on every change. It stays null until the
     * user types, and the submit check treats null as empty.
     */
    private String input;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("意见反馈");


        etSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                input = etSuggestion.getText().toString();
                // Shows the current length over 200, e.g. 37 characters gives "37/200".
                tvInputCount.setText(input.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public SuggestionPresenter newP() {
        return new SuggestionPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @OnClick({R.id.img_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the action is chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_submit:
                // isEmpty catches both null and zero-length text. A value made only of spaces
                // passes and is submitted.
                if(TextUtils.isEmpty(input)){
                    ToastUtils.showShort("请输入反馈内容！");
                    return;
                }
                getP().suggestion(input);
                break;
        }
    }
}
