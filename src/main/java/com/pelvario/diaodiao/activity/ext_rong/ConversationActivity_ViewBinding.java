/*
 * Binds ConversationActivity's title text and its more and back views to fields and click
 * handlers, using ButterKnife's binding helpers. Both clicks go to onViewClicked through
 * debouncing listeners. unbind clears the fields and listeners and may be called once.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class ConversationActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private ConversationActivity target;

    private View imgMoreView;
    private View imgBackView;

    @UiThread
    public ConversationActivity_ViewBinding(ConversationActivity activity)
    {
        // Binds against the window's decor view, so the activity's layout must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ConversationActivity_ViewBinding(final ConversationActivity target, View view)
    {
        super(target, view);
        this.target = target;

        // Required lookups throw if the view is missing or, for the typed lookup, if it has
        // another type.
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);

        View view2 = Utils.findRequiredView(view, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
        target.imgMore = view2;
        this.imgMoreView = view2;
        // Debouncing drops repeated clicks that arrive before the previous one has been handled.
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });

        // The back view gets only a click handler; no activity field holds it.
        View view3 = Utils.findRequiredView(view, R.id.img_back, "method 'onViewClicked'");
        this.imgBackView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind()
    {
        ConversationActivity target = this.target;
        if(target == null)
        {
            // A second unbind throws, because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.imgMore = null;

        // Listeners are removed so the views no longer refer to the activity.
        this.imgMoreView.setOnClickListener(null);
        this.imgMoreView = null;
        this.imgBackView.setOnClickListener(null);
        this.imgBackView = null;

        super.unbind();
    }
}
