/*
 * Collects the new account's details and hands them to RegisterPresenter in one saveReg call, with
 * the port, the avatarUrl extra and any picked file. The presenter also loads the provinces and
 * starts a location request. The fix comes back through onFieldChanged to prefill the city, and
 * the province and city lists the presenter keeps feed the city picker. On success showUserInfo
 * closes the login screen and this one and opens home; errors land in the status line. The
 * location listener is removed in onDestroy before the presenter is detached.
 */
package com.evsalia.secretchat.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.comm.lib.app.AppManager;
import com.comm.lib.util.ToastUtil;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.emums.Gender;
import com.evsalia.secretchat.bean.request.SaveRegRequest;
import com.evsalia.secretchat.bean.response.RandomNickNameBean;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.contract.RandomNickContract;
import com.evsalia.secretchat.presenter.RegisterPresenter;
import com.evsalia.secretchat.remote.ActiveRemote;
import com.evsalia.secretchat.util.ImagePicker;
import com.evsalia.secretchat.view.activity.account.RandomNicknameActivity;
import com.evsalia.secretchat.view.activity.home.FindActivity;
import com.evsalia.secretchat.view.widget.dialog.AppDialogs;
import com.tencent.map.geolocation.TencentLocationManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;

/**
 * Registration of a new number (extras "phone", "code"; a WeChat registration also has "port" "wechat"
 * and "avatarUrl"): gender, nickname (or a random one), age, city (prefilled from the location) and an
 * avatar; or the quick step (gender and nickname only) with the same extras.
 */
public class RegisterActivity extends RxAppCompatActivity implements RandomNickContract.View2 {
    final RegisterPresenter presenter = new RegisterPresenter();
    RadioGroup genderGroup;
    EditText nicknameEdit;
    EditText ageEdit;
    TextView cityText;
    TextView statusText;
    /**
     * Null until onActivityResult receives a picked image, and passed to saveReg as it stands.
     */
    File avatarFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_register);
        genderGroup = findViewById(R.id.reg_gender);
        nicknameEdit = findViewById(R.id.reg_nickname);
        ageEdit = findViewById(R.id.reg_age);
        cityText = findViewById(R.id.reg_city);
        statusText = findViewById(R.id.reg_status);
        presenter.attachView(this);
        presenter.loadProvinces();
        // Location starts right after attachView; the presenter is the listener that onDestroy
        // removes.
        presenter.startLocation();
        final String port = getIntent().getStringExtra("port");
        // Any port other than "wechat", including no extra at all, counts as a mobile
        // registration.
        if (!"wechat".equals(port)) {
            ActiveRemote.ActiveRemoteHolder.getInstance().chooseMobileRegistration();
        }
        // The random name is asked for with the gender checked at the moment of the press.
        findViewById(R.id.reg_random).setOnClickListener(v -> presenter.requestRandomNickName(gender()));
        cityText.setOnClickListener(v -> AppDialogs.showCityPicker(this, getString(R.string.account_city),
                presenter.provinces, presenter.cities, (province, city, unused, view) ->
                        cityText.setText(presenter.cities.get(province).get(city))));
        findViewById(R.id.reg_avatar).setOnClickListener(v -> ImagePicker.pick(this));
        // Every field is read at press time; the phone and code extras are the ones LoginActivity
        // passed on.
        findViewById(R.id.reg_submit).setOnClickListener(v -> presenter.saveReg(new SaveRegRequest(
                getIntent().getStringExtra("phone"), getIntent().getStringExtra("code"),
                nicknameEdit.getText().toString().trim(), gender(), age(), cityText.getText().toString()),
                port, getIntent().getStringExtra("avatarUrl"), avatarFile));
        findViewById(R.id.reg_quick).setOnClickListener(v ->
                startActivity(new Intent(this, RandomNicknameActivity.class).putExtras(getIntent())));
    }

    private Gender gender() {
        // Only reg_female gives FEMALE; reg_male or no choice at all gives MALE.
        return genderGroup.getCheckedRadioButtonId() == R.id.reg_female ? Gender.FEMALE : Gender.MALE;
    }

    private int age() {
        String age = ageEdit.getText().toString().trim();
        // An empty field gives 0, and the text is trimmed first, so " 25 " gives 25.
        return age.isEmpty() ? 0 : Integer.parseInt(age);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File picked = ImagePicker.picked(this, requestCode, resultCode, data);
        // A null result leaves the earlier choice, if there was one, in place.
        if (picked != null) {
            avatarFile = picked;
            ((Button) findViewById(R.id.reg_avatar)).setText(R.string.account_avatar_chosen);
        }
    }

    @Override
    protected void onDestroy() {
        // no location fix reaches the presenter once it has no screen
        TencentLocationManager.getInstance(this).removeUpdates(presenter);
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void onAreaLoadFailed() {
        // The province and city lists for the picker could not be loaded.
        statusText.setText(R.string.account_area_load_failed);
    }

    @Override
    public void showRandomNick(RandomNickNameBean randomNickNameBean) {
        nicknameEdit.setText(randomNickNameBean.getNickname());
    }

    @Override
    public void showError(String error) {
        // Unlike showToast, this leaves the spinner as it is.
        statusText.setText(error);
    }

    @Override
    public void showToast(String message) {
        // hideLoading comes first so a failed save does not leave the spinner showing.
        hideLoading();
        statusText.setText(message);
        ToastUtil.show(this, message);
    }

    /**
     * Registered and logged in: the login screen below closes too, and the home screen opens.
     */
    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        hideLoading();
        // AppManager finishes LoginActivity, which stayed open when it started this screen.
        AppManager.getInstance().finishActivity(LoginActivity.class);
        startActivity(new Intent(this, FindActivity.class));
        finish();
    }

    /**
     * The location's province and city: the city prefills the area.
     */
    @Override
    public void onFieldChanged(String province, String city) {
        // The province is not used; only the city fills the field, and the user can still change
        // it in the picker.
        cityText.setText(city);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.reg_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.reg_progress).setVisibility(View.GONE);
    }
}
