package com.cytavex.hss;

/**
 * Stand-in for the HSS SDK's rights of a downloaded title: what its DRM licence allows.
 */
public class HSSDownloadRights {

    /** Plays left; negative means unlimited. */
    final int count;
    /** Start and end of the allowed period in ms since the epoch; 0 leaves that side open. */
    final long start;
    final long end;
    /** Key id of the licence; null when no licence was granted. */
    final String kid;
    final boolean changeAfterFirstPlay;

    public HSSDownloadRights(int count, long start, long end, String kid, boolean changeAfterFirstPlay) {
        this.count = count;
        this.start = start;
        this.end = end;
        this.kid = kid;
        this.changeAfterFirstPlay = changeAfterFirstPlay;
    }

    /** True when a licence was granted, a play is left and now lies in the allowed period. */
    public boolean isValid() {
        long now = TimeProvider.getInstance().getCurrentTime();
        return kid != null && count != 0 && (start == 0 || now >= start) && (end == 0 || now <= end);
    }

    public boolean willChangeAfterFirstPlay() {
        return changeAfterFirstPlay;
    }
}
