/*
 * Robolectric tests of the question screen GetQuestion and the comments screen, driven through the
 * menu and checked against the test server's JSON replies. openLevel finds a level in the menu's
 * list, taps it and builds GetQuestion from the started intent. It then waits until the A button
 * is enabled, which marks the questions as loaded. field reads one number from one row of a server
 * reply, so a test can note a count before an action and poll until it has grown by one. The tests
 * cover answers and result percentages, the review and ad prompts, likes, comments, closing during
 * loading and the levels gated by answer counts.
 */
package com.game.wyr_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The question screen and the comments: levels 12, 11 and 9 of game-data.tsv are theirs. */
public class QuestionTest extends AppTest {

    @Test
    public void aLevelShowsItsUnansweredQuestionsInTheSavedOrderAndTakesTheAnswers() throws Exception {
        // A textpl row with ID_for_Question 403 marks that question as answered in an earlier
        // game. After DBStart, level 12 is expected to skip it.
        ContentValues answeredBefore = new ContentValues();
        answeredBefore.put("ID_for_Question", 403);
        new DBHelper(app).getWritableDatabase().insert("textpl", null, answeredBefore);
        app.DBStart(); // as at the start after an earlier game
        MainActivity_new menu = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        // Registering with gender 2 counts the answer below under women. Checking radioButtonNew
        // makes the level open newest first.
        menu.editTextTextPersonName.setText("Tester");
        menu.findViewById(R.id.radioButton2).performClick(); // a woman
        menu.buttonPlay.performClick();
        menu.findViewById(R.id.radioButtonNew).performClick(); // newest first
        GetQuestion q = openLevel(menu, 12);

        assertEquals("be early", q.TextA.getText().toString()); // 402: 403 is left out
        assertEquals(View.VISIBLE, q.imageViewFingerA.getVisibility()); // the hint of the first answer
        // This is the server's A count for women on question 402 before answering, so the poll
        // below can wait for exactly one more.
        int womenForA = field("JSonGetArrQuestion?lvl=12", 402, "A_Woman_sum");
        q.ABut.performClick();
        // 5 of 8 answers is 62.5% and 3 of 8 is 37.5%; the screen shows 62 and 38, which add to
        // 100. A's five split 1, 2 and 2 (20%, 40%, 40%), and B's three split 0, 2 and 1 (0%, 67%,
        // 33%).
        assertEquals("5 / 62%", q.resultA.getText().toString());
        assertEquals("3 / 38%", q.resultB.getText().toString());
        assertEquals(View.VISIBLE, q.layoutSumA.getVisibility());
        assertEquals(List.of("20%", "40%", "40%", "0%", "67%", "33%"), texts(q.textViewMpesentA,
                q.textViewWpesentA, q.textViewOpesentA, q.textViewMpesentB, q.textViewWpesentB, q.textViewOpesentB));
        waitFor(() -> field("JSonGetArrQuestion?lvl=12", 402, "A_Woman_sum") == womenForA + 1); // code 2

        // Next moves to question 401 and resets the screen, hiding the first-answer hint and the A
        // result layout again.
        q.NextBut.performClick();
        assertEquals("live in a city", q.TextA.getText().toString());
        assertEquals(View.INVISIBLE, q.imageViewFingerA.getVisibility());
        assertEquals(View.INVISIBLE, q.layoutSumA.getVisibility());
        q.BBut.performClick();
        q.NextBut.performClick();
        // After the last unanswered question the level ends with a dialog. Its negative button
        // returns to the menu once the main looper has run the click.
        AlertDialog finished = (AlertDialog) ShadowDialog.getLatestDialog();
        finished.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity_new.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
        assertTrue(q.isFinishing());

        app.DBStart(); // as at the next start
        // The answered ids are 403 from before plus 402 and 401 answered here, and they are
        // expected back in descending order.
        assertEquals(List.of(403, 402, 401), app.ArrQuestId);
    }

    @Test
    public void reviewEveryCountRevAnswersElseThePageAdAndTheAnswersAchievement() throws Exception {
        // 104 is 26 × count_rev 4, so opening the level shows the review dialog. Its positive
        // button stores sPref_is_review 1 and starts an ACTION_VIEW intent, while app.loader is
        // still null.
        app.questionCount = 104; // count_rev 4, count_ads 5; the answers achievement is due from 100
        GetQuestion q = openLevel(Robolectric.buildActivity(MainActivity_new.class).setup().get(), 11);
        AlertDialog review = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(review.isShowing());
        review.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, app.getSharedPreferences("sPref_is_review", 0).getInt("sPref_is_review", 0));
        assertEquals(Intent.ACTION_VIEW, shadowOf(q).getNextStartedActivity().getAction());
        assertNull(app.loader);

