/*
 * Builds users with only vtype and vetime set and checks which drawable VipUtils.getVipIcon picks
 * for each.
 */
package com.dalsaria.yoga.util;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.provider.dal.db.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The VIP icon of no, normal, super and expired membership. */
@RunWith(RobolectricTestRunner.class)
public class VipUtilsTest {

    private static User user(int vtype, String vetime) {
        User user = new User("token-1");
        user.setVtype(vtype);
        user.setVetime(vetime);
        return user;
    }

    @Test
    public void iconFollowsTheMembership() {
        assertEquals(R.drawable.ic_vip_0, VipUtils.getVipIcon(user(0, "")));
        assertEquals(R.drawable.ic_vip_1, VipUtils.getVipIcon(user(3, "4102444800")));
        assertEquals(R.drawable.ic_vip_2, VipUtils.getVipIcon(user(6, "4102444800")));
        // Like the first case it has vtype 0, but it has a non-empty vetime, and it expects
        // ic_vip_3 instead of ic_vip_0, so the vetime alone decides between these two icons.
        assertEquals(R.drawable.ic_vip_3, VipUtils.getVipIcon(user(0, "1500000000")));
    }
}
