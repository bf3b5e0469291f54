/*
 * Binds GroupMembersListActivity's memberView to the RecyclerView with id list, found under a root
 * view (the window's decor view for the one-argument constructor), and clears it again in unbind.
 */
package com.module.im_module;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hsxy.R;

public class GroupMembersListActivity_ViewBinding implements Unbinder {
  private GroupMembersListActivity target;

  public GroupMembersListActivity_ViewBinding(GroupMembersListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupMembersListActivity_ViewBinding(GroupMembersListActivity target, View source) {
    this.target = target;

    target.memberView = Utils.findRequiredViewAsType(source, R.id.list, "field 'memberView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupMembersListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberView = null;
  }
}
