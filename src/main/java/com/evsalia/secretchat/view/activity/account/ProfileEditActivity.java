/*
 * Shows the stored user's nickname, age and city for editing and saves them with one request to
 * the presenter. The city comes from the presenter's province and city lists through a two-level
 * picker. The avatar comes from ImagePicker through onActivityResult, and a picked file switches
 * the save to the presenter's avatar variant. Progress appears on save and goes away in showToast
 * or hideLoading, each posted to the main thread.
 */
package com.evsalia.secretchat.view.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.comm.lib.util.ToastUtil;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.request.ChangeProfileRequest;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.contract.ReportContract;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.presenter.ProfileEditPresenter;
import com.evsalia.secretchat.util.ImagePicker;
import com.evsalia.secretchat.view.widget.dialog.AppDialogs;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;

/**
 * Edit my profile: nickname, age, city and a new avatar. The presenter may call back from the upload's
 * thread, so the view methods run on the main thread.
 */
public class ProfileEditActivity extends RxAppCompatActivity implements ReportContract.View2 {
    final ProfileEditPresenter presenter = new ProfileEditPresenter();
    EditText nicknameEdit;
    EditText ageEdit;
    TextView cityText;
    TextView statusText;
    /**
     * Null until a picture is picked; save reads it to choose between the two presenter calls.
     */
    File avatarFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_profile_edit);
        nicknameEdit = findViewById(R.id.profile_nickname);
        ageEdit = findViewById(R.id.profile_age);
        cityText = findViewById(R.id.profile_city);
        statusText = findViewById(R.id.profile_status);
        UserInfoBean user = UserManager.getInstance().userInfo;
        nicknameEdit.setText(user.getNickname());
        // An age of 0 or less shows an empty field, and save turns an empty field back into 0, so
        // an unset age stays 0 through an edit.
        ageEdit.setText(user.getAge() > 0 ? String.valueOf(user.getAge()) : "");
        cityText.setText(user.getCity());
        presenter.attachView(this);
        presenter.loadProvinces();
        // The lambda reads presenter.provinces and presenter.cityNames only when clicked, so it
        // sees whatever lists the presenter holds by then. The picker reports a province index and
        // a city index, e.g. province 2 and city 0 show the first city of the third province.
        cityText.setOnClickListener(v -> AppDialogs.showCityPicker(this, getString(R.string.account_city),
                presenter.provinces, presenter.cityNames, (province, city, unused, view) ->
                        cityText.setText(presenter.cityNames.get(province).get(city))));
        findViewById(R.id.profile_avatar).setOnClickListener(v -> ImagePicker.pick(this));
        findViewById(R.id.profile_submit).setOnClickListener(v -> save());
    }

    private void save() {
        ChangeProfileRequest request = new ChangeProfileRequest();
        request.setNickname(nicknameEdit.getText().toString().trim());
        String age = ageEdit.getText().toString().trim();
        request.setAge(age.isEmpty() ? 0 : Integer.parseInt(age));
        request.setCity(cityText.getText().toString());
        showLoading();
        if (avatarFile != null) {
            presenter.changeProfileWithAvatar(avatarFile, request);
        } else {
            presenter.changeProfile(request);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result leaves any earlier choice in place; only a non-null file replaces
        // avatarFile and relabels the button.
        File picked = ImagePicker.picked(this, requestCode, resultCode, data);
        if (picked != null) {
            avatarFile = picked;
            ((Button) findViewById(R.id.profile_avatar)).setText(R.string.account_avatar_chosen);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        runOnUiThread(() -> {
            // A toast ends the request, so the progress is hidden here as well as the message
            // shown in the status line.
            findViewById(R.id.profile_progress).setVisibility(View.GONE);
            statusText.setText(message);
            ToastUtil.show(this, message);
        });
    }

    @Override
    public void showLoading() {
        runOnUiThread(() -> findViewById(R.id.profile_progress).setVisibility(View.VISIBLE));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> findViewById(R.id.profile_progress).setVisibility(View.GONE));
    }

    @Override
    public void finishPage() {
        runOnUiThread(this::finish);
    }
}
