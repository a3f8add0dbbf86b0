/*
 * Binds a list of ArrUseID entries to level rows, one row per entry. The id decides whether the
 * new-category label and the santa image show. A tap stores that id in MyApplication.lvl and asks
 * the hosting MainActivity_new to open the level. The list is held by reference, not copied.
 */
package com.game.wyr_full;

import static android.content.ContentValues.TAG;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder> {
    public int id_2;
    /**
     * setList replaces this with the caller's list object itself, so later changes made through
     * the holder methods also change the caller's list.
     */
    public List<ArrUseID> productArr = new ArrayList<>();

    /**
     * Redraws every row, since notifyDataSetChanged gives no per-row change information.
     */
    public void setList(ArrayList<ArrUseID> arr) {
        this.productArr = arr;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ArrUseID textall = productArr.get(position);

        // Ids above 10 show the new-category label. Id 15 additionally shows the santa image. A
        // recycled row first drops what its previous level showed.
        holder.new_cat.setVisibility(View.INVISIBLE);
        holder.imageView.setVisibility(View.GONE);
        if (textall.getId() > 10) {
            holder.new_cat.setVisibility(View.VISIBLE);
            if (textall.getId() == 15) {
                holder.imageView.setBackgroundResource(R.drawable.santa);
                holder.imageView.setVisibility(View.VISIBLE);
            }
        }



        // A row whose text is null shows a fixed placeholder instead of being left blank.
        if (textall.add_text != null) {
            holder.text1.setText(textall.getText());
        } else {
            holder.text1.setText("какой то текст 1");
        }

        // The tap handler casts the row's context to MainActivity_new, so the adapter works only
        // inside that activity; elsewhere the cast throws ClassCastException. The id is stored in
        // myApplication.lvl before OpenLevel is called.
        holder.text1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity_new) holder.itemView.getContext()).myApplication.lvl = textall.getId();
                        ((MainActivity_new) holder.itemView.getContext()).myApplication.PlaySoundOpenLevel();
                        ((MainActivity_new) holder.itemView.getContext()).OpenLevel();
                        Log.d(TAG, "@server@  imagesAdapter openLevel = " + textall.getId());
                    }
                });

    }

    @Override
    public int getItemCount() {
        return productArr.size();
    }

    /**
     * Looks up the row's views once per inflated row so that binds can reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView text1;
        public ImageButton deletePlayerButton;
        public LinearLayout playerLayout;
        public ImageView imageView;
        public TextView new_cat;

        public MyViewHolder(View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.sometext);
            imageView = itemView.findViewById(R.id.imageViewArrow);
            playerLayout = itemView.findViewById(R.id.playerLayout);
            new_cat = itemView.findViewById(R.id.new_cat);

            // Each new row starts without the label until onBindViewHolder decides on it.
            new_cat.setVisibility(View.INVISIBLE);

        }


        /**
         * These act on the outer adapter's list and redraw everything: setItems appends,
         * clearItems empties it and RecreateItems only redraws.
         */
        public void setItems(Collection<ArrUseID> arr) {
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
