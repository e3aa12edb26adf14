// Stand-in for the maker's QCloudLogger: only the member that this library calls, handed on to
// Android's own per-tag log level.
package com.tencent.qcloud.core.logger;

import android.util.Log;

public class QCloudLogger {

    public static boolean isTagLoggable(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }
}
