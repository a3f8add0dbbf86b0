package com.game.wyr_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 and 10: a user's page of questions, and adding a question from one's own page. */
public class UserPageTest extends AppTest {

    @Test
    public void ownPageFromTheMenuListsAnswersAndLikesOwnQuestions() throws Exception {
        app.saveNick("Tester5");
        app.user_uuid = "user-tester5";     // the author of questions 5101 and 5102 of game-data.tsv
        app.ArrUserQuestId.add(5102);       // answered before
        app.questionCount = app.need_addQuest - 1;
        MainActivity_new menu = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        menu.imageButtonAddQuestion.performClick();
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(refused.findViewById(android.R.id.message)).startsWith(menu.getString(R.string.NeedQestsetMessage)));
        assertNull(shadowOf(menu).getNextStartedActivity());

        app.questionCount = app.need_addQuest;
        menu.imageButtonAddQuestion.performClick();
        UserPage page = openPage(shadowOf(menu).getNextStartedActivity());
        assertEquals(View.VISIBLE, page.textViewAdd.getVisibility());
        RecyclerView list = page.findViewById(R.id.rvPlayers);
        assertEquals(2, list.getAdapter().getItemCount());
        // liked first: 5101 (rating 3), not answered; then 5102, answered
        assertEquals("milk", text(row(list, 0).findViewById(R.id.sometext)));
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.imageViewAnswered).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.imageViewAnswered).getVisibility());

        row(list, 0).findViewById(R.id.LayoutQuestions).performClick();
        page.butClose.performClick();
        row(list, 1).findViewById(R.id.LayoutQuestions).performClick(); // answered: its totals show
        assertEquals(View.VISIBLE, page.resultA.getVisibility());
        assertEquals(View.VISIBLE, page.textViewRating.getVisibility());
        page.butClose.performClick();
        row(list, 0).findViewById(R.id.LayoutQuestions).performClick();
        assertEquals(View.VISIBLE, page.constraintlayoutGetQuestions.getVisibility());
        page.ABut.performClick();                      // a man's A: code 1
        waitFor(() -> question("user-tester5", 5101).optInt("A_Man_sum") == 2);
        assertEquals("2 / 100%", text(page.resultA));
        assertEquals("100%", text(page.textViewMpesentA));
        assertEquals(View.VISIBLE, page.layoutSumA.getVisibility());
        assertEquals(app.need_addQuest + 1, app.questionCount);   // counted once
        assertTrue(app.ArrUserQuestId.contains(5101));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.imageViewAnswered).getVisibility());

        page.imageButtonLike.performClick();
        waitFor(() -> question("user-tester5", 5101).optInt("Rating") == 4);
        assertEquals("4", text(page.textViewRating));
        assertFalse(page.imageButtonLike.isEnabled());
    }

    @Test
    public void addingAQuestionNeedsBothVariantsAndShowsItOnTheOwnPage() throws Exception {
        app.saveNick("Adder5");
        app.user_uuid = "user-adder5";
        app.nameUser = app.nick;            // one's own page, as the menu opens it
        app.user_page_id = app.user_uuid;
        UserPage page = openPage(null);
        assertEquals(0, page.imagesAdapterQuestions.getItemCount());
        page.imageButtonAddQuestion.performClick();
        UserQuestion add = Robolectric.buildActivity(UserQuestion.class,
                shadowOf(page).getNextStartedActivity()).setup().get();

        add.editTextTextAVariant.setText("ski");
        add.AddQestBut.performClick();
        assertEquals(add.getString(R.string.errorAddQuestion), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, app.count_add_questions);

        add.editTextTextBVariant.setText("skate");
        add.AddQestBut.performClick();
        waitFor(() -> question("user-adder5", -1) != null);
        JSONObject sent = question("user-adder5", -1);
        assertEquals("ski", sent.getString("A_textEN"));
        assertEquals("skate", sent.getString("B_textEN"));
        assertEquals("Adder5", sent.getString("userName"));
        assertEquals(1, app.count_add_questions);

        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(add.getString(R.string.AddQuestionMessage), text(done.findViewById(android.R.id.message)));
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        UserPage again = openPage(shadowOf(add).getNextStartedActivity());
        assertEquals(1, again.imagesAdapterQuestions.getItemCount());
        assertEquals("ski", again.imagesAdapterQuestions.arrQuestion.get(0).get_textA());
    }

    @Test
    public void addedQuestionsAchievementIsAwardedOnceAtItsThreshold() throws Exception {
        app.saveNick("Tester5");
        app.nameUser = app.nick;
        app.user_page_id = "user-tester5";
        app.count_add_questions = app.NEED_ADD_QUESTION_FOR_1_LVL - 1;
        assertEquals(View.INVISIBLE, openPage(null).achieveMessageLayout.getVisibility());

        app.IncreaseAddQuestionCount();
        UserPage page = openPage(null);
        assertEquals(View.VISIBLE, page.achieveMessageLayout.getVisibility());
        assertTrue(text(page.textViewAchieveDescription).contains(" " + app.NEED_ADD_QUESTION_FOR_1_LVL + " "));
        assertEquals(1, app.getSharedPreferences("sPref_ach_questions_lvl", 0).getInt("sPref_ach_questions_lvl", 0));
        page.buttonOk.performClick();
        assertEquals(View.INVISIBLE, page.achieveMessageLayout.getVisibility());
        assertEquals(View.INVISIBLE, openPage(null).achieveMessageLayout.getVisibility());
    }

    /** Opens the page (by the started intent, or directly) and waits for its list. */
    static UserPage openPage(Intent intent) throws InterruptedException {
        UserPage page = Robolectric.buildActivity(UserPage.class, intent).setup().get();
        waitFor(() -> page.imagesAdapterQuestions != null);
        return page;
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The server's record of a user's question id, or of their last one (id -1); null if none. */
    static JSONObject question(String userId, int id) {
        try {
            JSONArray all = questions(userId);
            for (int i = all.length() - 1; i >= 0; i--) {
                if (id == -1 || all.getJSONObject(i).getInt("id") == id) return all.getJSONObject(i);
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's questions of a user. */
    static JSONArray questions(String userId) throws Exception {
        return new JSONArray(serverReply("JSonGetArrQuestionUser?user_id=" + userId));
    }
}
