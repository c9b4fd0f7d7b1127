package review;

import android.app.PendingIntent;

/**
 * Stand-in for Play in-app review's review info: the intent of the review dialog, or a no-op when
 * there is nothing to show.
 */
public final class ReviewInfoData extends ReviewInfo {
    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public ReviewInfoData(PendingIntent pendingIntent, boolean isNoOp) {
        this.pendingIntent = pendingIntent;
        this.isNoOp = isNoOp;
    }
}
