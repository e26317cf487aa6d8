/*
 * Stand-in for XDroidMvp's NetError (the library is not served): a failed request and its kind.
 */
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {

    public static final int AuthError = 2;   //用户验证异常
    public static final int NoDataError = 3;   //无数据返回异常
    public static final int BusinessError = 4;   //业务异常

    private final int type;

    public NetError(Throwable exception, int type) {
        super(exception);
        this.type = type;
    }

    public NetError(String detailMessage, int type) {
        super(detailMessage);
        this.type = type;
    }

    @Override
    public String getMessage() {
        if (getCause() != null) return getCause().getMessage();
        return super.getMessage();
    }

    public int getType() {
        return type;
    }
}
