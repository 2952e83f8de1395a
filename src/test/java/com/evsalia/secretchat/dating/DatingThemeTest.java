/*
 * Walks through the theme screens. DatingThemeActivity lists level-1 themes and opens a level-2
 * page by id; DatingThemeLv2Activity lists sub-themes with an interest toggle;
 * DatingThemeDetailActivity shows one sub-theme's text and interest count. Each level-2 row has a
 * title at child 0, an avatar at 1 that is shown while interested, and the toggle text at 2. The
 * toggle state lives in the theme.like records, so a reopened page shows what the server holds. A
 * refused toggle shows the server's message and leaves the avatar hidden with no image.
 */
package com.evsalia.secretchat.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.view.activity.dating.DatingThemeActivity;
import com.evsalia.secretchat.view.activity.dating.DatingThemeDetailActivity;
import com.evsalia.secretchat.view.activity.dating.DatingThemeLv2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The themes, a theme's level-2 page with its "interested" toggle, a theme's detail.
 */
public class DatingThemeTest extends DatingAppTest {

    private DatingThemeLv2Activity lv2(String id) throws Exception {
        DatingThemeLv2Activity lv2 = Robolectric.buildActivity(DatingThemeLv2Activity.class,
                new Intent().putExtra("id", id)).setup().get();
        // Waiting for at least one row means the sub-themes have arrived before the page is
        // returned.
        await(() -> rows(lv2, R.id.dating_theme_lv2_rows).getChildCount() > 0);
        return lv2;
    }

    private static View child(ViewGroup rows, int row, int index) {
        return ((ViewGroup) rows.getChildAt(row)).getChildAt(index);
    }

    @Test
    public void themesLevel2LikeToggleAndDetail() throws Exception {
        login("2001", "Ann", 0);
        DatingThemeActivity themes = Robolectric.buildActivity(DatingThemeActivity.class).setup().get();
        ViewGroup rows = rows(themes, R.id.dating_theme_rows);
        await(() -> rows.getChildCount() == 3);
        assertEquals("运动健身", ((TextView) rows.getChildAt(0)).getText().toString());
        themes.findViewById(R.id.dating_theme_more).performClick();
        // The log entry proves the next page was requested with pageNumber 1. The count staying at
        // 3 shows that this page added nothing, and the empty view stays hidden.
        await(() -> server.log.contains("/api/2/yue/v1/themeLv1 {\"pageNumber\":1}"));
        assertEquals(3, rows.getChildCount());
        assertEquals(View.GONE, themes.findViewById(R.id.dating_theme_empty).getVisibility());
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(themes).getNextStartedActivity();
        assertEquals("t1", next.getStringExtra("id"));

        DatingThemeLv2Activity lv2 = lv2(next.getStringExtra("id"));
        ViewGroup subs = rows(lv2, R.id.dating_theme_lv2_rows);
        assertEquals("运动健身", text(lv2, R.id.dating_theme_lv2_title));
        assertEquals(3, subs.getChildCount());
        View avatar = child(subs, 0, 1);
        TextView like = (TextView) child(subs, 0, 2);
        // Three clicks cycle the toggle. The first likes t11 and shows the avatar, the second
        // deletes the record and hides the avatar, and the third likes again so the detail and the
        // reopened page see the liked state.
        like.performClick();
        await(() -> avatar.getVisibility() == View.VISIBLE);
        assertEquals("已感兴趣", like.getText().toString());
        assertEquals("t11", server.records("theme.like").get(0).get("themeId").getAsString());
        like.performClick();
        await(() -> like.getText().toString().equals("感兴趣"));
        assertEquals(View.GONE, avatar.getVisibility());
        assertTrue(server.records("theme.like").isEmpty());
        like.performClick();
        await(() -> like.getText().toString().equals("已感兴趣"));

        child(subs, 0, 0).performClick();
        // The detail screen is built from the intent the level-2 page started, so it gets whatever
        // extras that page put in.
        DatingThemeDetailActivity detail = Robolectric.buildActivity(DatingThemeDetailActivity.class,
                shadowOf(lv2).getNextStartedActivity()).setup().get();
        await(() -> text(detail, R.id.dating_theme_detail_title).length() > 0);
        assertEquals("一起打羽毛球", text(detail, R.id.dating_theme_detail_title));
        assertEquals("周末约球，水平不限", text(detail, R.id.dating_theme_detail_content));
        // The count of 1 comes from the single theme.like record left by the third click.
        assertEquals("1人感兴趣 · 已感兴趣", text(detail, R.id.dating_theme_detail_likes));

        ViewGroup reopened = rows(lv2("t1"), R.id.dating_theme_lv2_rows);
        assertEquals("已感兴趣", ((TextView) child(reopened, 0, 2)).getText().toString());
        assertEquals(View.VISIBLE, child(reopened, 0, 1).getVisibility());
    }

    @Test
    public void aRefusedToggleShowsTheMessageAndLoadsNoImage() throws Exception {
        login("2001", "Ann", 0);
        DatingThemeLv2Activity lv2 = lv2("t2");
        // Clearing the session after the page has loaded makes the server refuse the toggle with
        // its not logged in message.
        server.session = null;
        ViewGroup subs = rows(lv2, R.id.dating_theme_lv2_rows);
        child(subs, 1, 2).performClick();
        await(() -> text(lv2, R.id.dating_theme_lv2_status).length() > 0);
        assertEquals("not logged in", text(lv2, R.id.dating_theme_lv2_status));
        assertEquals(View.GONE, child(subs, 1, 1).getVisibility());
        // A refused toggle loads no image into the avatar, so its drawable stays null and it stays
        // hidden.
        assertEquals(null, ((android.widget.ImageView) child(subs, 1, 1)).getDrawable());
        assertTrue(server.records("theme.like").isEmpty());
    }
}
