// Stand-in for XDroidMvp's IView: what an MVP screen (activity, fragment, dialog) provides.
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;
import android.view.View;

public interface IView<P> {
    void bindUI(View rootView);

    default void bindEvent() {
    }

    void initData(Bundle savedInstanceState);

    default int getOptionsMenuId() {
        return 0;
    }

    int getLayoutId();

    // A flag for subclasses: the app's base classes register with EventBus themselves.
    default boolean useEventBus() {
        return false;
    }

    P newP();
}
