// Stand-in for the support library's ListFragment (support-v4), the same class as bf under its
// real name.
package android.support.v4.app;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListFragment extends bf {

    public void setListAdapter(ListAdapter listAdapter) {
        a(listAdapter);
    }

    public ListAdapter getListAdapter() {
        return b();
    }

    public ListView getListView() {
        if (list == null) {
            throw new IllegalStateException("Content view not yet created");
        }
        return list;
    }

    @Override
    public void a(ListView listView, View view, int position, long id) {
        onListItemClick(listView, view, position, id);
    }

    public void onListItemClick(ListView listView, View view, int position, long id) {
    }
}
