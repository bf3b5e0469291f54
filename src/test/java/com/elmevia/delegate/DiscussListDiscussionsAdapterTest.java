/*
 * These tests cover how the discussion adapter behaves on the campus tab's community page. They
 * check that each row's title is built from the sender and receiver nicknames, and that each name
 * present gets a TouchableSpan. They also check the date and image binding, that the avatar and
 * content areas report to the click listener, and that a tap on a name span is not passed on as a
 * row tap. communityList opens the page, waits for three loaded rows and installs a listener that
 * writes each callback into mClicks. The two spans helpers bind one row from JSON outside any
 * screen and render its title as text followed by "start-end" span ranges.
 */
package com.elmevia.delegate;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.common.util.Utils;
import com.common.view.TouchableSpan;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.elmevia.FrameActivity;
import com.elmevia.entity.DiscussListDiscussionsEntity.ItemsBean;
import com.elmevia.interfaces.OnDiscussClickListener;
import com.google.gson.Gson;
import com.module.campus_module.FragmentSchoolmateCommunity;
import com.zc.hsxy.PortalTest;
import com.zc.hsxy.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiscussListDiscussionsAdapterTest extends PortalTest {

    /**
     * Each callback adds "header|comment position content", in the order the listener was called.
     * JUnit builds a new instance for every test method, so the list starts empty in each test.
     */
    private final List<String> mClicks = new ArrayList<>();

    /** The campus tab's community page, its discussions loaded, with a listener recording taps. */
    private RecyclerView communityList() {
        FrameActivity activity = startFrame();
        tab(activity, 3).performClick();
        // Loading is asynchronous and the fragment can still be missing, so the lookup runs twice:
        // once for null and once for the row count.
        idleUntil(() -> community(activity) != null && community(activity).getChildCount() == 3);
        RecyclerView list = community(activity);
        ((DiscussListDiscussionsAdapter) list.getAdapter()).setOnDiscussClickListener(new OnDiscussClickListener() {
            public void OnHeaderClickListener(ItemsBean item, int position) { mClicks.add("header " + position + " " + item.getContent()); }
            public void OnCommentClickListener(ItemsBean item, int position) { mClicks.add("comment " + position + " " + item.getContent()); }
        });
        return list;
    }

    private static RecyclerView community(FrameActivity activity) {
        // The tag lookup returns null until the campus tab has added its fragment, and community
        // then returns null too.
        Fragment campus = activity.getSupportFragmentManager().findFragmentByTag("FragmentSchoolmate");
        if (campus == null) return null;
        // The community page is a child fragment of the campus one, and it counts only once its
        // view exists. Before that the method returns null, which idleUntil keeps polling.
        for (Fragment f : campus.getChildFragmentManager().getFragments())
            if (f instanceof FragmentSchoolmateCommunity && f.getView() != null) return f.getView().findViewById(R.id.recyclerview);
        return null;
    }

    @Test
    public void communityPageListsDiscussions() {
        RecyclerView list = communityList();
        // Row 0 has a receiver, so its title reads "sender 回复 receiver：content". Row 1 has only a
        // sender.
        View reply = list.getChildAt(0), plain = list.getChildAt(1);
        // The spans are worked out as follows. "李四" covers 0-2. " 回复 " is four characters,
        // covering 2-6. "张三" then covers 6-8.
        assertEquals("李四 回复 张三：同意楼上的看法 0-2 6-8", spans(reply.findViewById(R.id.textview_title)));
        assertEquals("张三：这次活动办得很好 0-2", spans(plain.findViewById(R.id.textview_title)));
        // The expected date comes from the same Utils.friendlyTime call on the item's millis, so
        // the check does not depend on the clock or the locale.
        assertEquals(Utils.friendlyTime(list.getContext(), 1741478400000L), text(plain, R.id.textview_date));
        assertNotNull(((ImageView) plain.findViewById(R.id.imageview)).getDrawable());
        plain.findViewById(R.id.group_imageview).performClick();
        plain.findViewById(R.id.group_content).performClick();
        // Both taps report position 1 with that row's content, in tap order: the avatar group as a
        // header click, then the content group as a comment click.
        assertEquals(Arrays.asList("header 1 这次活动办得很好", "comment 1 这次活动办得很好"), mClicks);
    }

    /** A tap on a name is the name's; a tap on the rest of the text is the row's. */
    @Test
    public void tapOnNameIsNotATapOnTheComment() {
        RecyclerView list = communityList();
        View row = list.getChildAt(1);
        TextView title = row.findViewById(R.id.textview_title);
        Layout layout = title.getLayout();
        // nameX lies between the offsets of characters 0 and 1, which is inside the 0-2 name span.
        // textX lies between offsets 5 and 6, which is past the name and the "：".
        float nameX = (layout.getPrimaryHorizontal(0) + layout.getPrimaryHorizontal(1)) / 2;
        float textX = (layout.getPrimaryHorizontal(5) + layout.getPrimaryHorizontal(6)) / 2;

        tap(row, title, MotionEvent.ACTION_DOWN, nameX);
        tap(row, title, MotionEvent.ACTION_UP, nameX);
        // A down/up pair on the name, then a pair on the content text. Only the second pair should
        // reach the listener.
        tap(row, title, MotionEvent.ACTION_DOWN, textX);
        tap(row, title, MotionEvent.ACTION_UP, textX);
        // The wait ends as soon as the first callback is recorded.
        idleUntil(() -> !mClicks.isEmpty());
        // One entry, and it is a comment click, so the tap on the name produced no listener
        // callback.
        assertEquals(Arrays.asList("comment 1 这次活动办得很好"), mClicks);
    }

    /**
     * The x position is given in the title's layout coordinates and turned into row coordinates.
     * The title's window offset minus the row's is added, plus the title's total left padding. The
     * y position sits 2 px below the title's top text padding, so it lands on the first line.
     * Dispatching to the row lets the row and its children handle the event as a real touch would.
     */
    private static void tap(View row, TextView title, int action, float x) {
        int[] r = new int[2], t = new int[2];
        row.getLocationInWindow(r);
        title.getLocationInWindow(t);
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                t[0] - r[0] + title.getTotalPaddingLeft() + x, t[1] - r[1] + title.getTotalPaddingTop() + 2, 0));
    }

    /** A row bound from this discussion: its title and the title's name spans. */
    private String spans(String json) {
        // A single-item adapter built outside any screen, so each JSON case is bound on its own.
        // Gson reads the relaxed quoting used in the test strings.
        DiscussListDiscussionsAdapter adapter = new DiscussListDiscussionsAdapter(app,
                Arrays.asList(new Gson().fromJson(json, ItemsBean.class)));
        // createViewHolder and bindViewHolder are RecyclerView.Adapter's public entry points, and
        // they run the adapter's create and bind code. A bare FrameLayout stands in as the parent.
        ViewHolder holder = adapter.createViewHolder(new FrameLayout(app), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return spans(holder.itemView.findViewById(R.id.textview_title));
    }

    /** The title's text and its name spans, as "start-end" pairs. */
    private static String spans(TextView title) {
        // The title must hold Spanned text. Plain text would make this cast throw.
        Spanned text = (Spanned) title.getText();
        StringBuilder out = new StringBuilder(text.toString());
        for (TouchableSpan span : text.getSpans(0, text.length(), TouchableSpan.class))
            out.append(' ').append(text.getSpanStart(span)).append('-').append(text.getSpanEnd(span));
        return out.toString();
    }

    @Test
    public void namesAreSpannedOnlyWhenPresent() {
        // equal names: the receiver's span is the second occurrence
        assertEquals("Li 回复 Li：好 0-2 6-8", spans("{content:'好',fromUser:{id:'2',nickName:'Li'},toUser:{id:'1',nickName:'Li'}}"));
        // a missing nickname leaves that name plain
        assertEquals("：好", spans("{content:'好',fromUser:{id:'3'}}"));
        // With no sender nickname the title starts with an empty name. " 回复 " then takes 0-4, so
        // "张三" is spanned at 4-6.
        assertEquals(" 回复 张三：好 4-6", spans("{content:'好',fromUser:{id:'3'},toUser:{id:'1',nickName:'张三'}}"));
        // The missing receiver nickname leaves " 回复 " followed directly by "：". Only the sender
        // keeps a span.
        assertEquals("李四 回复 ：好 0-2", spans("{content:'好',fromUser:{id:'2',nickName:'李四'},toUser:{id:'3'}}"));
        // a missing sender too
        assertEquals("：好", spans("{content:'好'}"));
        // A sender missing entirely gives the same title as a sender without a nickname.
        assertEquals(" 回复 张三：好 4-6", spans("{content:'好',toUser:{id:'1',nickName:'张三'}}"));
    }
}
