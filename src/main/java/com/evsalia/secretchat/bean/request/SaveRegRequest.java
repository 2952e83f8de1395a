/*
 * Carries the registration form in one constructor call, fixing the phone number and code
 * alongside the profile fields nickname, gender, age and city.
 */
package com.evsalia.secretchat.bean.request;

import com.evsalia.secretchat.bean.emums.Gender;

/**
 * 保存注册信息
 */
public class SaveRegRequest {

    private String mobile;
    private String code;
    private String nickname;
    private Gender gender;
    private int age;
    private String city;

    public SaveRegRequest(String mobile, String code, String nickname, Gender gender, int age, String city) {
        this.mobile = mobile;
        this.code = code;
        this.nickname = nickname;
        this.gender = gender;
        this.age = age;
        this.city = city;
    }
}
