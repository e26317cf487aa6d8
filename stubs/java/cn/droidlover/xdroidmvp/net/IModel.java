/*
 * Stand-in for XDroidMvp's IModel (the library is not served): what a response bean tells XApi's transformer.
 */
package cn.droidlover.xdroidmvp.net;

public interface IModel {

    /** The body was read, but holds no data. */
    boolean isNull();

    /** The server refused the token. */
    boolean isAuthError();

    /** The server answered with a business error. */
    boolean isBizError();

    String getErrorMsg();
}
