/*
 * Cached user record mapped both to a RapidORM table keyed by the token and, through Gson's
 * SerializedName, to JSON fields. Several getters turn nulls into 0 so callers can compare values
 * directly. The status checks build on each other: isMember requires isLogin, which rejects the
 * sentinel token that USER_NOT_LOGIN carries.
 */
package com.dalsaria.yoga.provider.dal.db.model;

import android.text.TextUtils;

import com.dalsaria.yoga.provider.util.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.wangjie.rapidorm.annotations.Column;
import com.wangjie.rapidorm.annotations.Table;

import java.io.Serializable;

@Table
public class User implements Serializable {
    public static final String USER_TOKEN = "user_token";
    public static final String USER_NOT_LOGIN_USER_TOKEN = "not_login_token";

    /**
     * Shared placeholder for a logged-out user; its token equals the sentinel, so isLogin returns
     * false for it.
     */
    public static final User USER_NOT_LOGIN = new User(USER_NOT_LOGIN_USER_TOKEN);

    /**
     * The token is the primary key, stored under the user_token column that UserDaoImpl filters
     * on.
     */
    @Column(
            name = USER_TOKEN,
            primaryKey = true
    )
    String token;
    @Column
    String nickname;// 登录用户的昵称
    @Column
    String logo;// 登录用户的头像
    @Column
    Integer vtype;
    @Column
    String desc;
    @Column
    String vetime;
    @Column
    Integer trained;
    @Column
    String bgpic;
    /**
     * Gson reads this field from the JSON key tips instead of from the field name.
     */
    @SerializedName("tips")
    @Column
    String expiredTip;
    /**
     * Gson reads this field from the JSON key tipsnum.
     */
    @SerializedName("tipsnum")
    @Column
    Integer expiredTipCount;

    public User() {
    }

    public User(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Integer getVtype() {
        // Null becomes 0, which isMember treats as not a member.
        return vtype == null ? 0 : vtype;
    }

    public void setVtype(Integer vtype) {
        this.vtype = vtype;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public Long getVetime(long vetime2) {
        // Returns the fallback when StringUtils reports vetime as empty, otherwise parses the
        // stored string, so "1500" gives 1500. A non-numeric string makes Long.parseLong throw
        // NumberFormatException.
        return StringUtils.isEmpty(vetime) ? vetime2 : Long.parseLong(vetime);
    }

    public String getVetime() {
        return vetime;
    }

    public void setVetime(String vetime) {
        this.vetime = vetime;
    }

    public Integer getTrained() {
        return trained == null ? 0 : trained;
    }

    public void setTrained(Integer trained) {
        this.trained = trained;
    }

    public boolean isLogin() {
        // False for the sentinel token and for a null or empty token.
        return !USER_NOT_LOGIN_USER_TOKEN.equals(getToken()) && !TextUtils.isEmpty(getToken());
    }

    public boolean isMember() {
        // Needs a login and a vtype other than 0 or -1; a stored vtype of 3 counts, while a null
        // vtype reads as 0 and does not.
        return isLogin() && getVtype() != 0 && getVtype() != -1;
    }

    public String getBgpic() {
        return bgpic;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    public String getExpiredTip() {
        return expiredTip;
    }

    public void setExpiredTip(String expiredTip) {
        this.expiredTip = expiredTip;
    }

    public Integer getExpiredTipCount() {
        // Unlike getVtype and getTrained, this returns null when the field is unset.
        return expiredTipCount;
    }

    public void setExpiredTipCount(Integer expiredTipCount) {
        this.expiredTipCount = expiredTipCount;
    }

    /**
     * 是否是超级会员 vtype == 6|7|8|9|10
     */
    public boolean isSuperMember() {
        // Does not check isLogin; a null vtype reads as 0 and gives false.
        return getVtype() == 10 ||
                getVtype() == 6 ||
                getVtype() == 7 ||
                getVtype() == 9 ||
                getVtype() == 8;
    }

    @Override
    public String toString() {
        return "User{" +
                "token='" + token + '\'' +
                ", nickname='" + nickname + '\'' +
                ", logo='" + logo + '\'' +
                ", vtype=" + vtype +
                ", desc='" + desc + '\'' +
                ", vetime='" + vetime + '\'' +
                ", trained=" + trained +
                ", bgpic='" + bgpic + '\'' +
                ", expiredTip='" + expiredTip + '\'' +
                ", expiredTipCount=" + expiredTipCount +
                '}';
    }
}
