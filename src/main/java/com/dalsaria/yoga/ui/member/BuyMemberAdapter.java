/*
 * Recycler adapter for the membership plan cards. Each view holder it creates reads from the one
 * shared list source and reports focus and clicks to the one listener given at construction.
 */
package com.dalsaria.yoga.ui.member;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.yoga.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.yoga.ui.base.adapter.BaseListAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.adapter.BaseAdapter;

public class BuyMemberAdapter extends BaseAdapter {
    private BaseListAdapter<BuyMemberInfo.ViplistBean> dataSource;
    private BuyMemberViewHolder.BuyMemberItemListener listener;

    public BuyMemberAdapter(Context context, BaseListAdapter<BuyMemberInfo.ViplistBean> list, BuyMemberViewHolder.BuyMemberItemListener listener) {
        super(context);

        dataSource = list;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The holder binds items from dataSource itself; the adapter gives it only the parent and
        // the list.
        BuyMemberViewHolder holder = new BuyMemberViewHolder(viewGroup, dataSource);
        holder.setListener(listener);
        return holder;
    }
}
