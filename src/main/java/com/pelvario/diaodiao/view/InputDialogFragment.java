/*
 * Shows an untitled dialog for editing a comment-like text and hands the result back to the host
 * activity through DialogFragmentDataCallback. onAttach rejects hosts that do not implement the
 * callback. onCreateDialog then builds the window, prefills the EditText from getCommentText,
 * focuses it and asks for the soft keyboard. The confirm button passes the current text to
 * onActionClick and dismisses, while cancel only dismisses. The dataCallback field is assigned
 * during onCreateDialog, before either button can be clicked.
 */
package com.pelvario.diaodiao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pelvario.diaodiao.R;

public class InputDialogFragment extends DialogFragment{
    private EditText editReason;
    private InputMethodManager inputMethodManager;
    private DialogFragmentDataCallback dataCallback;
    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp; // 捕获更改之前的文本

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Arguments are an empty Bundle; the dialog takes its starting text from the host activity
     * instead.
     */
    public static InputDialogFragment newInstance() {
        Bundle args = new Bundle();
        InputDialogFragment fragment = new InputDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // 在 onAttach 里确定 DialogFragment 所在的 activity 必须实现 DialogFragmentDataCallback 接口
        if (!(getActivity() instanceof DialogFragmentDataCallback)) {
            throw new IllegalStateException("DialogFragment 所在的 activity 必须实现 DialogFragmentDataCallback 接口");
        }
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(View.inflate(getActivity(), R.layout.dialog_fragment_comment_layout, null));
        // Touches outside do not close the dialog, but the back key still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.6f; // 设置背景遮罩的透明度
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER; // 设置居中
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度自适应内容

            window.setAttributes(lp);
        }

        editReason = (EditText) dialog.findViewById(R.id.edit_reason);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            // Reads the text at click time, so edits made in the dialog are what the host
            // receives.
            dataCallback.onActionClick(editReason.getText().toString());
            InputDialogFragment.this.dismiss();
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> InputDialogFragment.this.dismiss());

        // Must run before the confirm button can be used, since it is where dataCallback is
        // assigned; it also fills the field before focus moves to it.
        fillEditText();
        setSoftKeyboard();

        // Added after the prefill, so the initial setText does not reach the watcher.
        editReason.addTextChangedListener(mTextWatcher);

        return dialog;
    }

    /**
     * 将原来的评论也显示出来
     */
    private void fillEditText() {
        dataCallback = (DialogFragmentDataCallback) getActivity();
        editReason.setText(dataCallback.getCommentText());
        // Puts the caret after the prefilled text so typing continues at its end.
        editReason.setSelection(dataCallback.getCommentText().length());
    }

    /**
     * 设置键盘显示
     */
    private void setSoftKeyboard() {
        // 设置软键盘可获取焦点
        editReason.setFocusable(true);
        editReason.setFocusableInTouchMode(true);
        editReason.requestFocus();

        // 设置ViewTreeObserver在监听改变
        editReason.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on every layout pass until showSoftInput reports success, then removes itself;
            // while the keyboard request keeps failing, the listener stays and retries on the next
            // layout.
            public void onGlobalLayout() {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                if (inputMethodManager != null && inputMethodManager.showSoftInput(editReason, 0)) {
                    // 软键盘已显示，移除监听，只执行一次
                    if (Build.VERSION.SDK_INT >= 16) {
                        // removeOnGlobalLayoutListener exists from API 16; older releases only
                        // have removeGlobalOnLayoutListener.
                        editReason.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        editReason.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

}
