/*
 * Robolectric tests of the achievements screen, opened the way a player reaches it from the menu.
 * One test seeds the three counters and their levels on the shared application, then reads back
 * the texts and badge tints. The other drives the change-nick overlay through two refused names to
 * one that is accepted, then checks that the name is saved and reaches the server's top-users
 * table.
 */
package com.game.wyr_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AchievementsTest extends AppTest {

    /** The achievements screen as the menu opens it. */
    private Achievements open() {
        // Saving a nick first makes the menu open registered, and the screen is built from the
        // intent that the achievements tap recorded, so it starts as the menu would start it.
        app.saveNick("Tester");
        MainActivity_new menu = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        menu.imageButtonAchieve.performClick();
        return Robolectric.buildActivity(Achievements.class, shadowOf(menu).getNextStartedActivity())
                .setup().get();
    }

    private String text(Achievements screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int tint(Achievements screen, int id) {
        return ((ImageView) screen.findViewById(id)).getBackgroundTintList().getDefaultColor();
    }

    @Test
    public void eachTrackShowsItsCountAgainstTheNextThresholdAndItsTint() {
        // The tints for levels 1, 2 and 3 are expected to be bronze, silver and gold. A track
        // shows its count against the next threshold: 120/500 at answers level 1 and 35/100 at
        // comments level 2. At level 3 the questions track shows the str_get_achieve text instead
        // of a count.
        app.questionCount = 120;
        app.ach_answers_lvl = 1;
        app.count_comments = 35;
        app.ach_comments_lvl = 2;
        app.count_add_questions = 101;
        app.ach_questions_lvl = 3;
        Achievements screen = open();

        assertEquals("Tester", text(screen, R.id.textViewNick));
        assertEquals("120/500  " + app.getString(R.string.str_your_answers), text(screen, R.id.textViewAnswers));
        assertEquals("35/100  " + app.getString(R.string.str_enter_comment), text(screen, R.id.textViewComments));
        assertEquals(app.getString(R.string.str_get_achieve), text(screen, R.id.textViewQuestions));
        assertEquals(ContextCompat.getColor(app, R.color.bronze), tint(screen, R.id.imageViewAch_answer));
        assertEquals(ContextCompat.getColor(app, R.color.silver), tint(screen, R.id.imageViewAch_comment));
        assertEquals(ContextCompat.getColor(app, R.color.gold), tint(screen, R.id.imageViewAch_question));
    }

    @Test
    public void changingTheNickSavesItAndPostsItToTheTopUsers() throws Exception {
        app.questionCount = 7; // past the server's 6, so the top-users row is posted
        Achievements screen = open();
        View overlay = screen.findViewById(R.id.LayoutReg);
        EditText nick = screen.findViewById(R.id.editTextTextPersonName);
        Button ok = screen.findViewById(R.id.buttonOk);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        screen.findViewById(R.id.buttonChangeNick).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // An empty nick gives regEror_nick and a three-letter one gives regEror_nick2. Neither
        // changes the saved nick.
        ok.performClick();
        assertEquals(app.getString(R.string.regEror_nick), ShadowToast.getTextOfLatestToast());
        nick.setText("Zoe");
        ok.performClick();
        assertEquals(app.getString(R.string.regEror_nick2), ShadowToast.getTextOfLatestToast());
        assertEquals("Tester", app.nick);

        nick.setText("Zoe Renamed");
        ok.performClick();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals("Zoe Renamed", text(screen, R.id.textViewNick));
        // restart() clears app.nick before onCreate, so the name can only come back from what was
        // saved.
        restart();
        assertEquals("Zoe Renamed", app.nick);
        String row = "\"name\":\"Zoe Renamed\",\"user_id\":\"" + app.user_uuid + "\"";
        // The post to the server finishes asynchronously, so GetTopUsers is polled until a row
        // with this name and user id appears.
        waitFor(() -> serverReply("GetTopUsers").contains(row));
    }
}
