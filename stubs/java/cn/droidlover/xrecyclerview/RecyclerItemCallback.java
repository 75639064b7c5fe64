// Stand-in for XRecyclerView's RecyclerItemCallback (cn.droidlover.xrecyclerview): the item
// callback adapters call; subclasses override what they need.
package cn.droidlover.xrecyclerview;

public abstract class RecyclerItemCallback<T, F> {

    public void onItemClick(int position, T model, int tag, F holder) {
    }
}
