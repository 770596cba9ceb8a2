// Stand-in for the Pasca log viewer library (com.pascalabs.util.log), the maker's own library,
// written for this project: it is not published anywhere the build can reach.
package com.pascalabs.util.log.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One logged API call: its address, method, headers and parameters, as the log viewer passes it
 * to the API tester.
 */
public class BeanLogAPI implements Serializable {

    private final String url;
    private final String method;
    private final HashMap<String, String> mHeaderParams;
    private final HashMap<String, String> parameters;

    public BeanLogAPI(String url, String method, Map<String, String> headerParams, Map<String, String> parameters) {
        this.url = url;
        this.method = method;
        this.mHeaderParams = headerParams == null ? new HashMap<String, String>() : new HashMap<>(headerParams);
        this.parameters = parameters == null ? new HashMap<String, String>() : new HashMap<>(parameters);
    }

    public String getUrl() {
        return url;
    }

    /**
     * The method in lower case, e.g. "post" or "get".
     */
    public String getMethod() {
        return method == null ? "" : method.toLowerCase();
    }

    public Map<String, String> getmHeaderParams() {
        return mHeaderParams;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
