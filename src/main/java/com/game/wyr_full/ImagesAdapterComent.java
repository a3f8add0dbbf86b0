/*
 * Binds comments to rows showing the text, author nick and rating, each with a like button. A like
 * sends a +1 rating through MyApplication of the hosting Comments activity, plays a sound, fades
 * the button and the rating out over 2 seconds, disables the button and shows the raised count.
 * The list is the one the activity keeps sorted in MyApplication.
 */
package com.game.wyr_full;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ImagesAdapterComent extends RecyclerView.Adapter<ImagesAdapterComent.MyViewHolder> {
    public List<ArrComments> productArr = new ArrayList<>();
    public int id_2;

    /**
     * Keeps the given list object itself; Comments passes myApplication.arrComments, so sorting
     * that list and calling this again redraws the rows in the new order.
     */
    public void setList(ArrayList<ArrComments> arr) {
        this.productArr = arr;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_item_coment, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ArrComments textall = productArr.get(position);

       // A null text, rating or nick each gets its own fixed fallback, so a partial comment still
       // shows a complete row.
       if (textall.getText() != null) holder.text1.setText(textall.getText());
       else holder.text1.setText("комментарий" );


        // A negative rating is shown as 0, so a rating of -3 displays "0"; a null rating also
        // shows "0".
        if (textall.add_rating != null) holder.textViewRating.setText("" + Math.max(textall.get_Rating(), 0));
        else holder.textViewRating.setText("0" );
        if (textall.add_name != null) holder.textViewNick.setText(textall.getName());
        else  holder.textViewNick.setText("игрок" );

        // A recycled row may still show the like of its previous comment.
        holder.imageButtonLike.setEnabled(true);
        holder.imageButtonLike.setAlpha(1f);
        holder.textViewRating.setAlpha(1f);

        // Context is cast to Comments, so the adapter works only inside that activity.
        holder.imageButtonLike.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Comments) holder.itemView.getContext()).myApplication.SendCommentRating(textall.getId_coment(), 1);
                        ((Comments) holder.itemView.getContext()).myApplication.PlaySoundLike();

                        // Both views fade from fully visible to invisible over 2000 ms; the next
                        // bind of this row makes them visible again.
                        ObjectAnimator animLike = ObjectAnimator.ofFloat(holder.imageButtonLike, View.ALPHA, 1f, 0f);
                        animLike.setDuration(2000);
                        animLike.start();
                        ObjectAnimator animRating = ObjectAnimator.ofFloat(holder.textViewRating, View.ALPHA, 1f, 0f);
                        animRating.setDuration(2000);
                        animRating.start();

                        // Disabling the button stops a second like on this row until it is bound
                        // again.
                        holder.imageButtonLike.setEnabled(false);
                        // Shows the stored rating plus one without changing the comment object: a
                        // rating of 4 displays "5".
                        holder.textViewRating.setText(  "" + (textall.get_Rating() + 1 ) );
                    }
                });


    }

    @Override
    public int getItemCount() {
        return productArr.size();
    }

    /**
     * Finds the row's views once when the row is inflated, so later binds do not search again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageButton imageButtonLike;
        public TextView text1;
        public TextView textViewRating;
        public TextView textViewNick;

        public ConstraintLayout playerLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageButtonLike = itemView.findViewById(R.id.imageButtonLike);
            text1 = itemView.findViewById(R.id.sometext);
            textViewRating = itemView.findViewById(R.id.textViewRating);
            playerLayout = itemView.findViewById(R.id.playerLayout);
            textViewNick = itemView.findViewById(R.id.textViewNick);

        }

        /**
         * These change the adapter's list, which is the shared list given to setList, and then
         * redraw every row.
         */
        public void setItems(Collection<ArrComments> arr) {
            productArr.addAll(arr);
            notifyDataSetChanged();
        }

        public void clearItems() {
            productArr.clear();
            notifyDataSetChanged();
        }

        public void RecreateItems() {

            notifyDataSetChanged();
        }
    }
}
