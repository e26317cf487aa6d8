/*
 * Stand-in for the TLS SDK's TLSErrInfo (not served): why a TLS request failed.
 */
package tencent.tls.platform;

public class TLSErrInfo {

    public final int ErrCode;
    public final String Msg;

    public TLSErrInfo(int errCode, String msg) {
        ErrCode = errCode;
        Msg = msg;
    }
}
