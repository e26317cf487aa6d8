/*
 * Declares the RSAHelper class, which has no members.
 */
package cn.droidlover.xdroidmvp.rsa;

public class RSAHelper {

}
