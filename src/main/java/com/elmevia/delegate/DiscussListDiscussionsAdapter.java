/*
 * Builds each row of a discussion list: one line of text naming the commenter and, when there is
 * one, the person replied to, then the comment text, with each non-empty name made tappable. Below
 * it are a friendly time and the commenter's round avatar. Taps on the avatar group and the
 * content group go to an optional OnDiscussClickListener with the row's item and position. That
 * listener is stored in a field, so a later setter call changes what rows already bound report.
 */
package com.elmevia.delegate;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.Utils;
import com.common.view.ConsumeTextView;
import com.common.view.TouchableSpan;
import com.common.view.recyclerviewAdapter.CommonAdapter;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.common.widget.emoji.EmojiUtils;
import com.common.widget.photo.ImageLoad;
import com.elmevia.entity.DiscussListDiscussionsEntity;
import com.elmevia.interfaces.OnDiscussClickListener;
import com.zc.hsxy.R;

import java.util.List;

/**
 * @name 讨论列表
 */
public class DiscussListDiscussionsAdapter extends CommonAdapter<DiscussListDiscussionsEntity.ItemsBean>{
	
	/**
	 * Null until setOnDiscussClickListener is called, and clicks are dropped while it is null.
	 */
	private OnDiscussClickListener mOnDiscussClickListener;
	
	/**
	 * Every row is inflated from listcell_postdetails, so all view ids used in convert must exist
	 * in that layout.
	 */
	public DiscussListDiscussionsAdapter(Context context,List<DiscussListDiscussionsEntity.ItemsBean> datas) {
		super(context, R.layout.listcell_postdetails, datas);
	}
	
	@Override
	protected void convert(ViewHolder holder, final DiscussListDiscussionsEntity.ItemsBean item, final int position) {
		DiscussListDiscussionsEntity.ItemsBean.ToUserBean toUser = item.getToUser();
		DiscussListDiscussionsEntity.ItemsBean.FromUserBean fromUser = item.getFromUser();
		String fromNick = "";//评论人
		String toNick = "";// eg:回复张三
		
		// Missing users or nicknames become empty strings, so the format and indexOf calls below
		// never see null.
		if(fromUser != null)fromNick = Utils.noNullString(fromUser.getNickName());
		if(toUser != null) toNick = Utils.noNullString(toUser.getNickName());
		
		String commentContent = "";
		SpannableString spanableInfo = null;
		if(toUser != null){
			// The reply form formats three arguments in order: commenter, reply target, content.
			commentContent = String.format(mContext.getString(R.string.comment_reply_more), fromNick,toNick, item.getContent());
			spanableInfo = new SpannableString(EmojiUtils.getEmojiCharSequence(commentContent));
			//第一个点击事件
			TouchableSpan span1 = new TouchableSpan(mContext, Color.argb(0xff, 0x52, 0x6b, 0x92), Color.argb(0xff, 0x52, 0x6b, 0x92), Color.argb(0x5a, 0x00, 0x00, 0x00));
			span1.setPressString(fromNick);
			// The click span gets a null user id when the item has no sender.
			span1.setPressUserId(fromUser != null ? fromUser.getId() : null);
			int start = commentContent.indexOf(fromNick);
			int end = fromNick.length();
			// The span is set only when the nickname was found and is not empty.
			if(start != -1 && start != end && end != 0) spanableInfo.setSpan(span1, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);//评论人设置点击事件
			//第二个点击事件
			TouchableSpan span2 = new TouchableSpan(mContext, Color.argb(0xff, 0x52, 0x6b, 0x92), Color.argb(0xff, 0x52, 0x6b, 0x92), Color.argb(0x5a, 0x00, 0x00, 0x00));
			span2.setPressString(toNick);
			// toUser is non-null here because this branch runs only when toUser != null.
			span2.setPressUserId(toUser.getId());
			// The search starts at offset fromNick.length(), so an earlier copy of the name at the
			// very start is not matched again.
			start = commentContent.indexOf(toNick, fromNick.length());
			// start == end means toNick is empty, and no span is set then.
			end = start + toNick.length();
			if(start != -1 && start != end && end != 0) spanableInfo.setSpan(span2, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);//被评论人设置点击事件
		}else{
			// With no reply target, the two-argument format is used and only the commenter's name
			// gets a span.
			commentContent = String.format(mContext.getString(R.string.comment_reply), fromNick, item.getContent());
			spanableInfo = new SpannableString(EmojiUtils.getEmojiCharSequence(commentContent));
			TouchableSpan span = new TouchableSpan(mContext, Color.argb(0xff, 0x52, 0x6b, 0x92), Color.argb(0xff, 0x52, 0x6b, 0x92), Color.argb(0x5a, 0x00, 0x00, 0x00));
			span.setPressString(fromNick);
			span.setPressUserId(fromUser != null ? fromUser.getId() : null);
			int start = commentContent.indexOf(fromNick);
			int end = fromNick.length();
			if(start != -1 && start != end && end != 0) {
				spanableInfo.setSpan(span, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);//评论人设置点击事件
			}
		}
		ConsumeTextView mTextView = holder.getView(R.id.textview_title);
		mTextView.setText(spanableInfo, TextView.BufferType.SPANNABLE);
		// Without this movement method the TouchableSpans would draw but never receive touches.
		mTextView.setMovementMethod(ConsumeTextView.LocalLinkMovementMethod.getInstance());
		((TextView)holder.getView(R.id.textview_date)).setText(Utils.friendlyTime(mContext,item.getCreateDate()));
		ImageView mImageView = holder.getView(R.id.imageview);
		// Loads the sender's avatar and passes a null URL when there is no sender.
		ImageLoad.displayCircleImage(true, Utils.getContext(), fromUser != null ? fromUser.getHeadImage() : null, mImageView, ImageLoad.Type.Picture);
		holder.getView(R.id.group_imageview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read when the tap happens, not when the row is bound.
				if(mOnDiscussClickListener != null) mOnDiscussClickListener.OnHeaderClickListener(item,position);
			}
		});
		holder.getView(R.id.group_content).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnDiscussClickListener != null) mOnDiscussClickListener.OnCommentClickListener(item,position);
			}
		});
	}
	
	/**
	 * The listener can be set or replaced at any time, and rows already bound use the new one on
	 * their next tap.
	 */
	public void setOnDiscussClickListener(OnDiscussClickListener mOnDiscussClickListener) {
		this.mOnDiscussClickListener = mOnDiscussClickListener;
	}

}
