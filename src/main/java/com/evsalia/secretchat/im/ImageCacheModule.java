package com.evsalia.secretchat.im;

import android.content.Context;
import android.os.Environment;

import com.a.a.f_2;

public final class ImageCacheModule extends com.a.a.e.a_2 {
    String cacheDirName = "imgscache";

    @Override
    public boolean kO() {
        return false;
    }

    @Override
    public void a(Context context, f_2 builder) {
        // Mounted or non-removable external storage selects f; otherwise g. Both use the
        // "imgscache" directory name.
        if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            builder.apA = new com.a.a.c.b.b.f(context, cacheDirName);
        } else {
            builder.apA = new com.a.a.c.b.b.g(context, cacheDirName);
        }
    }

}
