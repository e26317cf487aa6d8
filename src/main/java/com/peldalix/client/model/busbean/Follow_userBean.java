/*
 * Empty class; an instance holds no data, only its type.
 */
package com.peldalix.client.model.busbean;

public class Follow_userBean {
}
