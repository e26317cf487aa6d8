/*
 * Stand-in for Qiniu's StreamingProfile (not served): where the stream would be published.
 */
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

public class StreamingProfile {

    private URI publishUrl;

    public void setPublishUrl(String url) throws URISyntaxException {
        publishUrl = new URI(url);
    }
}
