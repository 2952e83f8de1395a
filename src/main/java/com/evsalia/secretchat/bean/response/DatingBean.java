/*
 * Read-only dating list item whose publisher is nested as an AppointmentUser. DatingDetailBean and
 * MyDatingBean extend it, so fields added here appear in both.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 约列表的一项
 */
public class DatingBean {

    private String id;
    private String title;
    private String pic;
    private String address;
    private String time;
    private AppointmentUser user;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getAddress() {
        return address;
    }

    public String getTime() {
        return time;
    }

    public AppointmentUser getUser() {
        return user;
    }
}
