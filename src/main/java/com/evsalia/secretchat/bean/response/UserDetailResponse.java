package com.evsalia.secretchat.bean.response;

import com.evsalia.secretchat.bean.emums.Gender;
import java.util.List;

/**
 * 用户详情
 */
public class UserDetailResponse {

    private String id;
    private String nickname;
    private String avatar;
    private Gender gender;
    private int age;
    private String city;
    private String sentence;
    private boolean vip;
    private boolean followed;
    private int voicePrice;
    private List<Media> photos;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public Gender getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getSentence() {
        return sentence;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isFollowed() {
        return followed;
    }

    public int getVoicePrice() {
        return voicePrice;
    }

    public List<Media> getPhotos() {
        return photos;
    }
}
