/*
 * Gathers a dating's fields and publishes them through the presenter in one PublishDatingRequest.
 * Choosing a type asks the presenter for that type's defaults, which come back in showThemes as a
 * default picture and a theme list. A picked image is uploaded and its key arrives in showToast.
 * The place comes back from SearchPlaceActivity and the image from DatingViews's picker, both
 * through onActivityResult. showToast and showError post to the main thread because the upload
 * answers from OSS's thread.
 */
package com.evsalia.secretchat.view.activity.dating;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.emums.DatingType;
import com.evsalia.secretchat.bean.other.DatingTypeBean;
import com.evsalia.secretchat.bean.request.PublishDatingRequest;
import com.evsalia.secretchat.bean.response.SimpleThemeBean;
import com.evsalia.secretchat.contract.ThemeContract;
import com.evsalia.secretchat.presenter.AvatarUploadPresenter;
import com.evsalia.secretchat.view.widget.dialog.AppDialogs;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.IOException;
import java.util.List;

/**
 * Publish a dating: its type (which brings the default background picture and the recommended
 * themes), a theme, an own picture uploaded to OSS in place of the default one, the place (picked on
 * SearchPlaceActivity), the time and a text.
 */
public class DatingPublishActivity extends RxAppCompatActivity implements ThemeContract.View2 {
    /**
     * Request code for the place search; the image pick uses DatingViews.PICK_IMAGE.
     */
    static final int PICK_PLACE = 2;
    final AvatarUploadPresenter presenter = new AvatarUploadPresenter();
    DatingType type;
    /**
     * Set by a click on a theme row; null until then, and sent as null.
     */
    String themeId;
    /** The background picture: the default one's address, or the uploaded picture's key. */
    String picture;
    /** Whether picture is an uploaded one, which a later type's default does not replace. */
    boolean uploaded;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating_publish);
        statusText = findViewById(R.id.dating_publish_status);
        presenter.attachView(this);
        findViewById(R.id.dating_publish_type).setOnClickListener(v -> {
            MaterialDialog[] dialog = new MaterialDialog[1];
            dialog[0] = AppDialogs.showDatingTypeDialog(this, (adapter, view, position) -> {
                dialog[0].dismiss();
                type = ((DatingTypeBean) adapter.getItem(position)).getType();
                ((TextView) findViewById(R.id.dating_publish_type_text)).setText(type.name());
                // Each new type reloads the themes, and also the picture unless one was uploaded.
                presenter.loadDefaults(type);
            });
            dialog[0].show();
        });
        findViewById(R.id.dating_publish_choose_pic).setOnClickListener(v -> DatingViews.pickImage(this));
        findViewById(R.id.dating_publish_choose_place).setOnClickListener(v ->
                startActivityForResult(new Intent(this, SearchPlaceActivity.class), PICK_PLACE));
        // Fields are read at submit time; an unset type, theme or picture is sent as null.
        findViewById(R.id.dating_publish_submit).setOnClickListener(v -> presenter.publishDating(new PublishDatingRequest(type, themeId,
                text(R.id.dating_publish_content), text(R.id.dating_publish_place), text(R.id.dating_publish_time), picture)));
    }

    private String text(int id) {
        String text = ((TextView) findViewById(id)).getText().toString().trim();
        // Blank fields become null rather than an empty string, e.g. a place of "  " is sent as
        // null.
        return text.isEmpty() ? null : text;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or search changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK_PLACE) {
            ((TextView) findViewById(R.id.dating_publish_place)).setText(data.getStringExtra("address"));
        } else if (requestCode == DatingViews.PICK_IMAGE) {
            try {
                // The upload starts at once; its key comes back through showToast.
                presenter.uploadPicture(DatingViews.pickedFile(this, data));
            } catch (IOException e) {
                // A file that can't be read shows the exception's message in the status line.
                showError(e.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    /**
     * The dating type's default background picture and its recommended themes; a click picks a theme.
     */
    @Override
    public void showThemes(String defaultPicture, List<SimpleThemeBean> themeBeanList) {
        // uploaded is only set in showToast, so an uploaded picture survives later type changes
        // while the themes still refresh.
        if (!uploaded) {
            picture = defaultPicture;
            ((TextView) findViewById(R.id.dating_publish_pic)).setText(defaultPicture);
        }
        LinearLayout rows = findViewById(R.id.dating_publish_themes);
        // A new type replaces the whole theme list; themeId keeps its value until another theme is
        // clicked.
        rows.removeAllViews();
        for (SimpleThemeBean theme : themeBeanList) {
            DatingViews.addRow(rows, theme.getTitle(), v -> {
                themeId = theme.getId();
                for (int i = 0; i < rows.getChildCount(); i++) {
                    // Only the clicked row is highlighted, and every other row is cleared.
                    rows.getChildAt(i).setBackgroundColor(rows.getChildAt(i) == v ? Color.LTGRAY : Color.TRANSPARENT);
                }
            });
        }
    }

    /**
     * The picture is uploaded: its key (from OSS's thread) becomes the dating's picture.
     */
    @Override
    public void showToast(String key) {
        runOnUiThread(() -> {
            // Runs on the main thread, so picture and uploaded change on the same thread that
            // reads them at submit.
            picture = key;
            uploaded = true;
            ((TextView) findViewById(R.id.dating_publish_pic)).setText(key);
            hideLoading();
        });
    }

    @Override
    public void showError(String error) {
        runOnUiThread(() -> {
            hideLoading();
            statusText.setText(error);
        });
    }

    @Override
    public void showWarning(String warning) {
        showError(warning);
    }

    @Override
    public void showInfo(String message) {
        showError(message);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.dating_publish_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.dating_publish_progress).setVisibility(View.GONE);
    }

    /**
     * The dating is published.
     */
    @Override
    public void showEmpty() {
        statusText.setText(R.string.dating_published);
        // The status text is set just before the screen closes.
        finish();
    }
}
