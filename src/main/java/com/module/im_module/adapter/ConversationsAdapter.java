/*
 * ListView adapter for group sessions that shows avatar, name, last message, member count, a
 * relative time and an unread count for each row. Rows use the view-holder pattern: child views
 * are looked up once when a row is inflated and cached in the row's tag. setData swaps in a new
 * list and asks the list view to redraw.
 */
package com.module.im_module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.Utils;
import com.common.widget.photo.ImageLoad;
import com.module.im_module.entity.SessionListModel;
import com.zc.hsxy.R;

import java.util.List;

public class ConversationsAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports zero rows. Only the reference is stored, so changes the
     * caller makes to this list appear after the next notifyDataSetChanged.
     */
    List<SessionListModel> sessionListModels;
    Context context;

    public ConversationsAdapter(Context context, List<SessionListModel> sessionListModels) {
        this.sessionListModels = sessionListModels;
        this.context = context;
    }

    /**
     * Replaces the whole list and redraws. Passing null empties the list view.
     */
    public void setData(List<SessionListModel> sessionListModels){
        this.sessionListModels = sessionListModels;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (sessionListModels == null || sessionListModels.size() == 0) {
            return 0;
        }
        return sessionListModels.size();
    }

    @Override
    public Object getItem(int position) {
        return sessionListModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A new row is inflated and its child views are cached in a holder stored as the tag. A
        // recycled row gets its holder back from the tag, so findViewById runs once per row and
        // not once per bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.group_conversations_item_layout, null);
            viewHolder.image = convertView.findViewById(R.id.group_header_imageview);
            viewHolder.groupName = convertView.findViewById(R.id.group_name);
            viewHolder.message = convertView.findViewById(R.id.group_message);
            viewHolder.groupMembers = convertView.findViewById(R.id.group_members);
            viewHolder.time = convertView.findViewById(R.id.date_time);
            viewHolder.unreadCount = convertView.findViewById(R.id.unread_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Binding happens only for a non-null model.
        SessionListModel sessionListModel = sessionListModels.get(position);
        if (sessionListModel != null) {

                //设置头像
                ImageLoad.displayImage(context, sessionListModel.getIconUrl(), viewHolder.image, ImageLoad.Type.Normal);
                //设置群名称
                viewHolder.groupName.setText(sessionListModel.getName());
                //设置最新消息
                viewHolder.message.setText(sessionListModel.getLastMessage());
                //设置群人数
                viewHolder.groupMembers.setText(sessionListModel.getMembers() + "人");
                //设置时间
                viewHolder.time.setText(Utils.friendlyTime(context,sessionListModel.getDateTime()));
                //设置未读消息个数
                viewHolder.unreadCount.setText(sessionListModel.getUnreadCount());
                // Only the exact text "0" hides the badge; any other value, such as "00", keeps it
                // visible.
                if (sessionListModel.getUnreadCount().equals("0")) {
                    viewHolder.unreadCount.setVisibility(View.GONE);
                } else {
                    viewHolder.unreadCount.setVisibility(View.VISIBLE);
                }



        }
        return convertView;
    }

    /**
     * Caches one row's child views so that getView can rebind without looking them up again.
     */
    class ViewHolder {
        ImageView image;
        TextView groupName;
        TextView message;
        TextView groupMembers;
        TextView time;
        TextView unreadCount;
    }
}
