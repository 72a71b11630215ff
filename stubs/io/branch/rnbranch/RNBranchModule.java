// Stand-in for react-native-branch's module: the JavaScript that reads the session can't run here; the Branch SDK does the work.
package io.branch.rnbranch;

import android.app.Activity;
import android.net.Uri;

import io.branch.referral.Branch;

public class RNBranchModule {
    /** Hands the activity's link to the Branch SDK's session; its answer, meant for JavaScript, is printed. */
    public static void initSession(Uri uri, Activity activity) {
        Branch.sessionBuilder(activity).withData(uri).withCallback((params, error) -> System.out.println(
                "[RN] Branch session: " + (error == null ? params : error.getMessage()))).init();
    }
}
