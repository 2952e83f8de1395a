/*
 * Tests DatingListActivity with twelve datings from Bob. The first page shows ten, newest first;
 * the more button loads the other two; and the type filter reloads only the matching ones.
 * Applying from a row disables its button and selects the row on success. A refused application
 * leaves both as they were and shows the server's message.
 */
package com.evsalia.secretchat.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.emums.DatingType;
import com.evsalia.secretchat.view.activity.dating.DatingListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The dating list, page by page, filtered by type; applying from a row.
 */
public class DatingListTest extends DatingAppTest {

    @Test
    public void pagesFiltersAndApplies() throws Exception {
        login("2001", "Ann", 0);
        user("2002", "Bob", 0);
        // Every fourth dating, at indices 0, 4 and 8, is MOVIE and the rest are SPORTS, so the
        // MOVIE filter yields three rows.
        for (int i = 0; i < 12; i++) {
            dating("2002", i % 4 == 0 ? DatingType.MOVIE : DatingType.SPORTS, "dating " + i);
        }
        DatingListActivity list = Robolectric.buildActivity(DatingListActivity.class).setup().get();
        ViewGroup rows = rows(list, R.id.dating_list_rows);
        // Pages hold ten rows, newest first, so row 0 is dating 11, and after more, row 11 is
        // dating 0.
        await(() -> rows.getChildCount() == 10);
        assertEquals("dating 11 · 三里屯太古里 · 周六 19:00 · Bob", text(rows, 0));
        list.findViewById(R.id.dating_list_more).performClick();
        await(() -> rows.getChildCount() == 12);
        assertEquals("dating 0 · 三里屯太古里 · 周六 19:00 · Bob", text(rows, 11));

        list.findViewById(R.id.dating_list_filter).performClick();
        chooseDatingType(DatingType.MOVIE);
        await(() -> rows.getChildCount() == 3);
        // Filtered rows are newest first as well: dating 8, then 4, then 0.
        assertEquals("dating 8 · 三里屯太古里 · 周六 19:00 · Bob", text(rows, 0));
        assertEquals("MOVIE", text(list, R.id.dating_list_filter_text));

        // Each row holds its text at child 0 and its apply button at child 1. Filtered row 1 is
        // dating 4, the fifth record, which is why index 4 is used in the asserts below.
        Button apply = (Button) ((ViewGroup) rows.getChildAt(1)).getChildAt(1);
        apply.performClick();
        await(() -> !apply.isEnabled());
        assertEquals("已申请", apply.getText().toString());
        assertTrue(rows.getChildAt(1).isSelected());
        assertEquals(1, server.records("yue.apply").size());
        assertEquals("2001", server.records("yue.apply").get(0).get("uid").getAsString());
        assertEquals("dating 4", server.records("yue").get(4).get("content").getAsString());
        assertEquals(server.records("yue").get(4).get("id").getAsString(),
                server.records("yue.apply").get(0).get("yueId").getAsString());
    }

    @Test
    public void applyingForMyOwnDatingShowsTheServersError() throws Exception {
        login("2001", "Ann", 0);
        dating("2001", DatingType.SING, "mine");
        DatingListActivity list = Robolectric.buildActivity(DatingListActivity.class).setup().get();
        ViewGroup rows = rows(list, R.id.dating_list_rows);
        await(() -> rows.getChildCount() == 1);
        Button apply = (Button) ((ViewGroup) rows.getChildAt(0)).getChildAt(1);
        apply.performClick();
        await(() -> text(list, R.id.dating_list_status).length() > 0);
        assertEquals("不能申请自己发布的约会", text(list, R.id.dating_list_status));
        // After the refusal the button stays enabled and the row unselected, so the user can try
        // again.
        assertTrue(apply.isEnabled());
        assertFalse(rows.getChildAt(0).isSelected());
        assertTrue(server.records("yue.apply").isEmpty());
    }

    /**
     * Reads a row's text from its first child; this overload takes the rows group instead of a
     * screen and an id.
     */
    static String text(ViewGroup rows, int index) {
        return ((TextView) ((ViewGroup) rows.getChildAt(index)).getChildAt(0)).getText().toString();
    }
}
