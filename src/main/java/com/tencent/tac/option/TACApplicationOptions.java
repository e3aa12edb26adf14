/*
 * Builds per-service option objects from the app's "tac.json" asset. newDefaultOptions reads and
 * parses the file, walks each key under its "services" node, and reflectively constructs a
 * matching options class through its (Context, JSONObject) constructor. Each instance is stored in
 * a map keyed by service name, which sub() later reads. A read or parse failure is only printed,
 * so the caller still gets an options object whose map may be empty or hold only the services
 * handled before the failure.
 */
package com.tencent.tac.option;

import android.content.Context;

import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.qcloud.core.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TACApplicationOptions {

    private static final String TAC_LOG_TAG = "tac";

    /**
     * Maps each service name from the config to its constructed options instance; it is filled
     * only while newDefaultOptions runs.
     */
    private Map<String, Object> services;

    private TACApplicationOptions() {
        services = new HashMap<>();
    }

    public static TACApplicationOptions newDefaultOptions(Context context) {
        TACApplicationOptions options = new TACApplicationOptions();

        try {
            JSONObject config = readConfigFile(context);

            // init sub options of all service
             options.initAllServiceOptions(context, config);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return options;
    }

    /**
     * The cast is unchecked, so a wrong T surfaces as a ClassCastException at the caller's
     * assignment rather than here; an unknown name yields null.
     */
    public <T> T sub(String serviceName) {
        return (T) services.get(serviceName);
    }

    public boolean isEnableLogging() {
        // The logging flag comes from the logger's tag setting, not from tac.json.
        return QCloudLogger.isTagLoggable(TAC_LOG_TAG);
    }

    // read configuration file "tac.json"
    private static JSONObject readConfigFile(Context context) throws IOException, JSONException {
        InputStream inputStream = null;

        try {
            inputStream = context.getAssets().open("tac.json");

            // The whole file is read into memory before parsing, and the finally block closes the
            // stream even when reading or parsing throws.
            String text = IOUtils.toString(inputStream, "UTF-8");

            return new JSONObject(text);

        } finally {

            if (inputStream != null) {
                inputStream.close();
            }

        }
    }

    // init options of all service from tac.json
    private void initAllServiceOptions(Context context, JSONObject config) throws JSONException {
        // "services" node;
        JSONObject servicesNode = config.getJSONObject("services");

        // keys of "services" node, service names.
        Iterator<String> iService = servicesNode.keys();

        while (iService.hasNext()) {
            String serviceName = iService.next();

            // A service value that is not a JSON object throws here, and the services after it in
            // the iteration are not processed.
            JSONObject serviceConfig = servicesNode.getJSONObject(serviceName);

            initServiceOptionByName(serviceName, context, serviceConfig);

        }
    }

    // create a sub-option instance of the specified service
    private void initServiceOptionByName(String serviceName,
                                         Context context,
                                         JSONObject serviceConfig) {
        // For example, "analytics" becomes "com.tencent.tac.analytics.TACAnalyticsOptions".
        String optionClassFullName = "com.tencent.tac." + serviceName
                + ".TAC"
                + serviceName.toUpperCase().charAt(0)
                + serviceName.substring(1)
                + "Options";

        // Any reflection failure is only printed, so that service is left out of services and
        // sub() returns null for it.
        try {
            Class serviceOptionClass = Class.forName(optionClassFullName);

            Constructor privateCons = serviceOptionClass.getDeclaredConstructor(Context.class, JSONObject.class);

            // This is required when the constructor is not public, which the variable name
            // suggests.
            privateCons.setAccessible(true);

            Object options = privateCons.newInstance(context, serviceConfig);

            services.put(serviceName, options);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }
}
