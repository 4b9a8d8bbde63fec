// Stand-in for the Tencent UGC video SDK: the parts of a take that TXUGCRecord keeps, one for each stretch recorded
// between start or resume and pause or stop, until the app deletes them.
package com.tencent.rtmp.ugc;

import java.util.ArrayList;
import java.util.List;

public class TXUGCPartsManager {
    final List<Long> parts = new ArrayList<>();

    /** Milliseconds recorded in all parts. */
    public int getDuration() {
        long sum = 0;
        for (long part : parts) sum += part;
        return (int) sum;
    }

    public void deleteAllParts() {
        parts.clear();
    }
}
