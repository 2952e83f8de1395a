/*
 * Drives the home, search, ranking, visitor, follow and profile screens the way a user would.
 * user() seeds JSON users into the server's user map, and signIn() logs one in on both sides: the
 * server session and the app's UserManager. Each test builds a screen with Robolectric and awaits
 * rows or status text. Records seeded beforehand ("greet", "follow", "gift.sent") shape what the
 * server answers. Records the screens write are asserted afterwards. rows() counts only the
 * non-button children of home_list, so greet buttons placed between rows are left out.
 */
package com.evsalia.secretchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.HomeApi.record;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsalia.secretchat.AppTest;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.message.content.GiftMessage;
import com.evsalia.secretchat.view.activity.home.FindActivity;
import com.evsalia.secretchat.view.activity.home.FollowActivity;
import com.evsalia.secretchat.view.activity.home.RankingActivity;
import com.evsalia.secretchat.view.activity.home.RecommendActivity;
import com.evsalia.secretchat.view.activity.home.SearchActivity;
import com.evsalia.secretchat.view.activity.home.UserDetailActivity;
import com.evsalia.secretchat.view.activity.home.VisitorActivity;
import com.evsalia.secretchat.view.activity.user.LoginActivity;
import com.evsalia.secretchat.view.activity.user.PersonHomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


/**
 * Home and people screens, driven as a user would, against the server stand-in.
 */
public class HomeTest extends AppTest {

    /**
     * Derives the other fields from the id: id "1001" gives mobile "13800001001", avatar
     * "/a/1001.png" and rcToken "rc-1001". Coins and points start at 0. The object is stored under
     * its id, so a second call with the same id replaces the entry. Tests change the returned
     * object afterwards, for example to set points, coins or age.
     */
    private JsonObject user(String id, String nickname, String gender) {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("mobile", "1380000" + id);
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", "/a/" + id + ".png");
        user.addProperty("rcToken", "rc-" + id);
        user.addProperty("gender", gender);
        user.addProperty("coins", 0);
        user.addProperty("points", 0);
        server.users.put(id, user);
        return user;
    }

    /** The user logs in: the server's session and the app's stored user. */
    private void signIn(String id) {
        // Both halves are needed. The session decides who the server treats as the caller, and
        // login() gives the app its stored user.
        server.session = id;
        // Gson builds a fresh UserInfoBean from the JSON at this moment. Later edits to the JSON
        // only reach the app when signIn is called again.
        UserManager.Holder.getInstance().login(new Gson().fromJson(server.users.get(id), UserInfoBean.class));
    }

    /** Me (1000, a man, logged in) and women 1001, 1002… with these nicknames; [0] is me. */
    private JsonObject[] meAnd(String... nicknames) {
        // The array is one longer than the nicknames because index 0 holds me. Nickname i gets id
        // 1001 + i, so three names give 1001, 1002 and 1003.
        JsonObject[] users = new JsonObject[nicknames.length + 1];
        users[0] = user("1000", "Me", "MALE");
        for (int i = 0; i < nicknames.length; i++) {
            users[i + 1] = user(String.valueOf(1001 + i), nicknames[i], "FEMALE");
        }
        signIn("1000");
        return users;
    }

    /** I (100 coins) open Ann's page. */
    private PersonHomeActivity annsPage() {
        // Coins are raised after meAnd has already signed in. signIn is therefore repeated so the
        // app's stored user also holds 100.
        meAnd("Ann")[0].addProperty("coins", 100);
        signIn("1000");
        return open(PersonHomeActivity.class, "1001");
    }

