/*
 * RecyclerView adapter that lists V2TIM group members as grid cells, each with a circular avatar
 * and a display name. The list arrives through setItems, which replaces it and redraws; until then
 * getItemCount returns zero.
 */
package com.module.im_module.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.util.Utils;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.common.widget.photo.ImageLoad;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.zc.hsxy.R;

import java.util.List;

/**
 * 群成员信息适配器
 */
public class MembersAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<V2TIMGroupMemberFullInfo> items;

    private Context context;

    public MembersAdapter(Context context){
        this.context = context;
    }

    public void setItems(List<V2TIMGroupMemberFullInfo> list){
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cell is inflated from the member grid layout through the shared ViewHolder helper.
        return ViewHolder.createViewHolder(context, parent, R.layout.gird_item_group_member_info);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        V2TIMGroupMemberFullInfo member = items.get(position);
        if (member != null) {
            //头像
            ImageLoad.displayCircleImage(true, context, member.getFaceUrl(), holder.getView(R.id.image), ImageLoad.Type.Picture);
            //名称
            holder.setText(R.id.name_id, Utils.isTextEmpty(member.getNameCard()) ? Utils.isTextEmpty(member.getNickName()) ? "群成员" : member.getNickName() : member.getNameCard());
        }
    }
}