        assertEquals(View.INVISIBLE, q.achieveMessageLayout.getVisibility());
        // Answer 105 passes 100 with ach_answers_lvl at 0, so level 1 is granted and the message
        // names 100. OK hides it again.
        q.ABut.performClick(); // the 105th answer
        assertEquals(View.VISIBLE, q.achieveMessageLayout.getVisibility());
        assertEquals(1, app.ach_answers_lvl);
        assertTrue(q.textViewAchieveDescription.getText().toString().contains(" 100 "));
        q.buttonOk.performClick();
        assertEquals(View.INVISIBLE, q.achieveMessageLayout.getVisibility());

        // 105 is a multiple of count_ads 5. Next is expected to create app.loader, and no second
        // review dialog is shown.
        q.NextBut.performClick();
        assertSame(review, ShadowDialog.getLatestDialog());
        assertNotNull(app.loader);
    }

    @Test
    public void aLikeRaisesTheRatingOnTheServerOncePerAnswer() throws Exception {
        GetQuestion q = openLevel(Robolectric.buildActivity(MainActivity_new.class).setup().get(), 11);
        // This is question 404's rating on the server before the like.
        int before = field("JSonGetArrQuestion?lvl=11", 404, "Rating");
        q.ABut.performClick();
        // The like shows the raised rating at once and disables the button, so this answer cannot
        // send a second like.
        q.imageButtonLike.performClick();
        assertEquals(String.valueOf(before + 1), q.textViewRating.getText().toString());
        assertFalse(q.imageButtonLike.isEnabled());
        waitFor(() -> field("JSonGetArrQuestion?lvl=11", 404, "Rating") == before + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the like's fade-out ends

        // On the next question, once answered, the like is enabled again and the rating is fully
        // opaque, so the previous like's fade does not carry over.
        q.NextBut.performClick();
        q.BBut.performClick();
        assertTrue(q.imageButtonLike.isEnabled());
        assertEquals(1f, q.textViewRating.getAlpha(), 0f);
    }

    @Test
    public void aQuestionScreenClosedWhileLoadingStopsWaitingForTheQuestions() throws Exception {
        // lvl is set directly because this screen is built without the menu's intent.
        app.lvl = 11;
        ActivityController<GetQuestion> screen = Robolectric.buildActivity(GetQuestion.class).setup();
        screen.pause().stop().destroy(); // rotated or closed by the system, not by Back
        // Waits for the load started at creation to finish, then runs a second of looper time so
        // that any delivery to the closed screen would have happened.
        waitFor(() -> app.load_question_is_complete);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen.get().ABut.isEnabled()); // no question was put on the closed screen
    }

    @Test
    public void commentsShowInOrderRefuseAnEmptyOneAndTakeANewOneAndLikes() throws Exception {
        // One comment short of NEED_COMMENTS_FOR_1_LVL, so the first accepted comment below grants
        // comments level 1. The empty one must leave the count unchanged.
        app.count_comments = app.NEED_COMMENTS_FOR_1_LVL - 1;
        // This is the rating of comment 402 under question 406, the comment liked below through
        // the list's first row.
        int likes = field("GetComments?idQuest=406", 402, "Rating");
        GetQuestion q = openLevel(Robolectric.buildActivity(MainActivity_new.class).setup().get(), 9);
        // Question 406's three comments are counted asynchronously, so the test waits for the
        // count before answering.
        waitFor(() -> app.commentsCount == 3);
        q.ABut.performClick();
        assertEquals("3", q.textViewCommentCount.getText().toString());
        q.imageButtonComment.performClick();
        // Comments is built from the intent the comment button started. Its adapter is set only
        // once the list arrives, hence the wait.
        Comments c = Robolectric.buildActivity(Comments.class, shadowOf(q).getNextStartedActivity()).setup().get();
        waitFor(() -> c.imagesAdapterComent != null);
        assertEquals(List.of("easy", "too hard", "why not"), commentTexts(c));

        c.buttonComment.performClick();
        assertEquals(app.getString(R.string.addComment_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(app.NEED_COMMENTS_FOR_1_LVL - 1, app.count_comments);
        // The new comment is appended to the adapter's list at once and counts towards the
        // achievement. The server receives it asynchronously.
        c.editTextTextComment.setText("me too");
        c.buttonComment.performClick();
        assertEquals(List.of("easy", "too hard", "why not", "me too"), commentTexts(c));
        assertEquals(View.VISIBLE, c.achieveMessageLayout.getVisibility());
        assertEquals(1, app.ach_comments_lvl);
        waitFor(() -> serverReply("GetComments?idQuest=406").contains("\"me too\""));

        // Idling lets the RecyclerView lay out, so a holder exists at position 0.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = c.findViewById(R.id.rvPlayers);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageButtonLike).performClick();
        waitFor(() -> field("GetComments?idQuest=406", 402, "Rating") == likes + 1);
        ImagesAdapterComent.MyViewHolder liked = (ImagesAdapterComent.MyViewHolder) list.findViewHolderForAdapterPosition(0);
        // Rebinding the liked holder to position 1 must clear the liked state: the button enabled
        // again and the rating opaque.
        c.imagesAdapterComent.bindViewHolder(liked, 1); // the row recycled for another comment
        assertTrue(liked.imageButtonLike.isEnabled());
        assertEquals(1f, liked.textViewRating.getAlpha(), 0f);
    }

    @Test
    public void topAndPlayersLevelsOpenAtTheirAnswerCountsFromTheirOwnLists() throws Exception {
        // 3 answers meet need_lvluser 3 but not need_lvltop 4. The top level is refused with a
        // dialog naming 4 and no activity starts, while the players' level opens with a notice.
        app.questionCount = 3; // need_lvluser 3, need_lvltop 4
        app.saveNick("Tester");
        MainActivity_new menu = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        menu.button_top.performClick();
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.NeedQestsetMessage4) + " 4 " + app.getString(R.string.NeedQestsetMessage2),
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(menu).getNextStartedActivity());

        menu.button_lvlUser.performClick();
        GetQuestion users = Robolectric.buildActivity(GetQuestion.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.UserQestsetMessage3),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        // The players' level is expected to hold ids 10, 11 and 12, each with an author id. The
        // first question's author is shown on nameUserButt after answering.
        waitFor(() -> users.ABut.isEnabled());
        assertTrue(ids().containsAll(List.of(10, 11, 12)));
        for (ArrQuestion question : app.arrQuestion) assertFalse(question.get_user_id().isEmpty());
        String author = app.arrQuestion.get(0).get_userName();
        users.ABut.performClick();
        assertEquals(View.VISIBLE, users.nameUserButt.getVisibility());
        assertEquals(author, users.nameUserButt.getText().toString());
        String authorId = app.arrQuestion.get(0).get_user_id();
        users.nameUserButt.performClick(); // the author's page, with their questions
        UserPage page = UserPageTest.openPage(shadowOf(users).getNextStartedActivity());
        assertEquals(author, UserPageTest.text(page.textViewNamePage));
        // The author's page lists as many questions as the server returns for that author id.
        assertEquals(UserPageTest.questions(authorId).length(), page.imagesAdapterQuestions.getItemCount());

        // At 4 answers the top level opens as well.
        app.questionCount = 4;
        MainActivity_new again = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        again.button_top.performClick();
        GetQuestion top = Robolectric.buildActivity(GetQuestion.class, shadowOf(again).getNextStartedActivity()).setup().get();
        waitFor(() -> top.ABut.isEnabled());
        assertTrue(ids().containsAll(List.of(2, 4))); // of levels 1 and 2, rated from top_rating 3
        assertFalse(ids().contains(3));
    }

    /** Taps the level in the menu's list and opens the question screen it starts, loaded. */
    private static GetQuestion openLevel(MainActivity_new menu, int level) throws Exception {
        // A linear search for the level's row position; the level must be in productArrCAT.
        int position = 0;
        while (menu.productArrCAT.get(position).getId() != level) position++;
        RecyclerView levels = menu.findViewById(R.id.rvPlayers);
        // RecyclerView only has holders for laid-out rows, so the row is scrolled into view and
        // the looper idled before its holder is looked up.
        levels.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        levels.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sometext).performClick();
        GetQuestion q = Robolectric.buildActivity(GetQuestion.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // An enabled A button is taken as the sign that the questions are loaded.
        waitFor(() -> q.ABut.isEnabled());
        return q;
    }

    private List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (ArrQuestion question : app.arrQuestion) ids.add(question.get_Id());
        return ids;
    }

    private static List<String> texts(TextView... views) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views) texts.add(view.getText().toString());
        return texts;
    }

    private static List<String> commentTexts(Comments c) {
        List<String> texts = new ArrayList<>();
        for (ArrComments comment : c.imagesAdapterComent.productArr) texts.add(comment.getText());
        return texts;
    }

    /** A number of the row with this id in the stand-in server's reply to the query, or -1. */
    private static int field(String query, int id, String key) {
        // getInt throws JSONException when the key is missing or not a number, and that is
        // rethrown as IllegalStateException.
        try {
            JSONArray rows = new JSONArray(serverReply(query));
            for (int i = 0; i < rows.length(); i++) {
                if (rows.getJSONObject(i).getInt("id") == id) return rows.getJSONObject(i).getInt(key);
            }
            return -1;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
