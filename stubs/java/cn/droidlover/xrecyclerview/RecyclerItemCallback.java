/*
 * Stand-in for XRecyclerView's RecyclerItemCallback (the library is not served): what an adapter
 * tells when a row is tapped. Subclasses override onItemClick and call super.
 */
package cn.droidlover.xrecyclerview;

public abstract class RecyclerItemCallback<T, H> {

    /** tag tells which part of the row was tapped; 0 is the row itself. */
    public void onItemClick(int position, T model, int tag, H holder) {
    }
}
