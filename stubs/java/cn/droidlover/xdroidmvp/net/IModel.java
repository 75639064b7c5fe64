// Stand-in for XDroidMvp's IModel: marker for the app's reply envelopes.
package cn.droidlover.xdroidmvp.net;

public interface IModel {
}
