/*
 * Binds GroupManageActivity's annotated view fields to views found under a root view, and routes
 * clicks on three views to its onclick method. The one-argument constructor uses the window's
 * decor view as the root. Each required lookup fails with a message naming the field or method
 * when its id is absent. Clicks pass through DebouncingOnClickListener, which ignores rapid repeat
 * clicks. unbind undoes all of it.
 */
package com.module.im_module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hsxy.R;

public class GroupManageActivity_ViewBinding implements Unbinder {
  private GroupManageActivity target;

  private View showMoreClickView;

  private View openEditClickView;

  private View tvReportClickView;

  public GroupManageActivity_ViewBinding(GroupManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", ImageView.class);
    target.memberView = Utils.findRequiredViewAsType(source, R.id.member_list, "field 'memberView'", RecyclerView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'nameTv'", TextView.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editTv'", TextView.class);
    target.announcementTv = Utils.findRequiredViewAsType(source, R.id.group_announcement, "field 'announcementTv'", TextView.class);
    // show_more_id is both the moreView field and a click target, so one lookup feeds the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.show_more_id, "field 'moreView' and method 'onclick'");
    target.moreView = Utils.castView(view, R.id.show_more_id, "field 'moreView'", LinearLayout.class);
    // The clickable views are kept so that unbind can remove their listeners.
    showMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_edit, "method 'onclick'");
    openEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onclick'");
    tvReportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupManageActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.memberView = null;
    target.nameTv = null;
    target.editTv = null;
    target.announcementTv = null;
    target.moreView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    showMoreClickView.setOnClickListener(null);
    showMoreClickView = null;
    openEditClickView.setOnClickListener(null);
    openEditClickView = null;
    tvReportClickView.setOnClickListener(null);
    tvReportClickView = null;
  }
}
