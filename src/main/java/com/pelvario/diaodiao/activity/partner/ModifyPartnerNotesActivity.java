/*
 * Edits the note for a partner. modify() stores the friend id and current note in static fields
 * and opens the screen; initData shows that note, and the confirm button is enabled only while the
 * text differs from it. Confirming hands the new note to the presenter. modifySuccess then posts
 * it on EventBus, copies it into ConversationSettingActivity.groupName and closes.
 */
package com.pelvario.diaodiao.activity.partner;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.event.PartnerInfoChangeEvent;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.presenter.partner.ModifyPartnerNotesPresenter;
import com.pelvario.diaodiao.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class ModifyPartnerNotesActivity extends BaseActivity<ModifyPartnerNotesPresenter> {

    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.et_note)
    EditText etNotes;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Static, so modify() must set them before the activity starts; the values outlive any single
     * instance.
     */
    private static String friendId;
    private static String notes;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("设置备注");
        etNotes.setText(notes);

        // Starts disabled because the field was just filled with the stored note.
        ViewUtils.changeBtnViewStyle(this, tvVerify, false);
        etNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //这里是重新编辑发后才按后才能再使能
                ViewUtils.changeBtnViewStyle(ModifyPartnerNotesActivity.this, tvVerify, !etNotes
                        .getText().toString().equals(notes));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public ModifyPartnerNotesPresenter newP() {
        return new ModifyPartnerNotesPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_note;
    }

    @OnClick({R.id.img_back, R.id.tv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_verify:
                // notes is overwritten before the request so that modifySuccess broadcasts the
                // edited value.
                notes = etNotes.getText().toString();
                getP().modifyPartnerNotes(friendId, notes);
                break;
        }
    }

    public static void modify(String friendId, String notes) {
        ModifyPartnerNotesActivity.friendId = friendId;
        ModifyPartnerNotesActivity.notes = notes;
        ActivityJumpUtils.jump(ModifyPartnerNotesActivity.class);
    }

    public void modifySuccess() {
        EventBus.getDefault().post(new PartnerInfoChangeEvent(notes));
        ConversationSettingActivity.groupName = notes;
        finish();
    }
}
