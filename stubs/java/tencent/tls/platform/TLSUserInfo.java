/*
 * Stand-in for the TLS SDK's TLSUserInfo (not served): the account a successful registration
 * hands back. The stand-in service never registers one, and the app reads nothing from it.
 */
package tencent.tls.platform;

public class TLSUserInfo {
}
