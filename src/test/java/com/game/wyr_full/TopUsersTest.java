package com.game.wyr_full;

import static com.game.wyr_full.UserPageTest.openPage;
import static com.game.wyr_full.UserPageTest.row;
import static com.game.wyr_full.UserPageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.ToIntFunction;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 11: the top users, in the saved sort order, each opening that user's page. */
public class TopUsersTest extends AppTest {

    @Test
    public void topUsersFollowTheSavedSortAndOpenTheUsersPages() throws Exception {
        app.saveSortMethodUsers(1);         // by likes
        MainActivity_new menu = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        menu.buttom_top_users.performClick();
        TopUsers top = Robolectric.buildActivity(TopUsers.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        waitFor(() -> top.imagesAdapterTopUsers != null);
        RecyclerView list = top.findViewById(R.id.rvPlayers);
        RadioGroup sort = top.findViewById(R.id.radioGroupSortUsers);
        assertEquals(R.id.radioButtonLike, sort.getCheckedRadioButtonId());
        // the server sends them by answers; Olga of game-data.tsv has the likes of her questions
        assertDescending(top.imagesAdapterTopUsers.arrTopUsers, u -> u.likes);
        assertEquals(top.imagesAdapterTopUsers.arrTopUsers.get(0).getName(), text(row(list, 0).findViewById(R.id.textViewNick)));
        ImagesAdapterTopUsers.MyViewHolder recycled = top.imagesAdapterTopUsers.createViewHolder(list, 0);
        top.imagesAdapterTopUsers.bindViewHolder(recycled, 0); // the most liked
        int last = top.imagesAdapterTopUsers.getItemCount() - 1;
        assertEquals(0, (int) top.imagesAdapterTopUsers.arrTopUsers.get(last).likes);
        top.imagesAdapterTopUsers.bindViewHolder(recycled, last); // the same row for one without likes
        assertEquals("", text(recycled.textViewLikes));

        ((RadioButton) top.findViewById(R.id.radioButtonAnswers)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertDescending(top.imagesAdapterTopUsers.arrTopUsers, u -> u.answers);
        assertEquals(2, app.getSharedPreferences("sPref_SortMethodUsers", 0).getInt("sPref_SortMethodUsers", 0));

        UserPage olga = openUser(top, list, "user-olga");
        assertEquals("Olga", text(olga.textViewNamePage));
        assertEquals(View.INVISIBLE, olga.imageButtonAddQuestion.getVisibility());
        assertEquals(UserPageTest.questions("user-olga").length(), olga.imagesAdapterQuestions.getItemCount());
        assertTrue(olga.imagesAdapterQuestions.getItemCount() > 0);
        assertEquals(View.INVISIBLE, olga.textViewNoQuestion.getVisibility());

        UserPage nina = openUser(top, list, "user-nina5");
        assertEquals(0, nina.imagesAdapterQuestions.getItemCount());
        assertEquals(View.VISIBLE, nina.textViewNoQuestion.getVisibility());
    }

    private static UserPage openUser(TopUsers top, RecyclerView list, String userId) throws Exception {
        List<ArrTopUsers> users = top.imagesAdapterTopUsers.arrTopUsers;
        int position = 0;
        while (!users.get(position).getUserId().equals(userId)) position++;
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        row(list, position).findViewById(R.id.playerLayout).performClick();
        assertEquals(userId, ((MyApplication) top.getApplication()).user_page_id);
        return openPage(shadowOf(top).getNextStartedActivity());
    }

    private static void assertDescending(List<ArrTopUsers> users, ToIntFunction<ArrTopUsers> key) {
        for (int i = 1; i < users.size(); i++) {
            assertTrue(key.applyAsInt(users.get(i - 1)) >= key.applyAsInt(users.get(i)));
        }
    }
}
