/*
 * Callback for taps in the discussion list, given the tapped item and its position: one method for
 * the avatar, one for the comment body.
 */
package com.elmevia.interfaces;

import com.elmevia.entity.DiscussListDiscussionsEntity;

/**
 * 讨论列表的点击：头像、评论内容
 */
public interface OnDiscussClickListener {

    void OnHeaderClickListener(DiscussListDiscussionsEntity.ItemsBean item, int position);

    void OnCommentClickListener(DiscussListDiscussionsEntity.ItemsBean item, int position);
}
