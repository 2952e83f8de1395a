/*
 * Binds a list of dating types to item_dating_type rows. For each row, BaseQuickAdapter calls
 * convert, which writes the name() of the item's type into the row's name text view.
 */
package com.evsalia.secretchat.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.other.DatingTypeBean;

import java.util.List;

/**
 * One row per dating type, showing its name.
 */
public final class DatingTypeAdapter extends BaseQuickAdapter<DatingTypeBean, BaseViewHolder> {

    public DatingTypeAdapter(List<DatingTypeBean> data) {
        super(R.layout.item_dating_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DatingTypeBean item) {
        helper.setText(R.id.item_datingtype_name, item.getType().name());
    }
}
