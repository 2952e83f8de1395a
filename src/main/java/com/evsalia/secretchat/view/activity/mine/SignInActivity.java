/*
 * Attaches CheckInPresenter and asks for the check-in detail on open, then shows the day count and
 * whether today is done. The button clears the status line and asks the presenter to check in, and
 * a successful result opens the success dialog. Errors go to the status line, and hideLoading only
 * hides the progress bar.
 */
package com.evsalia.secretchat.view.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.CheckInResponse;
import com.evsalia.secretchat.bean.response.DailyCheckInDetailResponse;
import com.evsalia.secretchat.contract.DailyCheckInContract;
import com.evsalia.secretchat.presenter.CheckInPresenter;
import com.evsalia.secretchat.view.widget.dialog.AppDialogs;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The daily check-in screen.
 */
public class SignInActivity extends RxAppCompatActivity implements DailyCheckInContract.DailyCheckInView {
    final CheckInPresenter presenter = new CheckInPresenter();
    TextView daysText;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_sign_in);
        daysText = findViewById(R.id.signin_days);
        statusText = findViewById(R.id.signin_status);
        presenter.attachView(this);
        // The status line is cleared first, so an old error does not sit next to a new result.
        findViewById(R.id.signin_check_in).setOnClickListener(v -> {
            statusText.setText("");
            presenter.checkIn();
        });
        // The detail is requested after attach, so the answer has a view to reach.
        presenter.loadCheckInDetail();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showCheckInDetail(DailyCheckInDetailResponse detail) {
        // The day count and the done or open string fill the format. For example, 3 days with
        // today done gives signin_days with 3 and the signin_done text.
        daysText.setText(getString(R.string.signin_days, detail.getDays(),
                getString(detail.isCheckedIn() ? R.string.signin_done : R.string.signin_open)));
    }

    @Override
    public void showError(String error) {
        statusText.setText(error);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.signin_progress).setVisibility(View.GONE);
    }

    @Override
    public void showCheckIn(CheckInResponse checkIn) {
        // The dialog gets the whole response; the day count on screen is not updated here.
        AppDialogs.showSignInSuccessDialog(this, checkIn);
    }
}
