/*
 * Shows a bottom-anchored, refreshable list of comments for one item whose id is read from the
 * fragment arguments, and sends list requests and deletions through the presenter returned by
 * getP(). onCreateDialog builds the window, binds the views, and then wires pull-to-refresh,
 * load-more and item taps to presenter calls or to child dialogs. Two public entry points apply
 * results to the list: initViewData replaces it and updates the header, and addComment appends a
 * page. A sticky event triggers a refresh and sets hasNewComment, so each later initViewData also
 * reports the total to the CommentChangeMonitoring.
 */
package com.pelvario.diaodiao.view.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.do_circle.CommentListAdapter;
import com.pelvario.diaodiao.base.XDialogFragment;
import com.pelvario.diaodiao.event.DoCommentDialogEvent;
import com.pelvario.diaodiao.model.CommentListEntity;
import com.pelvario.diaodiao.presenter.doSteam.DoCommentPresenter;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoCommentDialog extends XDialogFragment<DoCommentPresenter> {

    Unbinder unbinder;
    private Dialog dialog;
    private CommentListAdapter adapter = new CommentListAdapter(getActivity());
    /**
     * Key under which newInstance stores the id and onCreateDialog reads it back.
     */
    private static String DO_ID = "doid";
    private Onclick onclick;
    /**
     * Only the event handler sets this, and nothing here clears it, so once true every later
     * initViewData calls changeMonitoring; setChangeMonitoring must therefore be called first.
     */
    private boolean hasNewComment = false;

    /**
     * Returns this so it can be chained after newInstance.
     */
    public DoCommentDialog setChangeMonitoring(CommentChangeMonitoring changeMonitoring) {
        this.changeMonitoring = changeMonitoring;
        return this;
    }

    private CommentChangeMonitoring changeMonitoring;
    private DoCommentPresenter presenter;
    @BindView(R.id.tv_number_of_comments)
    TextView tvNumberOfComments;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_comment)
    TextView etComment;
    @BindView(R.id.tv_submission)
    TextView tvSubmission;

    /**
     * The id goes into the arguments bundle rather than a field, so it is still there when the
     * fragment is re-created.
     */
    public static DoCommentDialog newInstance(int doId) {
        Bundle bundle = new Bundle();
        bundle.putInt(DO_ID, doId);
        DoCommentDialog fragment = new DoCommentDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // recyclerView is bound in onCreateDialog and nulled by unbind in onDestroyView, so it can
        // be null outside that span.
        if (recyclerView != null)
            recyclerView.refreshData();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are present only when the fragment was created through newInstance.
        final int anInt = getArguments().getInt(DO_ID);
        presenter = new DoCommentPresenter();
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.PureWhiteDialogStyle);
        dialog.setContentView(R.layout.dialog_do_comment);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        // Binding has to happen here, before the setup below dereferences recyclerView, ivBack and
        // etComment.
        unbinder = ButterKnife.bind(this, dialog);

        //上拉加载下拉刷新
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resets paging to page 1 with no page limit before reloading; the false here and
                // true in onLoadMore separate a first-page reload from an appended page.
                recyclerView.setPage(1, Integer.MAX_VALUE);
                getP().getcommentlist(anInt, 1, false);
            }

            @Override
            public void onLoadMore(int page) {
                // Asks for the next page only when more than 10 comments are shown, e.g. with 8
                // items a load-more gesture requests nothing.
                if (adapter.getItemCount() > 10) getP().getcommentlist(anInt, page, true);
            }
        });

        recyclerView.setRefreshEnabled(true);
        adapter.setRecItemClick(new RecyclerItemCallback<CommentListEntity.CommentListBean, CommentListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, CommentListEntity.CommentListBean model, int tag, CommentListAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);

                // True when the comment's author id equals the signed-in user's id;
                // ReplyOptionsDialog receives it.
                Boolean bool = model.getUserId().equals(UserManagerUtils.getUserId());
                // The tap handler is attached from inside the adapter callback, so it exists only
                // after the adapter has reported onItemClick for that holder.
                holder.itemView.setOnClickListener(view -> {
                    ReplyOptionsDialog.newInstance(bool).setClick(new ReplyOptionsDialog.IonClick() {
                        @Override
                        public void delete() {
                            new RemindDialog1().setContent("是否删除此评论？", getString(R.string.cancel), getString(R.string.determine))
                                    .setSelectedCallBack(b -> {
                                        // Deletes only when the user confirms (b is true).
                                        if (b) getP().delComment(model.getCommentId());
                                    }).show(DoCommentDialog.this.getChildFragmentManager());
                        }

                        @Override
                        public void copy() {
                            ((ClipboardManager) Objects.requireNonNull(getContext()).getSystemService(Context.CLIPBOARD_SERVICE))
                                    .setPrimaryClip(ClipData.newPlainText(null, holder.tvMessage.getText()));
                        }

                        @Override
                        public void reply() {
                            // The author's id must be a numeric string here, or parseInt throws
                            // NumberFormatException.
                            ReplyDialog.newInstance(anInt, Integer.parseInt(model.getUserId()), model.getNickName())
                                    .show(DoCommentDialog.this.getChildFragmentManager(), "");
                        }
                    }).show(DoCommentDialog.this.getChildFragmentManager(), "");
                });
            }
        });
        ivBack.setOnClickListener(v -> dialog.dismiss());
        // Only reaches a listener set with setOnclick before the dialog is created.
        if (onclick != null) onclick.showPop(etComment);
        // The new-comment dialog goes on the activity's fragment manager, while reply dialogs use
        // this fragment's child manager.
        etComment.setOnClickListener(v -> ReplyDialog.newInstance(anInt)
                .show(Objects.requireNonNull(DoCommentDialog.this.getActivity()).getSupportFragmentManager(), ""));
        recyclerView.setAdapter(adapter);
        recyclerView.verticalLayoutManager(getActivity());
        return dialog;
    }


    public DoCommentDialog setOnclick(Onclick onclick) {
        this.onclick = onclick;
        return this;
    }

    @Override
    public DoCommentPresenter newP() {
        return new DoCommentPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public void initViewData(CommentListEntity commentListBean) {
        int commentNumber = commentListBean.getCommentNumber();
        // A count of zero leaves the header text as it was.
        if (commentNumber > 0) {
            tvNumberOfComments.setText(commentNumber + "条评论");
        }
        if (hasNewComment) changeMonitoring.commentChange(commentNumber + "");
        // setData replaces the shown list, whereas addComment appends to it.
        adapter.setData(commentListBean.getCommentList());
        // Turns on the load-more footer under the same more-than-10 rule that onLoadMore checks.
        if (adapter.getItemCount() > 10) recyclerView.useDefLoadMoreView();
    }

    public void addComment(CommentListEntity commentListBean) {
        adapter.addData(commentListBean.getCommentList());
    }

    @Override
    public void bindUI(View rootView) {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Sticky delivery means an event posted before this fragment registered is still received on
     * registration, always on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Refresh(DoCommentDialogEvent event) {
        recyclerView.refreshData();
        hasNewComment = true;
    }

    /**
     * Lets the host act on the comment input view during dialog creation.
     */
    public interface Onclick {
        void showPop(View view);
    }

    /**
     * Receives the new total as a string after a refresh that follows an event.
     */
    public interface CommentChangeMonitoring {
        void commentChange(String commentNumber);
    }
}
