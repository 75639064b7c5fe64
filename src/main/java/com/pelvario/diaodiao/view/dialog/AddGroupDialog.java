/*
 * Centred confirmation for joining a group, filled from a GroupInfo given before showing. Cancel
 * closes it, and join hands that same GroupInfo back to the caller.
 */
package com.pelvario.diaodiao.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.utils.GlideUtils;

/**
 * "Join this group?" prompt showing the group's icon, name and size; joining reports the group
 * through selectedCallBack and leaves the dialog open until the caller dismisses it.
 */
public class AddGroupDialog extends BaseDialogFragment<GroupInfo> {

    private GroupInfo groupInfo;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_add_group;
    }

    /**
     * Must be set before show(), because initData reads its icon, name and member count while the
     * view is built.
     */
    public void setContent(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    @Override
    public void initData(View parentView) {
        // The icon is loaded through GlideUtils into the image view; the name and member count are
        // set as plain text.
        GlideUtils.loadImg(getContext(), groupInfo.getUgIcon(), (ImageView) parentView.findViewById(R.id.img_group_icon));
        ((TextView) parentView.findViewById(R.id.tv_group_name)).setText(groupInfo.getGroupName());
        ((TextView) parentView.findViewById(R.id.tv_group_count)).setText(String.format("(共%d人)", groupInfo.getMemberAmount()));
        parentView.findViewById(R.id.tv_join_cancel).setOnClickListener(v -> dismiss());
        parentView.findViewById(R.id.tv_join_group).setOnClickListener(v -> {
            if (selectedCallBack != null) {
                selectedCallBack.selected(groupInfo);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the base onActivityCreated, once the dialog's window exists, so placeAt can
        // size it to full width.
        placeAt(Gravity.CENTER);
    }
}