    private static <A extends Activity> A open(Class<A> screen, String uid) {
        // The profile to show is passed as the "uid" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("uid", uid);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The texts of the user rows of a list screen. */
    private static List<String> rows(Activity screen) {
        LinearLayout list = screen.findViewById(R.id.home_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Greet buttons share the list with the row texts, so they are skipped and only text
            // rows are returned.
            if (!(list.getChildAt(i) instanceof Button)) {
                rows.add(((TextView) list.getChildAt(i)).getText().toString());
            }
        }
        return rows;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Me (1000, a man) and twelve others, 1001–1012; the odd ones are women. */
    private void people() {
        user("1000", "Me", "MALE");
        for (int i = 1; i <= 12; i++) {
            // "U%02d" zero-pads, giving U01 through U12. Odd i are women, so six women: 1001, 1003
            // through 1011.
            user(String.valueOf(1000 + i), String.format("U%02d", i), i % 2 == 1 ? "FEMALE" : "MALE");
        }
        signIn("1000");
    }

    @Test
    public void h1LoggedInUserLandsOnFindPagesFiltersAndGreets() throws Exception {
        people();
        // With a user already logged in, the login screen finishes at once and starts
        // FindActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.isFinishing());
        assertEquals(FindActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        // The first page holds 10 of the 12 users, highest id first (U12 at the top). The banner
        // must also have loaded its link.
        await(() -> rows(find).size() == 10 && text(find, R.id.home_banner).contains("/h5/vip"));
        assertEquals("U12", rows(find).get(0));
        // Opening the find screen leaves exactly one "report.to_index" record on the server.
        await(() -> server.records("report.to_index").size() == 1);
        find.findViewById(R.id.home_more).performClick();
        // Paging adds the last two, so U01 ends up at index 11.
        await(() -> rows(find).size() == 12);
        assertEquals("U01", rows(find).get(11));

        find.findViewById(R.id.find_female).performClick();
        // The female filter keeps the six odd ids, still in descending order.
        await(() -> rows(find).size() == 6);
        assertEquals("[U11, U09, U07, U05, U03, U01]", rows(find).toString());
        // Each greet button is tagged "greet:" plus the user's id, which is how a single row's
        // button is found.
        Button greet = ((LinearLayout) find.findViewById(R.id.home_list)).findViewWithTag("greet:1011");
        greet.performClick();
        await(() -> greet.getText().toString().equals(string(R.string.home_greeted)));
        assertEquals("1011", server.records("greet").get(0).get("to").getAsString());
    }

    @Test
    public void h1PagingPastTheEndGreetingTwiceAndServerErrorsAreShown() throws Exception {
        people();
        // A greet from 1000 to 1012 is seeded, so greeting 1012 below is a repeat. The server
        // refuses it, and the button stays enabled with its original label.
        server.records("greet").add(record("1000", "1012"));
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        await(() -> rows(find).size() == 10);
        find.findViewById(R.id.home_more).performClick();
        await(() -> rows(find).size() == 12);
        // Asking for more after all 12 rows have loaded shows home_no_more and leaves the list
        // unchanged.
        find.findViewById(R.id.home_more).performClick();
        await(() -> text(find, R.id.home_status).equals(string(R.string.home_no_more)));
        assertEquals(12, rows(find).size());

        Button greet = ((LinearLayout) find.findViewById(R.id.home_list)).findViewWithTag("greet:1012");
        greet.performClick();
        await(() -> text(find, R.id.home_status).equals("已经打过招呼了"));
        assertTrue(greet.isEnabled());
        assertEquals(string(R.string.home_greet), greet.getText().toString());

        // With the session cleared, the next request made by switching to the male filter is
        // refused, and the server's "not logged in" text appears in the status.
        server.session = null;
        find.findViewById(R.id.find_male).performClick();
        await(() -> text(find, R.id.home_status).equals("not logged in"));
    }

    @Test
    public void h2RecommendShowsBannerAndPopularUsersNotYetFollowed() throws Exception {
        JsonObject[] users = meAnd("Ann", "Bea", "Cat");
        // Points of 5, 50 and 500 make Cat the most popular. Cat (1003) is already followed,
        // though, so only Bea (50) and Ann (5) remain, highest points first.
        users[1].addProperty("points", 5);
        users[2].addProperty("points", 50);
        users[3].addProperty("points", 500);
        server.records("follow").add(record("1000", "1003"));
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        await(() -> rows(recommend).size() == 2 && text(recommend, R.id.home_banner).contains("/h5/gift"));
        assertEquals("[Bea, Ann]", rows(recommend).toString());
        recommend.findViewById(R.id.home_more).performClick();
        // Both candidates fit on the first page, so "more" only reports that there are none left.
        await(() -> text(recommend, R.id.home_status).equals(string(R.string.home_no_more)));
    }

    @Test
    public void h3SearchFindsUsersByNicknameAndOpensTheirPage() throws Exception {
        meAnd("Alice", "Alicia", "Bob");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText keywords = search.findViewById(R.id.search_keywords);
        // "Ali" matches Alice and Alicia but not Bob. Here the rows are tagged with the bare id,
        // and clicking one opens PersonHomeActivity with that id as "uid".
        keywords.setText("Ali");
        search.findViewById(R.id.search_submit).performClick();
        await(() -> rows(search).size() == 2);
        assertTrue(rows(search).containsAll(java.util.Arrays.asList("Alice", "Alicia")));
        ((LinearLayout) search.findViewById(R.id.home_list)).findViewWithTag("1002").performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1002", page.getStringExtra("uid"));

        keywords.setText("Zed");
        search.findViewById(R.id.search_submit).performClick();
        // A keyword with no match shows home_empty and clears the rows.
        await(() -> text(search, R.id.home_status).equals(string(R.string.home_empty)));
        assertTrue(rows(search).isEmpty());
        keywords.setText("  ");
        search.findViewById(R.id.search_submit).performClick();
        // A whitespace-only keyword is answered with its own status message.
        await(() -> text(search, R.id.home_status).equals("请输入搜索内容"));
    }

    @Test
    public void h4RankingOrdersUsersByTheCoinsOfGiftsReceived() throws Exception {
        meAnd("Ann", "Bea");
        // Each pair is {receiver, coins}. Ann gets 10 + 20 = 30 and Bea gets 20 + 66 = 86, so Bea
        // ranks first. Rows read "rank. nickname  total金币".
        for (String[] gift : new String[][]{{"1001", "10"}, {"1002", "20"}, {"1002", "66"}, {"1001", "20"}}) {
            JsonObject sent = record("1000", gift[0]);
            sent.addProperty("coins", Integer.parseInt(gift[1]));
            server.records("gift.sent").add(sent);
        }
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        await(() -> rows(ranking).size() == 2);
        assertEquals("[1. Bea  86金币, 2. Ann  30金币]", rows(ranking).toString());
    }

    @Test
    public void h5VisitingAPageRecordsAVisitThatTheOwnerSees() throws Exception {
        meAnd("Ann", "Bea");
        // Each visitor signs in and opens 1000's page, waiting for it to load so the visit is
        // recorded. 1000 visiting its own page is the third visit.
        for (String visitor : new String[]{"1001", "1002", "1000"}) {
            signIn(visitor);
            PersonHomeActivity page = open(PersonHomeActivity.class, "1000");
            await(() -> text(page, R.id.person_detail).startsWith("Me"));
        }
        VisitorActivity visitors = Robolectric.buildActivity(VisitorActivity.class).setup().get();
        // Only two visitors are listed, so the owner's own visit does not appear. Bea, the later
        // visitor, comes before Ann.
        await(() -> rows(visitors).size() == 2);
        assertTrue(rows(visitors).get(0).startsWith("Bea  20"));
        assertTrue(rows(visitors).get(1).startsWith("Ann  20"));
    }

    @Test
    public void h6PersonHomeFollowsSendsAGiftGreetsAndBlocks() throws Exception {
        PersonHomeActivity page = annsPage();
        LinearLayout gifts = page.findViewById(R.id.person_gifts);
        // The page is ready once Ann's detail text is shown and all nine gift buttons exist.
        await(() -> text(page, R.id.person_detail).startsWith("Ann · FEMALE") && gifts.getChildCount() == 9);

        Button follow = page.findViewById(R.id.person_follow);
        follow.performClick();
        await(() -> follow.getText().toString().equals(string(R.string.home_followed)));
        assertEquals("1001", server.records("follow").get(0).get("to").getAsString());

        // Gift g1 costs 10 coins in this setup. Sending it takes me from 100 to 90 on the server
        // and in the app, gives Ann 10 points, and posts a GiftMessage titled "玫瑰" into the
        // conversation with 1001.
        gifts.findViewWithTag("g1").performClick();
        await(() -> server.users.get("1000").get("coins").getAsInt() == 90
                && UserManager.Holder.getInstance().userInfo.getCoins() == 90);
        assertEquals(10, server.users.get("1001").get("points").getAsInt());
        await(() -> !latestMessages("1001").isEmpty());
        assertEquals("玫瑰", ((GiftMessage) latestMessages("1001").get(0).getContent()).getTitle());

        Button greet = page.findViewById(R.id.person_greet);
        greet.performClick();
        await(() -> greet.getText().toString().equals(string(R.string.home_greeted)));
        page.findViewById(R.id.person_block).performClick();
        // Blocking closes the page, then leaves a "block" record aimed at 1001.
        await(page::isFinishing);
        assertEquals("1001", server.records("block").get(0).get("to").getAsString());
    }

    @Test
    public void h6GiftBeyondTheBalanceShowsTheErrorAndEndsLoading() throws Exception {
        PersonHomeActivity page = annsPage();
        LinearLayout gifts = page.findViewById(R.id.person_gifts);
        await(() -> gifts.getChildCount() == 9);
        // g4 costs more than the 100 coins held. The refusal must show the server's message, hide
        // the progress view, leave the app balance at 100 and write no gift record.
        gifts.findViewWithTag("g4").performClick();
        await(() -> text(page, R.id.person_status).equals("金币不足"));
        assertEquals(View.GONE, page.findViewById(R.id.person_progress).getVisibility());
        assertEquals(100, UserManager.Holder.getInstance().userInfo.getCoins());
        assertTrue(server.records("gift.sent").isEmpty());
    }

    @Test
    public void h7UserDetailShowsTheUserOrTheServersError() throws Exception {
        JsonObject ann = meAnd("Ann")[1];
        ann.addProperty("age", 25);
        ann.addProperty("city", "杭州");
        ann.addProperty("sentence", "你好");
        UserDetailActivity detail = open(UserDetailActivity.class, "1001");
        await(() -> text(detail, R.id.detail_text).length() > 0);
        // The detail text is "nickname · gender · age · city", then the sentence on its own line.
        // Opening the detail also records a visit from the signed-in user 1000.
        assertEquals("Ann · FEMALE · 25 · 杭州\n你好", text(detail, R.id.detail_text));
        assertEquals("1000", server.records("visit").get(0).get("from").getAsString());

        UserDetailActivity missing = open(UserDetailActivity.class, "9999");
        // An id with no user makes the server answer with an error, which is shown in the detail
        // status.
        await(() -> text(missing, R.id.detail_status).equals("用户不存在"));
    }

    @Test
    public void h8MyFollowsLatestFirstPageByPage() throws Exception {
        meAnd("Ann", "Bea", "Cat");
        // Only follows made by 1000 count, so 1003 → 1002 is ignored. 1002 was followed after
        // 1001, and the latest comes first, giving Bea then Ann.
        server.records("follow").add(record("1000", "1001"));
        server.records("follow").add(record("1003", "1002"));
        server.records("follow").add(record("1000", "1002"));
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class).setup().get();
        await(() -> rows(follows).size() == 2);
        assertEquals("[Bea, Ann]", rows(follows).toString());
        follows.findViewById(R.id.home_more).performClick();
        // Both follows fit on the first page, so "more" only shows home_no_more, and the row count
        // stays 2.
        await(() -> text(follows, R.id.home_status).equals(string(R.string.home_no_more)));
        assertEquals(2, rows(follows).size());
    }
}
