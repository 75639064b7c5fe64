/*
 * Bottom sheet with a SeekBar for picking a font size from 8 to 48. The bar works in offsets from
 * the minimum, while the label and the DialogChange listener get the real size. The start value
 * comes from setSeekSize, which must be called before the view is built.
 */
package com.pelvario.diaodiao.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvario.diaodiao.R;

/**
 * Bottom slider for a text size in sp; every move reports the new size.
 */
public class FontSetTheSizeDialog extends BaseDialogFragment<Integer> {

    private static final int MIN_SIZE = 8;
    private static final int MAX_SIZE = 48;

    /**
     * The default when setSeekSize is not called; afterwards it holds the latest choice.
     */
    private int size = 14;
    private DialogChange dialogChange;

    public interface DialogChange {
        void change(int size);
    }

    public static FontSetTheSizeDialog newInstance() {
        return new FontSetTheSizeDialog();
    }

    public FontSetTheSizeDialog setSeekSize(int size) {
        this.size = size;
        return this;
    }

    public FontSetTheSizeDialog setDialogChange(DialogChange dialogChange) {
        this.dialogChange = dialogChange;
        return this;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_font_size;
    }

    @Override
    public void initData(View parentView) {
        TextView tvSize = parentView.findViewById(R.id.tv_font_size);
        SeekBar seekBar = parentView.findViewById(R.id.sb_font_size);
        // The bar runs from 0 to 40 and progress is size minus 8, so the default 14 sits at 6 and
        // progress 10 means size 18.
        seekBar.setMax(MAX_SIZE - MIN_SIZE);
        // Set before the listener is attached, so opening the sheet reports nothing.
        seekBar.setProgress(size - MIN_SIZE);
        tvSize.setText(String.valueOf(size));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                size = progress + MIN_SIZE;
                tvSize.setText(String.valueOf(size));
                // Only moves made by the user are reported, while the label follows every change.
                if (fromUser && dialogChange != null) dialogChange.change(size);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        placeAt(Gravity.BOTTOM);
    }
}
