// Stand-in for XDroidMvp's IBus; only its event type is used.
package cn.droidlover.xdroidmvp.event;

public interface IBus {
    interface IEvent {
        int getTag();
    }
}
