/*
 * Stand-in for the TLS SDK's TLSStrAccRegListener (not served): the answer to a string-account
 * registration.
 */
package tencent.tls.platform;

public interface TLSStrAccRegListener {

    void OnStrAccRegSuccess(TLSUserInfo userInfo);

    void OnStrAccRegFail(TLSErrInfo errInfo);

    void OnStrAccRegTimeout(TLSErrInfo errInfo);
}
