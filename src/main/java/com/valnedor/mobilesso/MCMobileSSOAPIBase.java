/*
 * Shared request plumbing for the SSO API calls. Static settings pick a production or beta host
 * and build the v2 and v3 base URLs, and one static Volley queue is shared by every call. Each
 * subclass sets task, requestMethod, requestHeaders and requestParams on its own instance, then
 * calls request, requestCustom or requestJson; these build a Volley request from those fields and
 * enqueue it. Call initialiseDefaults before building requests so the URLs follow the chosen host.
 * The queue is created lazily by whichever of initialiseCache or a request method runs first.
 */
package com.valnedor.mobilesso;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class MCMobileSSOAPIBase {
    private static final String _debugTag = MCMobileSSO.class.getName();

    /**
     * Defaults to production until initialiseDefaults reads the resource flag, which is why
     * domain, baseUrl and baseV3Url also start from the production host.
     */
    protected static boolean isProduction = true;

    protected static final String domainProduction = "https://login.sso-portal.example";
    protected static final String domainBeta = "https://beta-login.sso-portal.example";
    protected static String domain = domainProduction;
    protected static String baseUrl = domain + "/api/api/v2/";
    protected static String baseV3Url = domain + "/api/api/v3/";
    /**
     * Shared by every instance and subclass; it is null until initialiseCache or the first request
     * method creates it, and it is never replaced after that.
     */
    private static RequestQueue _queue = null;
    /**
     * Used as the per-attempt timeout in the retry policy of request and requestCustom;
     * requestJson keeps Volley's default policy instead.
     */
    private static int TIMEOUT = 20 * 1000;     // 20 seconds.

    /**
     * Path segment appended to the base URL, for example "signin"; subclasses set it in their
     * constructors.
     */
    protected String task = "";
    /**
     * Volley method code, where 0 is Request.Method.GET, so a subclass that never sets it sends
     * GET.
     */
    protected int requestMethod = 0;
    /**
     * Returned as-is from getHeaders, so Volley reads whatever the map holds when it sends the
     * request.
     */
    protected HashMap<String, String> requestHeaders = new HashMap<String, String>();
    /**
     * getJsonRequest and getCustomRequest copy this into a JSON body when they build the request;
     * request sends no body and so ignores it.
     */
    protected HashMap<String, Object> requestParams = new HashMap<String, Object>();

    /**
     * Call this before building any request. baseUrl and baseV3Url are recomputed here from the
     * chosen domain, not on each call. The settings (system properties)
     * "mcmobilesso.domainProduction" and "mcmobilesso.domainBeta" replace the two domains.
     */
    public static void initialiseDefaults(Context context) {
        isProduction = context.getResources().getBoolean(R.bool.mc_sso_production);
        if (isProduction) {
            domain = System.getProperty("mcmobilesso.domainProduction", domainProduction);
        } else {
            domain = System.getProperty("mcmobilesso.domainBeta", domainBeta);
        }
        baseUrl = domain + "/api/api/v2/";
        baseV3Url = domain + "/api/api/v3/";
    }

    /**
     * Builds the shared queue with a 1 MB disk cache in the app cache directory. It returns at
     * once if any queue already exists, including one made by a request method, so this cache
     * setup and the debug logging flag apply only when it runs first.
     */
    public static void initialiseCache(Context context) {
        if (_queue != null) return;

        DiskBasedCache cache = new DiskBasedCache(context.getCacheDir(), 1024 * 1024); // 1MB cap
        BasicNetwork network = new BasicNetwork(new HurlStack());
        _queue = new RequestQueue(cache, network);
        // Don't forget to start the volley request queue
        _queue.start();

        VolleyLog.DEBUG = true;
    }

    /**
     * Gives the v2 endpoint for task, for example baseUrl plus "renewtoken"; subclasses override
     * it to add query parameters.
     */
    protected String getUrl() {
        return baseUrl + task;
    }

    protected String getUrl(boolean isV3Task) {
        if (isV3Task) {
            return baseV3Url + task;
        } else {
            return baseUrl + task;
        }
    }


    /**
     * Converts requestParams to a JSON body and builds a request whose reply is parsed as a
     * JSONObject; an entry that JSONObject.put rejects is logged and skipped.
     */
    protected JsonObjectRequest getJsonRequest(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Return json object response from mobile sso.
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> param : requestParams.entrySet()) {
            try {
                json.put(param.getKey(), param.getValue());
            } catch (Exception e) {
                Log.d(_debugTag, e.getLocalizedMessage());
            }
        }

        // getUrl is virtual, so a subclass override decides the final URL here.
        JsonObjectRequest request = new JsonObjectRequest(requestMethod, getUrl(), json, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                return requestHeaders;
            }
        };
        return request;
    }

    /**
     * Sends no body, so any data must travel in the URL built by getUrl or in the headers.
     */
    protected StringRequest getRequest(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Return string response from mobile sso.
        StringRequest request = new StringRequest(requestMethod, getUrl(), listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                return requestHeaders;
            }
        };
        return request;
    }

    /**
     * Works like getJsonRequest but delivers the raw reply string, while still sending
     * requestParams as a JSON body with an application/json content type.
     */
    protected StringRequest getCustomRequest(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> param : requestParams.entrySet()) {
            try {
                json.put(param.getKey(), param.getValue());
            } catch (Exception e) {
                Log.d(_debugTag, e.getLocalizedMessage());
            }
        }

        // The body text is fixed here, so changing requestParams after this method returns does
        // not change what is sent.
        final String jsonString = !(json instanceof JSONObject) ? json.toString() : JSONObjectInstrumentation.toString(json);

        StringRequest request = new StringRequest(requestMethod, getUrl(), listener, errorListener) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                return jsonString.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() {
                return requestHeaders;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        return request;
    }

    /**
     * Creates a default Volley queue if none exists, so a call works before initialiseCache; a
     * queue made on this path has no 1 MB cache cap.
     */
    protected void request(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        if (_queue == null) { // Standalone request would still work if initialiseCache is not yet called.
            _queue = Volley.newRequestQueue(context);
        }
        StringRequest request = getRequest(listener, errorListener);
        // Uses a 20 second timeout, zero retries and a backoff multiplier of 1.0, so a slow server
        // gives one error callback and the request is not repeated.
        request.setRetryPolicy(new DefaultRetryPolicy(
                TIMEOUT,
                0,
                1.0F
        ));
        _queue.add(request);
    }

    protected void requestCustom(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        if (_queue == null) { // Standalone request would still work if initialiseCache is not yet called.
            _queue = Volley.newRequestQueue(context);
        }
        StringRequest request = getCustomRequest(listener, errorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(
                TIMEOUT,
                0,
                1.0F
        ));
        _queue.add(request);
    }

    /**
     * Unlike the two string variants, this sets no retry policy, so Volley's default timeout and
     * retry settings apply.
     */
    protected void requestJson(Context context, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (_queue == null) { // Standalone request would still work if initialiseCache is not yet called.
            _queue = Volley.newRequestQueue(context);
        }
        JsonObjectRequest request = getJsonRequest(listener, errorListener);
        _queue.add(request);
    }
}
