/*
 * Robolectric test for the past-notices screen: it logs in, rewrites notice "N1" on the fake
 * server, and opens the list. It then checks the row's shortened title and plain-text content and
 * the full content in the dialog a row opens. Last, it checks that the dialog's button leads to
 * the group-buy page.
 */
package com.belvolio.zyebiz.b2e.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.example.JsSide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The school's past notices. */
@RunWith(RobolectricTestRunner.class)
public class HistoryNoticeActivityTest {
    @Rule
    public final JsSide js = new JsSide();

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsThePastNoticesAndARowOpensItsDetail() throws Exception {
        js.bridge().loginResult(js.loginReply("2001"));
        // The notice is changed before the screen is built, so the screen loads the new title and
        // the HTML-escaped content with its two divs.
        for (JsonElement e : js.server.state().getAsJsonArray("notices")) {
            JsonObject notice = e.getAsJsonObject();
            if (notice.get("noticeId").getAsString().equals("N1")) {
                notice.addProperty("titleName", "2026年夏季校服征订通知（一年级至二年级）");
                notice.addProperty("noticeContent", "&lt;div class=\"sj\"&gt;夏季校服征订开始，请家长在五月十五日前为孩子选择尺码并完成支付。"
                        + "&lt;/div&gt;&lt;div class=\"sj\"&gt;六月二十日送到学校。&lt;/div&gt;");
            }
        }
        HistoryNoticeActivity a = Robolectric.buildActivity(HistoryNoticeActivity.class).setup().get();
        ListView list = a.findViewById(R.id.mylistview);
        JsSide.await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The row shows only the start of the long title, 17 characters here.
        assertEquals("2026年夏季校服征订通知（一年级", text(row, R.id.history_title));
        // In the row, the tags are stripped and only the first div's text is shown.
        assertEquals("夏季校服征订开始，请家长在五月十五日前为孩子选择尺码并完成支付。", text(row, R.id.history_content));

        list.performItemClick(row, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In the dialog, each div becomes a newline followed by its text, so the content starts
        // with "\n".
        assertEquals("\n夏季校服征订开始，请家长在五月十五日前为孩子选择尺码并完成支付。\n六月二十日送到学校。",
                text(dialog.getWindow().getDecorView(), R.id.dialog_notice_content));
        dialog.findViewById(R.id.dialog_to_school).performClick();
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserMainActivity.class.getName(), next.getComponent().getClassName());
        // The dialog button finishes the history screen and opens the group-buy page with
        // "PaySuccess" set to "goRetail".
        assertEquals("goRetail", next.getStringExtra("PaySuccess"));
    }
}
