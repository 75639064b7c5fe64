// Stand-in for XDroidMvp's NetError: a failed request, as handed to ApiSubscriber.onFail.
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {
    NetError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
