/*
 * RecyclerView adapter for a keypad whose cells come from item_key_board, each with a key TextView
 * and a delete layout. Taps on either are forwarded to the listener with the holder's current
 * adapter position. Binding is chosen by position: 9 gets the selector_item_del background, 11
 * shows the delete layout in place of text, and the rest show their key text.
 */
package com.comm.lib.view.widgets.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.comm.lib.R;

import java.util.List;

public final class KeyAdapter extends RecyclerView.Adapter {

    /**
     * Set through KeyboardView.setOnKeyBoardClickListener; while null, taps are ignored.
     */
    OnKeyBoardClickListener listener;
    private Context context;
    private List<String> keys;

    public KeyAdapter(Context context, List<String> keys) {
        this.context = context;
        this.keys = keys;
    }

    @Override
    public int getItemCount() {
        return keys == null ? 0 : keys.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_key_board, parent, false);
        // The click handlers read the holder's position at click time, because a holder is rebound
        // to other positions as it is recycled.
        final KeyViewHolder viewHolder = new KeyViewHolder(convertView);
        viewHolder.keyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener !=null){
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while adapter
                    // updates are pending.
                    listener.onKeyClick(view, viewHolder.getAdapterPosition());
                }
            }
        });

        viewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener !=null){
                    listener.onDeleteClick(view, viewHolder.getAdapterPosition());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KeyViewHolder viewHolder = (KeyViewHolder) holder;
        // Fixed positions assume the 12-key list built by KeyboardView, where index 9 is "." and
        // 11 is the empty delete cell.
        if (position == 9) {
            viewHolder.keyText.setText(keys.get(position));
            viewHolder.keyText.setBackgroundResource(R.drawable.selector_item_del);
        } else if (position == 11) {
            viewHolder.deleteLayout.setVisibility(View.VISIBLE);
            viewHolder.keyText.setVisibility(View.GONE);
        }else {
            viewHolder.keyText.setText(keys.get(position));
        }
    }


    final class KeyViewHolder extends RecyclerView.ViewHolder {
        private View convertView;
        public TextView keyText;
        public RelativeLayout deleteLayout;

        /**
         * Both child views are looked up once per holder, not once per bind.
         */
        public KeyViewHolder(View convertView) {
            super(convertView);
            this.convertView = convertView;
            keyText = convertView.findViewById(R.id.tv_key);
            deleteLayout = convertView.findViewById(R.id.rl_del);
        }
    }

    /**
     * Told the adapter position of the tapped key; the key's text is KeyboardView.getDatas().get(position).
     */
    public interface OnKeyBoardClickListener {
        void onKeyClick(View view, int position);

        /**
         * Fired from the delete layout, which is only made visible at position 11.
         */
        void onDeleteClick(View view, int position);
    }



}
