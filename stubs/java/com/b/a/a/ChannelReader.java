// Stand-in for the channel reader that util/ChannelUtils calls (a library no registry serves): the
// build carries no channel, so it finds none and ChannelUtils uses its own fallback.
package com.b.a.a;

import android.content.Context;

public class ChannelReader {
    /** The channel written into the installed package, or null when there is none. */
    public static String getChannel(Context context) {
        return null;
    }
}
