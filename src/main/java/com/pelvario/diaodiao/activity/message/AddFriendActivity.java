/*
 * Lets the user type a mobile or app ID number and, on the keyboard's search action, passes the
 * trimmed text to AddFriendPresenter. searchResult receives the looked-up id and either shows the
 * not-found label or opens PartnerDetailActivity for that user. The matched-result block is hidden
 * from the start, so a hit is only ever shown on the detail screen.
 */
package com.pelvario.diaodiao.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.presenter.message.AddFriendPresenter;

/**
 * 添加朋友: finds a person by mobile or app ID number and opens their profile, where a request
 * can be sent.
 */
public class AddFriendActivity extends BaseActivity<AddFriendPresenter> {
    private TextView tvUnUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_contact;
    }

    @Override
    public AddFriendPresenter newP() {
        return new AddFriendPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvUnUser = findViewById(R.id.tv_un_user);
        findViewById(R.id.ll_searched).setVisibility(View.GONE);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        XEditText etInput = findViewById(R.id.et_input_friend);
        etInput.setHint("手机号/语聊号");
        // Only IME_ACTION_SEARCH starts a lookup. Returning false leaves the event unconsumed, so
        // the editor's default handling still runs.
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getP().searchFriend(etInput.getTextTrimmed());
            }
            return false;
        });
    }

    /**
     * The found user's id; empty when no one matches.
     */
    public void searchResult(String userId) {
        // TextUtils.isEmpty treats both null and "" as no match, so the not-found label appears in
        // either case and is hidden again on the next hit.
        boolean found = !TextUtils.isEmpty(userId);
        tvUnUser.setVisibility(found ? View.GONE : View.VISIBLE);
        if (found) {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", userId);
            // The detail screen reads the id from the "user_id" key. This screen is not finished,
            // so Back returns to the search.
            ActivityJumpUtils.jump(bundle, PartnerDetailActivity.class);
        }
    }
}
