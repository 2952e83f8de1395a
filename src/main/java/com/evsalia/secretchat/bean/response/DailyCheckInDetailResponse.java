/*
 * Read-only check-in status exposed through getDays and isCheckedIn, with no setters.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 每日签到详情：连续签到天数和今天是否已签到
 */
public class DailyCheckInDetailResponse {

    private int days;
    private boolean checkedIn;

    public int getDays() {
        return days;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }
}
