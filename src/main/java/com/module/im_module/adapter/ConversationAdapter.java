/*
 * Binds class group chat entries to rows of a conversation list: avatar, group name, a relative
 * time for the last message, a one-line preview of sender and text, member count and an unread
 * badge. The row layout is passed to the superclass in the constructor, and convert fills one
 * recycled row for one item.
 */
package com.module.im_module.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.common.util.Utils;
import com.common.view.recyclerviewAdapter.CommonAdapter;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.common.widget.photo.ImageLoad;
import com.module.im_module.entity.ClassGourpInfo;
import com.zc.hsxy.R;

import java.util.List;

/**
 * 班级群适配器
 */
public class ConversationAdapter extends CommonAdapter<ClassGourpInfo> {

    public ConversationAdapter(Context context, List<ClassGourpInfo> datas) {
        super(context, R.layout.layout_im_conversation_list, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ClassGourpInfo item, int position) {
        ImageLoad.displayImage(mContext, item.getFaceUrl(), viewHolder.getView(R.id.face_iv), ImageLoad.Type.Normal);
        viewHolder.setText(R.id.name_tv, item.getGroupName());
        // The stored last-message time is multiplied by 1000 before formatting, so it is treated
        // as seconds and turned into milliseconds; the long literal makes the product use long
        // arithmetic.
        viewHolder.setText(R.id.time_tv, Utils.friendlyTime(mContext, item.getLastMsgTime() * 1000L));
        TextView megTv = viewHolder.getView(R.id.meg_tv);
        String sendUser = item.getLastSendName();
        // Html.fromHtml removes markup so that only plain text reaches the preview.
        String content = Html.fromHtml(item.getLastMag()).toString();
        // The preview is built in steps. Sender "Li" with text "hi" gives "Li：hi". A sender with
        // no text gives "Li：". Text with no sender gives just "hi". If both are empty, the
        // placeholder below is shown.
        String lastMsg = "";
        if (!Utils.isTextEmpty(sendUser)) {
            lastMsg += sendUser + "：";
        }
        if (!Utils.isTextEmpty(content)) {
            lastMsg += content;
        }
        if (Utils.isTextEmpty(lastMsg)) {
            lastMsg = "暂无消息";
        }
        megTv.setText(lastMsg);
        viewHolder.setText(R.id.number_tv, item.getMemberNum() + "人");
        // The badge is hidden first because rows are reused; without this reset, a reused row
        // could keep the previous item's badge.
        viewHolder.setVisible(R.id.unread_tv, false);
        if (item.getUnReadNumber() > 0) {
            viewHolder.setVisible(R.id.unread_tv, true);
            viewHolder.setText(R.id.unread_tv, unReadNumber(item.getUnReadNumber()));
        }
    }

    /**
     * 最大显示99+
     */
    private String unReadNumber(long unReadNumber) {
        // Counts below 100 are shown as they are, for example 5 gives "5" and 99 gives "99"; 100
        // or more gives "99+".
        String number = "99+";
        if (unReadNumber < 100) {
            number = unReadNumber + "";
        }
        return number;
    }
}
