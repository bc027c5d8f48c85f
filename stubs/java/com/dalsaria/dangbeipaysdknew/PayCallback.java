// Stands in for com.dalsaria.dangbeipaysdknew.PayCallback (maker's payment SDK, not served): the
// hook the payment screen tells about loading the pay info. Set instance to listen; none is set by
// default.
package com.dalsaria.dangbeipaysdknew;

public class PayCallback {

    public static volatile PayCallback instance;

    /** The pay info request starts. */
    public void onStart() {
    }

    /** The pay info request answered with an error. */
    public void onFailure() {
    }

    /** The pay info and its QR images are loaded. */
    public void onSuccess() {
    }
}
