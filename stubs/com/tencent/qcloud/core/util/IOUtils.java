// Stand-in for the maker's IOUtils: only the member that this library calls, handed on to Commons IO.
package com.tencent.qcloud.core.util;

import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

    public static String toString(InputStream input, String charsetName) throws IOException {
        return org.apache.commons.io.IOUtils.toString(input, charsetName);
    }
}
