/*
 * Binds question pairs to rows showing two answer texts, an answered mark and a compact rating. A
 * tap stores the row position in the hosting UserPage's idQ and asks it to open that question.
 * getRating turns large ratings into thousands with a "K" suffix.
 */
package com.game.wyr_full;

import static android.content.ContentValues.TAG;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ImagesAdapterQuestions extends RecyclerView.Adapter<ImagesAdapterQuestions.MyViewHolder> {
    public int id_2;
    public List<ArrQuestion> arrQuestion = new ArrayList<>();

    /**
     * The adapter keeps the caller's list object itself and redraws every row.
     */
    public void setList(ArrayList<ArrQuestion> arr) {
        this.arrQuestion = arr;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ArrQuestion textall = arrQuestion.get(position);


        // Each answer text falls back to a fixed placeholder when it is null.
        if (textall.add_textA != null) {
            holder.textA.setText(textall.get_textA());
        } else {
            holder.textA.setText("some answer");
        }

        if (textall.add_textB != null) {
            holder.textB.setText(textall.get_textB());
        } else {
            holder.textB.setText("some answer");
        }

        // Any positive answered value shows the mark; zero or below hides it, which also clears it
        // on a recycled row.
        if (textall.answered > 0) {
           holder.imageViewAnswered.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewAnswered.setVisibility(View.INVISIBLE);
        }

        holder.textViewRating.setText(getRating(textall.getPositiveRating()));


        // Casts the context to UserPage, so the adapter works only there. It passes the position
        // fixed when this row was bound, which is stored in idQ before OpenQuestion runs.
        holder.LayoutQuestions.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((UserPage) holder.itemView.getContext()).idQ = position;
                        ((UserPage) holder.itemView.getContext()).OpenQuestion();
                    }
                });

    }
    /**
     * At 1000 and above the value is divided by 1000 and rounded half up: 1499 gives "1K", 1500
     * gives "2K" and 999 stays "999". Negative ratings are shown unchanged.
     */
    public String getRating(int rating)
    {
        String ratingTXT;
        if (rating > 999) {
            // Ratings of a thousand and more are shown in thousands
            ratingTXT = "" + Math.round(rating / 1000.0) + "K";
        } else {
            Log.d(TAG, "GET QUESTION" + "setRating = " + rating );
            ratingTXT = "" + rating;
        }

        return  ratingTXT;

    }

    @Override
    public int getItemCount() {
        return arrQuestion.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textA;
        public TextView textB;
        public TextView textViewRating;
        public ImageView imageViewAnswered;
        public ConstraintLayout LayoutQuestions;
        public ImageView imageButtonLike;

        public MyViewHolder(View itemView) {
            super(itemView);
            textA = itemView.findViewById(R.id.sometext);
            textB = itemView.findViewById(R.id.sometext2);
            LayoutQuestions = itemView.findViewById(R.id.LayoutQuestions);
            imageViewAnswered = itemView.findViewById(R.id.imageViewAnswered);
            textViewRating = itemView.findViewById(R.id.textViewRating);
            imageButtonLike = itemView.findViewById(R.id.imageButtonLike);
        }

        /**
         * These act on the outer adapter's list, which is the same object passed to setList, and
         * redraw all rows.
         */
        public void setItems(Collection<ArrQuestion> arr) {
            arrQuestion.addAll(arr);
            notifyDataSetChanged();
        }

        public void clearItems() {
            arrQuestion.clear();
            notifyDataSetChanged();
        }

        public void RecreateItems() {

            notifyDataSetChanged();
        }
    }
}
