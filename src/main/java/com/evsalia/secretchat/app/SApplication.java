/*
 * Configures the app at startup. A static block sets SmartRefreshLayout's default header and
 * footer factories when the class loads. onCreate runs setup only when isMainProcess() is true: it
 * restores the saved user, then initialises RongIM, registers the custom message types and
 * providers, wires ImManager as the listener and connects. It then sets up Bugly crash reporting,
 * a global RxJava error handler, the nine-grid image loader, an HTTP response cache and the sound
 * pool. getKey fetches a key from SSUtils once and caches it on the instance.
 */
package com.evsalia.secretchat.app;

import android.app.Activity;
import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.widget.ImageView;

import com.comm.lib.base.BaseApplication;
import com.comm.lib.utils.ProcessUtils;
import com.comm.lib.utils.RefreshTimeFormat;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.im.AnimationManager;
import com.evsalia.secretchat.im.ImManager;
import com.evsalia.secretchat.im.ImageLoader;
import com.evsalia.secretchat.im.SoundManager;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.message.CallMessageProvider;
import com.evsalia.secretchat.message.ClickableMsgProvider;
import com.evsalia.secretchat.message.ExtraMessageProvider;
import com.evsalia.secretchat.message.GiftMessageProvider;
import com.evsalia.secretchat.message.QaMessageProvider;
import com.evsalia.secretchat.message.VideoMessageProvider;
import com.evsalia.secretchat.message.content.CallMessage;
import com.evsalia.secretchat.message.content.ClearHistoryMessage;
import com.evsalia.secretchat.message.content.ClickableMsg;
import com.evsalia.secretchat.message.content.GiftMessage;
import com.evsalia.secretchat.message.content.PayMessage;
import com.evsalia.secretchat.message.content.QaMessage;
import com.evsalia.secretchat.message.content.VideoMessage;
import com.evsalia.secretchat.utils.AppHelper;
import com.evsalia.secretchat.view.widget.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tmyl.aesjni.SSUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.rong.imkit.RongIM;

import java.io.File;
import java.io.IOException;

public class SApplication extends BaseApplication {

    static {
        // Runs once, when the class loads and before onCreate, so AppCompat views can use vector
        // drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // These factories are static settings of SmartRefreshLayout, used for refresh layouts
        // created later that do not supply their own header or footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return createRefreshHeader(context, layout);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return createRefreshFooter(context, layout);
        });
    }

    private static com.scwang.smartrefresh.layout.api.RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // RefreshTimeFormat builds the header's time label from this pattern, with %s taking the
        // time.
        return new com.scwang.smartrefresh.layout.header.ClassicsHeader(context).setTimeFormat(new RefreshTimeFormat("更新于 %s"));
    }

    private static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new com.scwang.smartrefresh.layout.footer.ClassicsFooter(context).xj();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Android calls onCreate in each process of the app. When isMainProcess() is false, the
        // method returns right after super.onCreate and skips all setup below.
        if (!isMainProcess()) return;

        UserManager userHelper = UserManager.Holder.getInstance();
        String userJson = com.comm.lib.storage.Prefs.Holder.getInstance().getString("USER", null);
        // If nothing is saved under "USER", userInfo keeps whatever value UserManager already
        // holds.
        if (userJson != null) {
            userHelper.userInfo = userHelper.gson.fromJson(userJson, UserInfoBean.class);
        }

        ImManager imManager = ImManager.getInstance();
        // init has to come before every other RongIM call below, including the registrations and
        // connect().
        RongIM.init(this, "YOUR_RONGCLOUD_APP_KEY");
        // Each custom content class is paired with the provider that renders it.
        // ExtraMessageProvider is registered without a type, and PayMessage and
        // ClearHistoryMessage get types but no provider here.
        RongIM.registerMessageType(GiftMessage.class);
        RongIM.registerMessageTemplate(new GiftMessageProvider());
        RongIM.registerMessageType(ClickableMsg.class);
        RongIM.registerMessageTemplate(new ClickableMsgProvider());
        RongIM.registerMessageType(VideoMessage.class);
        RongIM.registerMessageTemplate(new VideoMessageProvider());
        RongIM.registerMessageType(QaMessage.class);
        RongIM.registerMessageTemplate(new QaMessageProvider());
        RongIM.registerMessageType(CallMessage.class);
        RongIM.registerMessageTemplate(new CallMessageProvider());
        RongIM.registerMessageTemplate(new ExtraMessageProvider());
        RongIM.registerMessageType(PayMessage.class);
        RongIM.registerMessageType(ClearHistoryMessage.class);
        RongIM.setConversationListBehaviorListener(imManager);
        RongIM.setConnectionStatusListener(imManager);
        // The same ImManager instance serves as every listener here; true asks RongIM to cache the
        // user info it supplies.
        RongIM.setUserInfoProvider(imManager, true);
        RongIM.getInstance().enableUnreadMessageIcon(true);
        RongIM.getInstance().enableNewComingMessageIcon(true);
        RongIM.getInstance().setConversationClickListener(imManager);
        ImManager.replaceDefaultExtensionModule();
        imManager.connect();

        // setup Bugly
        CrashReport.setAppVersion(this, "4.2.0");
        CrashReport.setAppChannel(this, "530a6");
        String packageName = getPackageName();
        String processName = ProcessUtils.getProcessName(android.os.Process.myPid());
        // only report crashes from the main process (or when the process name is unknown)
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // false turns off Bugly's debug mode, and the strategy passed in limits uploads as set
        // just above.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        // With a global handler set, RxJava errors that cannot reach any subscriber go to
        // logRxError. Without it they would go to the thread's uncaught-exception handler and
        // crash the app.
        Consumer<Throwable> errorConsumer = SApplication::logRxError;
        RxJavaPlugins.setErrorHandler(errorConsumer);

        NineGridView.setImageLoader(new NineGridImageLoader());

        AppHelper.init(this);

        // Called only to create the AnimationManager singleton during startup; the result is
        // discarded.
        AnimationManager.Holder.getInstance();

        try {
            // HttpResponseCache.install makes this the default cache for HttpURLConnection. It
            // sits in an "http" folder of the cache directory and is capped at 128 × 1024 × 1024 =
            // 134,217,728 bytes.
            File httpCacheDir = new File(com.comm.lib.util.FileUtils.getCacheDir(this).getAbsolutePath(), "http");
            long httpCacheSize = 128 * 1024 * 1024; // 128 MiB
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Soundpool
        SoundManager soundManager = SoundManager.Holder.getInstance();
        if (soundManager.parentManager == null) {
            soundManager.parentManager = new SoundManager();
        }
        // Preloads the outgoing ring into the shared SoundPool with priority 1; the returned sound
        // id is not kept.
        soundManager.soundPool.load(this, R.raw.voip_outgoing_ring, 1);
    }

    /**
     * Prints the stack trace and returns normally, so every error routed here is dropped.
     */
    private static void logRxError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    private String key;

    /**
     * Computes the key on first use and returns the cached value afterwards. If getSecureKey
     * yields null, the next call tries again.
     */
    public final String getKey() {
        if (key == null) {
            key = SSUtils.getSecureKey(this);
        }
        return key;
    }

    final class NineGridImageLoader implements NineGridView.ImageLoader {
        @Override
        public final void displayImage(ImageView imageView, String url) {
            // Each image NineGridView passes here is loaded center-cropped, with a placeholder.
            ImageLoader.loadCenterCropWithPlaceholder(url, imageView);
        }
    }
}
