/*
 * Bottom menu for a comment, whose delete row is shown only for the user's own comment. Each
 * action closes the menu and then calls the matching IonClick method.
 */
package com.pelvario.diaodiao.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.pelvario.diaodiao.R;

/**
 * Options for a comment: reply, copy, and delete when it is the user's own.
 */
public class ReplyOptionsDialog extends BaseDialogFragment<Object> {

    private static final String IS_OWN = "isOwn";
    private IonClick click;

    public interface IonClick {
        void delete();

        void copy();

        void reply();
    }

    /**
     * The flag goes into the arguments so it survives recreation; a null Boolean throws when it is
     * unboxed for putBoolean.
     */
    public static ReplyOptionsDialog newInstance(Boolean isOwnComment) {
        Bundle args = new Bundle();
        args.putBoolean(IS_OWN, isOwnComment);
        ReplyOptionsDialog dialog = new ReplyOptionsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Must be set before any row is tapped, because the row handlers call it without checking for
     * null.
     */
    public ReplyOptionsDialog setClick(IonClick click) {
        this.click = click;
        return this;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_reply_options;
    }

    @Override
    public void initData(View parentView) {
        View delete = parentView.findViewById(R.id.tv_delete);
        // GONE rather than INVISIBLE, so the other rows close up around the missing one.
        delete.setVisibility(getArguments().getBoolean(IS_OWN) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            dismiss();
            click.delete();
        });
        parentView.findViewById(R.id.tv_copy).setOnClickListener(v -> {
            dismiss();
            click.copy();
        });
        parentView.findViewById(R.id.tv_reply).setOnClickListener(v -> {
            dismiss();
            click.reply();
        });
        // Cancel calls no IonClick method.
        parentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        placeAt(Gravity.BOTTOM);
    }
}
