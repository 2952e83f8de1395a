/*
 * A dialog whose only content is a list of gifts, one row per gift with its title and coin count.
 * setData replaces the list and marks which gift is selected by its id. A tap moves the selection
 * to the tapped gift, reports it to the listener if one is set, and closes the dialog.
 */
package com.evsalia.secretchat.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evsalia.secretchat.bean.response.GiftListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists gifts with their prices; a tap selects that gift and tells the callback.
 */
public final class GiftListDialog extends Dialog {
    private final ListView listView;
    private List<GiftListResponse> gifts = new ArrayList<>();
    private Callback listener;

    public interface Callback {
        void onGiftSelected(GiftListResponse gift);
    }

    public GiftListDialog(Context context) {
        super(context);
        listView = new ListView(context);
        setContentView(listView);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Every flag is cleared first, so only the tapped gift stays selected, whatever
            // setData marked before.
            for (GiftListResponse gift : gifts) {
                gift.setSelected(false);
            }
            gifts.get(position).setSelected(true);
            if (listener != null) {
                listener.onGiftSelected(gifts.get(position));
            }
            dismiss();
        });
    }

    public void setData(List<GiftListResponse> gifts, String selectedGiftId) {
        this.gifts = gifts;
        List<String> rows = new ArrayList<>();
        for (GiftListResponse gift : gifts) {
            // A null id, or one that matches no gift, leaves every gift unselected.
            gift.setSelected(gift.getId().equals(selectedGiftId));
            rows.add(gift.getTitle() + "  " + gift.getCoins());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }
}
