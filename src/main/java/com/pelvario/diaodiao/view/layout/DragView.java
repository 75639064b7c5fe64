/*
 * Lets the user build a page by adding views at given centres and dragging them around. Two lists,
 * kept in step by index, hold each view and its ViewInfo, and every drag writes the new centre
 * back into the ViewInfo. A tap on a text item raises an edit bar above it, whose buttons pass the
 * item's index and TextView to TextEditClick; the edits come back through the textVChangeEvent
 * methods, which rewrite the item's JSON content. getUploadViewInfos turns the pixel layout into
 * pt for upload.
 */
package com.pelvario.diaodiao.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Magazine page canvas: items are placed by their ViewInfo and can be dragged. Tapping a text
 * item shows a bar to edit its text, size or colour; the page's items come back as ViewInfos.
 */
public class DragView extends FrameLayout implements textVChangeEvent {

    /**
     * Parallel to views: index i in both lists is the same item, and that index is what
     * TextEditClick and the setters receive.
     */
    private final List<ViewInfo> viewInfos = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    private final LinearLayout editBar;
    private final Gson gson = new Gson();
    private final int touchSlop;
    private TextEditClick textEditClick;
    /**
     * Index of the item last tapped, or last added as selected; it is -1 until then.
     */
    private int editing = -1;

    public interface TextEditClick {
        void fontEdit(int pos, TextView v);

        void fontSetSize(int pos, TextView v);

        void fontSelectionColor(int pos, TextView v);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        editBar = new LinearLayout(context);
        editBar.setBackgroundColor(0xCC000000);
        addEditAction("编辑", 0);
        addEditAction("字号", 1);
        addEditAction("颜色", 2);
        editBar.setVisibility(GONE);
        // Added before any item, so later items draw over it; that is why select brings it to the
        // front each time.
        addView(editBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A tap beside the items hides the bar.
        setOnClickListener(v -> editBar.setVisibility(GONE));
    }

    private void addEditAction(String label, int action) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setTextColor(0xFFFFFFFF);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(v -> {
            editBar.setVisibility(GONE);
            if (textEditClick == null) return;
            // Only text items open the bar, so the item at editing is a TextView.
            TextView text = (TextView) views.get(editing);
            if (action == 0) textEditClick.fontEdit(editing, text);
            else if (action == 1) textEditClick.fontSetSize(editing, text);
            else textEditClick.fontSelectionColor(editing, text);
        });
        editBar.addView(button);
    }

    /**
     * Adds an item centred on (centerX + dx, centerY + dy) with the given size, all in px;
     * selected shows its edit bar at once.
     */
    public void addDragView(ViewInfo info, View view, int centerX, int centerY, int dx, int dy, boolean selected, int width, int height) {
        LayoutParams params = new LayoutParams(width, height);
        // For example, centerX 300, dx 20 and width 100 give a leftMargin of 270, and the stored
        // centre is 320.
        params.leftMargin = centerX + dx - width / 2;
        params.topMargin = centerY + dy - height / 2;
        info.setCenterX(centerX + dx);
        info.setCenterY(centerY + dy);
        info.setWidth(width);
        info.setHeight(height);
        viewInfos.add(info);
        views.add(view);
        addView(view, params);
        view.setOnTouchListener(new DragListener());
        if (selected) select(view);
    }

    private void select(View view) {
        editing = views.indexOf(view);
        // Tapping a non-text item hides any open bar instead of showing one.
        if (viewInfos.get(editing).getType() != ViewInfo.TEXT) {
            editBar.setVisibility(GONE);
            return;
        }
        LayoutParams itemParams = (LayoutParams) view.getLayoutParams();
        LayoutParams barParams = (LayoutParams) editBar.getLayoutParams();
        // Measures the bar with no limits to learn its height before it has been laid out.
        editBar.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        barParams.leftMargin = itemParams.leftMargin;
        // The bar sits just above the item, clamped at the top: an item at top 30 with a 50 px bar
        // puts the bar at 0, over the item.
        barParams.topMargin = Math.max(0, itemParams.topMargin - editBar.getMeasuredHeight());
        editBar.setLayoutParams(barParams);
        editBar.setVisibility(VISIBLE);
        editBar.bringToFront();
    }

