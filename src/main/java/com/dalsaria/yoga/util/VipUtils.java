/*
 * Works out the membership level of a user or an order and turns it into an icon, a title and an
 * expiry text. User answers the member checks itself, while an order is judged here by its vtype.
 */
package com.dalsaria.yoga.util;

import android.text.TextUtils;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The membership a user has (or an order buys) as icon and words. Member types: 1, 2, 3 member,
 * 6 to 10 super member, 0 and -1 none. A user who is no member but has a membership end time
 * (vetime, epoch seconds) had one that expired.
 */
public final class VipUtils {

    private VipUtils() {
    }

    public static int getVipIcon(User user) {
        if (user.isMember()) {
            // Super member comes before plain member. A non-member who passes isExpired is shown
            // as expired, and any other non-member as a plain user.
            return user.isSuperMember() ? R.drawable.ic_vip_2 : R.drawable.ic_vip_1;
        }
        return isExpired(user) ? R.drawable.ic_vip_3 : R.drawable.ic_vip_0;
    }

    /**
     * The icon of the membership the order buys.
     */
    public static int getVipIcon(OrderNoInfo orderInfo) {
        int vtype = orderInfo.getVtype();
        // vtype 7 gives ic_vip_2, vtype 2 gives ic_vip_1, and 0 or -1 give ic_vip_0; any other
        // value outside 6..10, such as 4 or 11, counts as a member.
        return isSuper(vtype) ? R.drawable.ic_vip_2 : isMember(vtype) ? R.drawable.ic_vip_1 : R.drawable.ic_vip_0;
    }

    public static String getVipTitle(User user) {
        if (user.isMember()) {
            return user.isSuperMember() ? "超级会员" : "会员";
        }
        return isExpired(user) ? "会员已过期" : "普通用户";
    }

    public static String getVipTitle(OrderNoInfo orderInfo) {
        int vtype = orderInfo.getVtype();
        return isSuper(vtype) ? "超级会员" : isMember(vtype) ? "会员" : "普通用户";
    }

    /**
     * E.g. "有效期至2025-06-30"; empty when the user has no end time.
     */
    public static String getVipExpireDate(User user) {
        if (TextUtils.isEmpty(user.getVetime())) {
            return "";
        }
        // vetime is in seconds, so it is multiplied by 1000 for Date; SimpleDateFormat formats the
        // date in the device's default time zone.
        Date end = new Date(user.getVetime(0) * 1000);
        return "有效期至" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(end);
    }

    private static boolean isExpired(User user) {
        // A logged-in member with an end time also passes this test, so it means expired only
        // after isMember has been checked first, as both callers do.
        return user.isLogin() && !TextUtils.isEmpty(user.getVetime());
    }

    private static boolean isSuper(int vtype) {
        return vtype >= 6 && vtype <= 10;
    }

    private static boolean isMember(int vtype) {
        return vtype != 0 && vtype != -1;
    }
}
