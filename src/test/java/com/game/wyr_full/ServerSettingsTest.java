package com.game.wyr_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;

/** Job 13: the server's settings at start, and the top-users table past the answer threshold. */
public class ServerSettingsTest extends AppTest {

    @Test
    public void serverSettingsReplaceTheDefaultsAndAreSaved() {
        // game-data.tsv against the integer resources (30, 20, 10, 5, 10, 15)
        assertEquals(4, app.need_lvltop);
        assertEquals(3, app.need_lvluser);
        assertEquals(2, app.need_addQuest);
        assertEquals(3, app.top_rating);
        assertEquals(5, app.count_ads);
        assertEquals(6, app.min_value_for_top_users);
        assertEquals(4, app.getSharedPreferences("sPref_need_lvltop", Context.MODE_PRIVATE)
                .getInt("sPref_need_lvltop", 0));
        assertEquals(4, app.getSharedPreferences("sPref_count_rev", Context.MODE_PRIVATE)
                .getInt("sPref_count_rev", 0));
    }

    @Test
    public void topUsersAreUpdatedOnlyPastTheThresholdWhichTheReplySets() throws Exception {
        app.nick = "Tester";
        app.questionCount = 6; // not past min_value_for_top_users = 6
        app.updateTopUsers();
        assertFalse(topUsersHold(app.user_uuid));

        app.questionCount = 7;
        app.min_value_for_top_users = 0;
        app.updateTopUsers();
        waitFor(() -> app.min_value_for_top_users == 6);
        assertTrue(topUsersHold(app.user_uuid));
        ArrTopUsers me = null;
        for (ArrTopUsers u : app.arrTopUsers) if (u.user_id.equals(app.user_uuid)) me = u;
        assertEquals(7, (int) me.answers);
        assertEquals("Tester", me.name);
    }

    private boolean topUsersHold(String userId) throws InterruptedException {
        app.GetTopUsers();
        waitFor(() -> app.load_top_users_is_complete);
        for (ArrTopUsers u : app.arrTopUsers) if (u.user_id.equals(userId)) return true;
        return false;
    }
}