    /**
     * Moves an item with the finger; a touch that does not move is a tap.
     */
    private class DragListener implements OnTouchListener {
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;
        private boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates, so moving the view under the finger does not shift
                    // the reference point.
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Within the touch slop the touch still counts as a tap; once past it, the
                    // touch stays a drag until the finger lifts.
                    if (Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop) {
                        moved = true;
                    }
                    if (moved) {
                        LayoutParams params = (LayoutParams) v.getLayoutParams();
                        // lastX starts at the down point, so the first step past the slop moves
                        // the item by the whole distance so far: with a slop of 8, a 10 px move
                        // shifts it by 10 px.
                        params.leftMargin += (int) (event.getRawX() - lastX);
                        params.topMargin += (int) (event.getRawY() - lastY);
                        v.setLayoutParams(params);
                        ViewInfo info = viewInfos.get(views.indexOf(v));
                        info.setCenterX(params.leftMargin + params.width / 2);
                        info.setCenterY(params.topMargin + params.height / 2);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        editBar.setVisibility(GONE);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!moved) select(v);
                    break;
            }
            // Every event is consumed, so neither the item's own clicks nor the page's tap
            // listener see touches on an item.
            return true;
        }
    }

    public void setTextEditClick(TextEditClick textEditClick) {
        this.textEditClick = textEditClick;
    }

    /**
     * Edits made through this are written into the items' TextInfo content.
     */
    public textVChangeEvent getTextChange() {
        return this;
    }

    /**
     * The items as placed, in px.
     */
    public List<ViewInfo> getViewInfos() {
        // Returns the live list, not a copy, so changes made by the caller change the page's data.
        return viewInfos;
    }

    /**
     * Copies of the items with position and size in pt for the given dpi (the inverse of
     * MetricsUtils.pt2px).
     */
    public List<ViewInfo> getUploadViewInfos(float scale) {
        List<ViewInfo> upload = new ArrayList<>();
        for (ViewInfo info : viewInfos) {
            ViewInfo copy = new ViewInfo();
            copy.setType(info.getType());
            copy.setContent(info.getContent());
            copy.setImageurl(info.getImageurl());
            copy.setVideourl(info.getVideourl());
            // px times 72 divided by dpi gives pt: at scale 144, a centre of 288 px becomes 144
            // pt, and each value is rounded to a whole pt.
            copy.setCenterX(Math.round(info.getCenterX() * 72 / scale));
            copy.setCenterY(Math.round(info.getCenterY() * 72 / scale));
            copy.setWidth(Math.round(info.getWidth() * 72 / scale));
            copy.setHeight(Math.round(info.getHeight() * 72 / scale));
            upload.add(copy);
        }
        return upload;
    }

    /**
     * A text item's content holds a TextInfo as JSON; the setters below read it, change one field
     * and write it back.
     */
    private TextInfo textInfo(int position) {
        return gson.fromJson(viewInfos.get(position).getContent(), TextInfo.class);
    }

    private void store(int position, TextInfo textInfo) {
        viewInfos.get(position).setContent(gson.toJson(textInfo));
    }

    /**
     * Only the stored content changes; the TextView on screen is not touched here.
     */
    @Override
    public void setText(int position, String text) {
        TextInfo textInfo = textInfo(position);
        textInfo.setText(text);
        store(position, textInfo);
    }

    @Override
    public void setSize(int position, int size) {
        TextInfo textInfo = textInfo(position);
        textInfo.setSize(size);
        store(position, textInfo);
    }

    @Override
    public void setColour(int position, String colour) {
        TextInfo textInfo = textInfo(position);
        textInfo.setColor(colour);
        store(position, textInfo);
    }
}
