/*
 * The version-check request (url, form parameters, method) handed to CheckVersionServices in the
 * Intent extra "VERSION_PARAMS_KEY".
 */
package com.peldalix.client.ui.system.update;

import com.lzy.okgo.model.HttpParams;

import java.io.Serializable;

/**
 * A chained builder: each setter returns this, so a request can be filled in one expression before
 * it is put into the Intent.
 */
public class VersionCheckRequest implements Serializable {

    private String requestUrl;
    private HttpParams requestParams;
    /**
     * Left unchanged, the service sends the parameters in the query string.
     */
    private HttpMethod requestMethod = HttpMethod.GET;

    public VersionCheckRequest setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public VersionCheckRequest setRequestParams(HttpParams requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    public VersionCheckRequest setRequestMethod(HttpMethod requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    /**
     * The service iterates this object's urlParamsMap on both the GET and the POST path.
     */
    public HttpParams getRequestParams() {
        return requestParams;
    }

    public HttpMethod getRequestMethod() {
        return requestMethod;
    }
}
