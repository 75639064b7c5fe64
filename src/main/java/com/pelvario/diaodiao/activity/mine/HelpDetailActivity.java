/*
 * Shows one help document. openActivity puts the document id in the intent, initData reads it back
 * and asks the presenter for the details, and setView fills in the title and rich-text content.
 */
package com.pelvario.diaodiao.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.other.HelpInfoDetailResponse;
import com.pelvario.diaodiao.presenter.mine.HelpDetailPresenter;
import com.pelvario.diaodiao.view.custom.RichText;

/**
 * 帮助详情
 */
public class HelpDetailActivity extends BaseActivity<HelpDetailPresenter> {

    /**
     * Extra key that openActivity and initData must agree on.
     */
    private static final String EXTRA_HELP_INFO = "extra_help_info";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.htv_module)
    RichText richText;

    String documentId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        documentId = getIntent().getStringExtra(EXTRA_HELP_INFO);
        // A missing or empty id closes the screen before any request is made.
        if (TextUtils.isEmpty(documentId)) {
            finish();
            return;
        }

        // The loaded document is displayed through setView.
        getP().getDocumentHelpDetail(documentId);
    }

    public void setView(HelpInfoDetailResponse response) {
        tvTitle.setText(response.getTitle());
        // The content is rendered by RichText rather than shown as plain text.
        richText.setRichText(response.getContent());
    }

    @Override
    public HelpDetailPresenter newP() {
        return new HelpDetailPresenter();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }


    public static void openActivity(Context context, String infoId) {
        Intent intent = new Intent(context, HelpDetailActivity.class);
        intent.putExtra(EXTRA_HELP_INFO, infoId);
        context.startActivity(intent);
    }

}
