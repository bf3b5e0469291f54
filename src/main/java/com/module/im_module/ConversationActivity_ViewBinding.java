/*
 * Binds ConversationActivity's refreshLayout field to the view with id list_view, in the form of
 * ButterKnife's generated binding, and clears it again on unbind.
 */
package com.module.im_module;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widget.refreshview.SwipeRecyclerView;
import com.zc.hsxy.R;

public class ConversationActivity_ViewBinding implements Unbinder {
    private ConversationActivity target;

    /**
     * Without an explicit root, views are looked up from the window's decor view.
     */
    public ConversationActivity_ViewBinding(ConversationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is of another type, naming the
        // field in the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'refreshLayout'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        ConversationActivity target = this.target;
        // A second unbind throws; the target is dropped first so the binding holds no reference to
        // the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
    }
}
