// Stand-in for Android-PickerView's builder.OptionsPickerBuilder (the library is not served by any
// registry), named as the app's build names it.
package com.bigkoo.a.b;

import android.content.Context;

import com.bigkoo.a.d.d_2;
import com.bigkoo.a.f.b_2;

public final class a_2 {
    private final Context context;
    private final d_2 listener;
    private String title;

    public a_2(Context context, d_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setTitleText */
    public a_2 ah(String title) {
        this.title = title;
        return this;
    }

    // kn, ko and km are style setters (colours and text size) whose constant arguments the app's build
    // folded away; the values are lost, so the stand-in keeps its own look.
    public a_2 kn() {
        return this;
    }

    public a_2 ko() {
        return this;
    }

    public a_2 km() {
        return this;
    }

    /** build */
    public <T> b_2<T> kp() {
        return new b_2<>(context, title, listener);
    }
}
