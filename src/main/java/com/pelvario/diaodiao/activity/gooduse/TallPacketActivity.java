/*
 * Lists entries fetched through TallPacketPresenter, showing the first entry in a header view and
 * the rest as adapter rows, and opens a tapped entry's share URL in WebActivity. initData sets up
 * the list, inflates and attaches the header, and binds the adapter before asking the presenter
 * for data, so headerView and quickAdapter exist by the time setTallPacketData receives a list.
 * Taps on the header and on the rows both end in goTallDetailActivity.
 */
package com.pelvario.diaodiao.activity.gooduse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.WebActivity;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.TallPacketEntity;
import com.pelvario.diaodiao.presenter.TallPacketPresenter;
import com.pelvario.diaodiao.utils.DisplayUtils;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.utils.LineItemSpaceDecoration;

import java.util.List;

public class TallPacketActivity extends BaseActivity<TallPacketPresenter> {

    @BindView(R.id.rcv_tall_packet)
    RecyclerView rcvTallPacket;
    private BaseQuickAdapter<TallPacketEntity, BaseViewHolder> quickAdapter;
    /**
     * Inflated once in initData and reused by setTallPacketData and renderHeader; it is null until
     * initData has run.
     */
    private View headerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tall_packet;
    }

    @Override
    public TallPacketPresenter newP() {
        return new TallPacketPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rcvTallPacket.setLayoutManager(new LinearLayoutManager(this));
        rcvTallPacket.addItemDecoration(new LineItemSpaceDecoration(DisplayUtils.dp2px(this, 1)));
        quickAdapter = new BaseQuickAdapter<TallPacketEntity, BaseViewHolder>(R.layout.item_tall_packet) {
            @Override
            protected void convert(BaseViewHolder helper, TallPacketEntity item) {
                helper.setText(R.id.tv_tall_title,item.getTitle());
                ImageView imageView=helper.getView(R.id.iv_tall_logo);
                GlideUtils.loadImg(mContext, item.getPicUrl(),imageView);
            }
        };
        // Inflating against the RecyclerView with attachToRoot false gives the header layout
        // params without attaching it, because the adapter adds it as a header.
        headerView=LayoutInflater.from(this).inflate(R.layout.header_tall_packet,rcvTallPacket,false);
        quickAdapter.addHeaderView(headerView);
        quickAdapter.bindToRecyclerView(rcvTallPacket);
        getP().getTallPacketData();
        // BaseQuickAdapter reports the clicked position with the header excluded, so
        // getItem(position) maps straight to the row's entity.
        quickAdapter.setOnItemClickListener((adapter, view, position) -> goTallDetailActivity(quickAdapter.getItem(position)));
    }

    private void goTallDetailActivity(TallPacketEntity data) {
        ActivityJumpUtils.jump(new Intent(this,WebActivity.class)
                .putExtra("title","粉丝福利购")
                .putExtra("url",data.getShareUrl()));

    }

    /**
     * Element 0 goes to the header and elements 1..n-1 to the rows. With entries A, B, C the
     * header shows A and the rows show B and C. With one entry only the header changes and the
     * rows keep their earlier data. A null or empty list changes nothing.
     */
    public void setTallPacketData(List<TallPacketEntity> data) {
        if (data==null){
            return;
        }
        if (data.size()>0){
            TallPacketEntity entity = data.get(0);
            renderHeader(entity);
            headerView.setOnClickListener(v-> goTallDetailActivity(entity));
        }
        if (data.size()>1){
            quickAdapter.setNewData(data.subList(1,data.size()));
        }
    }

    private void renderHeader(TallPacketEntity entity) {
        ImageView imageView=headerView.findViewById(R.id.iv_logo);
        GlideUtils.loadImg(this,entity.getPicUrl(),imageView);
        TextView headeTitle=headerView.findViewById(R.id.tv_header_title);
        headeTitle.setText(entity.getTitle());
    }
}
