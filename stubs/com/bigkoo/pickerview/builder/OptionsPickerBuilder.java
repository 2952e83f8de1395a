// Stand-in for Android-PickerView's builder.OptionsPickerBuilder (the library is not served by any
// registry).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public final class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    // kn, ko and km are style setters (colours and text size) whose constant arguments the app's build
    // folded away; the values are lost, so the stand-in keeps its own look.
    public OptionsPickerBuilder kn() {
        return this;
    }

    public OptionsPickerBuilder ko() {
        return this;
    }

    public OptionsPickerBuilder km() {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, title, listener);
    }
}
