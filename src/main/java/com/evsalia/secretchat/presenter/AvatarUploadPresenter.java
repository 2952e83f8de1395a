package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.bean.emums.DatingType;
import com.evsalia.secretchat.bean.request.GetDefaultBgPicRequest;
import com.evsalia.secretchat.bean.request.PublishDatingRequest;
import com.evsalia.secretchat.bean.request.RecommendThemeRequest;
import com.evsalia.secretchat.contract.ThemeContract;
import com.evsalia.secretchat.remote.UpdateRemote;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Publishing a dating: DatingPictureUploadObserver, DatingDefaultsObserver and DatingPublishObserver drive its view.
 */
public final class AvatarUploadPresenter extends BasePresenter<ThemeContract.View2, UpdateRemote> implements ThemeContract.Presenter {
    @Override
    public final UpdateRemote createModel() {
        return new UpdateRemote();
    }

    /**
     * Uploads the dating's picture to OSS with a fresh token; its key reaches the view through
     * showToast (DatingPictureUploadObserver).
     */
    public final void uploadPicture(File file) {
        this.model.getOssToken().compose(RxTransformers.schedulers((LifecycleProvider) getView()))
                .subscribe(new DatingPictureUploadObserver(this, file));
    }

    /**
     * The default background picture and the recommended themes of the dating type, together
     * (DatingDefaultsObserver).
     */
    public final void loadDefaults(DatingType type) {
        Observable.zip(this.model.sapi.getDefaultBgPic(new GetDefaultBgPicRequest(type)).compose(RxTransformers.schedulers((LifecycleProvider) getView())),
                this.model.sapi.getRecommendTheme(new RecommendThemeRequest(type)).compose(RxTransformers.schedulers((LifecycleProvider) getView())),
                (pic, themes) -> (List) Arrays.asList(pic, themes))
                .subscribe(new DatingDefaultsObserver(this));
    }

    /**
     * Publishes the dating (DatingPublishObserver: showEmpty once published).
     */
    public final void publishDating(PublishDatingRequest request) {
        this.model.sapi.publishDating(request).compose(RxTransformers.schedulers((LifecycleProvider) getView()))
                .subscribe(new DatingPublishObserver(this));
    }
}
