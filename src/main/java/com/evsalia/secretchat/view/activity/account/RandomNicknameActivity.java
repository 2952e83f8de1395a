/*
 * Collects a gender and a nickname and registers the phone number and code from the extras through
 * the presenter. The random button asks the presenter for a nickname fitting the checked gender;
 * it arrives in showRandomNickName and can still be edited. Submitting shows the progress and
 * sends the request. An error hides the progress and shows the message, while success in
 * showUserInfo closes the login and registration screens and opens the home screen.
 */
package com.evsalia.secretchat.view.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.comm.lib.app.AppManager;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.emums.Gender;
import com.evsalia.secretchat.bean.request.SaveRegRequest;
import com.evsalia.secretchat.bean.response.RandomNickNameBean;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.contract.RandomNicknameContract;
import com.evsalia.secretchat.presenter.RandomNicknamePresenter;
import com.evsalia.secretchat.view.activity.home.FindActivity;
import com.evsalia.secretchat.view.activity.user.LoginActivity;
import com.evsalia.secretchat.view.activity.user.RegisterActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The quick registration step of a new number (extras "phone", "code"): a gender and a nickname,
 * suggested at random for the gender.
 */
public class RandomNicknameActivity extends RxAppCompatActivity implements RandomNicknameContract.UserInfoView {
    final RandomNicknamePresenter presenter = new RandomNicknamePresenter();
    RadioGroup genderGroup;
    EditText nicknameEdit;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_random_nickname);
        genderGroup = findViewById(R.id.nick_gender);
        nicknameEdit = findViewById(R.id.nick_nickname);
        statusText = findViewById(R.id.nick_status);
        presenter.attachView(this);
        findViewById(R.id.nick_random).setOnClickListener(v -> presenter.randomNickname(gender()));
        // The progress is set visible here directly rather than through a presenter callback;
        // showUpdateError and hideLoading clear it.
        findViewById(R.id.nick_submit).setOnClickListener(v -> {
            findViewById(R.id.nick_progress).setVisibility(View.VISIBLE);
            // The extras and the trimmed nickname are read at submit time; the last two request
            // fields are passed as 0 and null.
            presenter.saveReg(new SaveRegRequest(getIntent().getStringExtra("phone"), getIntent().getStringExtra("code"),
                    nicknameEdit.getText().toString().trim(), gender(), 0, null));
        });
    }

    private Gender gender() {
        // Any state other than the female button checked, including none checked, gives MALE.
        return genderGroup.getCheckedRadioButtonId() == R.id.nick_female ? Gender.FEMALE : Gender.MALE;
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showRandomNickName(RandomNickNameBean randomNickName) {
        nicknameEdit.setText(randomNickName.getNickname());
    }

    @Override
    public void showNickNameError(String error) {
        // Leaves the progress as it is, unlike showUpdateError.
        statusText.setText(error);
    }

    @Override
    public void showUpdateError(String error) {
        hideLoading();
        statusText.setText(error);
    }

    /**
     * Registered and logged in: the login and registration screens below close too, and the home screen opens.
     */
    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        AppManager.getInstance().finishActivity(LoginActivity.class);
        AppManager.getInstance().finishActivity(RegisterActivity.class);
        startActivity(new Intent(this, FindActivity.class));
        // This screen finishes too, leaving the home screen on top.
        finish();
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.nick_progress).setVisibility(View.GONE);
    }
}
