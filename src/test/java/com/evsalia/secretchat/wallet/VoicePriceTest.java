/*
 * Checks the voice price screen for user 2001. It loads the allowed range and the current price,
 * saves a price within 10 to 200 coins per minute to the server user, and refuses one outside that
 * range while keeping the stored price.
 */
package com.evsalia.secretchat.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.view.activity.wallet.VoicePriceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The voice price scope and changing the price.
 */
public class VoicePriceTest extends WalletAppTest {

    @Test
    public void priceInsideTheScopeIsSavedOutsideRefused() throws Exception {
        JsonObject me = login("2001", 0);
        VoicePriceActivity screen = Robolectric.buildActivity(VoicePriceActivity.class).setup().get();
        TextView scope = screen.findViewById(R.id.voice_scope);
        TextView status = screen.findViewById(R.id.voice_status);
        // user() adds no voicePrice, so the current 30 shown does not come from the seeded user.
        await(() -> text(scope).equals("可选10–200金币/分钟，当前30金币/分钟"));

        ((EditText) screen.findViewById(R.id.voice_price)).setText("50");
        screen.findViewById(R.id.voice_save).performClick();
        await(() -> text(scope).equals("可选10–200金币/分钟，当前50金币/分钟"));
        assertEquals("已保存", text(status));
        assertEquals(50, me.get("voicePrice").getAsInt());

        ((EditText) screen.findViewById(R.id.voice_price)).setText("500");
        // 500 is above 200, so the status shows the range error and the server user keeps 50.
        screen.findViewById(R.id.voice_save).performClick();
        await(() -> text(status).equals("价格需在10到200金币之间"));
        assertEquals(50, me.get("voicePrice").getAsInt());
    }
}
