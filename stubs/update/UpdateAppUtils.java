package update;

import android.content.Context;

/**
 * Stand-in for UpdateAppUtils (com.github.teprinciple, not served): its update service is not
 * rebuilt here.
 */
public class UpdateAppUtils {

    public static void init(Context context) {
    }
}
