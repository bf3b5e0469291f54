/*
 * Opens the consult screen with the extras the leave-school flow uses and checks the two questions
 * and answers the portal lists. A whitespace-only question must be refused with a toast, and an
 * asked question must appear as a new first row with the input box cleared.
 */
package com.module.service_module;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zc.hsxy.PortalTest;
import com.zc.hsxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OnlineConsultActivityTest extends PortalTest {

    private static String question(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list), R.id.tv_consult_question);
    }

    @Test
    public void listsTheTypesQuestionsAndAnAskedQuestionStandsInTheList() {
        login("2021001", "123456");
        Intent intent = new Intent(app, OnlineConsultActivity.class)
                .putExtra("resourceType", 13).putExtra("typeNum", 2).putExtra("fromLxbl_Rxbl", true);
        OnlineConsultActivity activity = Robolectric.buildActivity(OnlineConsultActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_online_consult);
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("宿舍退宿需要带什么？", question(list, 0));
        assertEquals("带上宿舍钥匙和学生证。", text(list.getAdapter().getView(0, null, list), R.id.tv_consult_answer));

        EditText box = activity.findViewById(R.id.et_online_consult);
        // Whitespace alone must be refused like an empty box.
        box.setText("  ");
        activity.findViewById(R.id.btn_online_consult_ask).performClick();
        assertEquals("问题不能为空", ShadowToast.getTextOfLatestToast());

        box.setText("毕业证什么时候发？");
        activity.findViewById(R.id.btn_online_consult_ask).performClick();
        // The asked question makes a third row, and it is expected at position 0, not at the end.
        idleUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("毕业证什么时候发？", question(list, 0));
        assertEquals("", box.getText().toString());
    }
}
