/*
 * A serializable holder for content text, an image URL, a detail URL and a title, all kept as
 * public fields.
 */
package com.peldalix.client.model;

import java.io.Serializable;

public class JcodeInfo implements Serializable {
    public String content;
    public String imageurl;
    public String detailurl;
    public String title;
}
