/*
 * Shows a ranked list of top users in a RecyclerView, one row per ArrTopUsers entry, inflated from
 * text_item_top_users. onBindViewHolder fills each row with the name, a rank taken from the row
 * position, the answer count, likes and two achievement badges tinted by level. Rows are recycled,
 * so every bind sets each view in every branch. Tapping a row asks the hosting TopUsers screen to
 * stop its finger animation and then open that user's page.
 */
package com.game.wyr_full;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ImagesAdapterTopUsers extends RecyclerView.Adapter<ImagesAdapterTopUsers.MyViewHolder> {
    /**
     * Backing data for the rows; getItemCount and onBindViewHolder read it, and setList swaps in a
     * new list object.
     */
    public List<ArrTopUsers> arrTopUsers = new ArrayList<>();

    /**
     * Not static, so the helpers below reach the enclosing adapter's list and notifyDataSetChanged
     * even though they are called on a holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout playerLayout;

        public ImageView imageCrown;
        public ImageView imageComment;
        public ImageView imageAddQuest;
        public TextView user_rang;
        public TextView user_name;
        public TextView answers;
        public TextView textViewLikes;

        /**
         * Looks up each child view by id once per inflated row, so later binds reuse them.
         */
        public MyViewHolder(View iv) {
            super(iv);

            playerLayout = iv.findViewById(R.id.playerLayout);

            imageCrown = iv.findViewById(R.id.imageCrown);
            imageComment = iv.findViewById(R.id.imageComment);
            imageAddQuest = iv.findViewById(R.id.imageAddQuest);
            user_rang = iv.findViewById(R.id.textViewRang);
            user_name = iv.findViewById(R.id.textViewNick);
            answers = iv.findViewById(R.id.textViewAnswers);
            textViewLikes = iv.findViewById(R.id.textViewLikes);

        }

        /**
         * Appends to the current list instead of replacing it, then redraws all rows.
         */
        public void setItems(Collection<ArrTopUsers> d) {
            arrTopUsers.addAll(d);
            notifyDataSetChanged();
        }

        public void clearItems(){
            arrTopUsers.clear();
            notifyDataSetChanged();
        }
        /**
         * Changes no data and only forces every visible row to bind again.
         */
        public void RecreateItems(){
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes made through that reference show up
     * after the next refresh.
     */
    public void setList(ArrayList<ArrTopUsers> arrTopUsersList){

        arrTopUsers = arrTopUsersList;
        notifyDataSetChanged();
    }

    @Override
    public ImagesAdapterTopUsers.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_item_top_users, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Final so the click listener below can capture this row's user.
        final ArrTopUsers player = arrTopUsers.get(position);

        if (player.getName() != null){
            holder.user_name.setText(player.getName());
        }else{
            holder.user_name.setText("user_name?");
        }
        // Rank is position plus one, so the first entry at position 0 shows "1".
        holder.user_rang.setText(""+(position+1));

        if (player.getAnswers() != null){
            holder.answers.setText(""+player.getAnswers());
        }else{
            holder.answers.setText("333");
        }

        // The first ten places get a gold frame, the rest a blue one
        if (position > 9){
            holder.user_rang.setBackgroundResource(R.drawable.blue_frame);
        }else{
            holder.user_rang.setBackgroundResource(R.drawable.gold_frame);
        }

        // Levels 1, 2 and 3 give bronze, silver and gold; any other level clears the tint, so a
        // recycled row does not keep a badge colour from its previous user.
        if (player.getAchieveCommentLvl() == 1){
            int colBronze = ContextCompat.getColor(holder.itemView.getContext(), R.color.bronze);
            holder.imageComment.setBackgroundTintList(ColorStateList.valueOf(colBronze));
        }else if (player.getAchieveCommentLvl() == 2){
            int colSilver = ContextCompat.getColor(holder.itemView.getContext(), R.color.silver);
            holder.imageComment.setBackgroundTintList(ColorStateList.valueOf(colSilver));
        }else if (player.getAchieveCommentLvl() == 3){
            int colGold = ContextCompat.getColor(holder.itemView.getContext(), R.color.gold);
            holder.imageComment.setBackgroundTintList(ColorStateList.valueOf(colGold));
        }else{
            holder.imageComment.setBackgroundTintList(null);
        }

        if (player.getAchieveQuestionLvl() == 1){
            int colBronze = ContextCompat.getColor(holder.itemView.getContext(), R.color.bronze);
            holder.imageAddQuest.setBackgroundTintList(ColorStateList.valueOf(colBronze));
        }else if (player.getAchieveQuestionLvl() == 2){
            int colSilver = ContextCompat.getColor(holder.itemView.getContext(), R.color.silver);
            holder.imageAddQuest.setBackgroundTintList(ColorStateList.valueOf(colSilver));
        }else if (player.getAchieveQuestionLvl() == 3){
            int colGold = ContextCompat.getColor(holder.itemView.getContext(), R.color.gold);
            holder.imageAddQuest.setBackgroundTintList(ColorStateList.valueOf(colGold));
        }else{
            holder.imageAddQuest.setBackgroundTintList(null);
        }

        // A count of zero or less shows empty text, which also clears the old value in a recycled
        // row.
        if (player.getLikes() > 0){
            holder.textViewLikes.setText(""+player.getLikes());
        }else{
            holder.textViewLikes.setText("");
        }

        // A new listener is set on each bind so the click always refers to the user now in this
        // row.
        holder.playerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ((TopUsers)holder.itemView.getContext()).StopFingerAnim();

                ((TopUsers)holder.itemView.getContext()).openPageUser(player.getUserId(), player.getName());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Size of the current list, whichever object setList last assigned.
        return arrTopUsers.size();
    }

}
