// Stand-in for the support library's ListFragment (support-v4): the list is the ListView with id
// android.R.id.list in the view the subclass makes.
package android.support.v4.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListFragment extends Fragment {

    ListAdapter adapter;
    ListView list;

    @Override
    void onViewMade(View view) {
        // With no view of id android.R.id.list the list just stays null here, where the support
        // library throws a RuntimeException.
        list = view == null ? null : (ListView) view.findViewById(android.R.id.list);
        if (list == null) {
            return;
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                onListItemClick((ListView) parent, row, position, id);
            }
        });
        if (adapter != null) {
            list.setAdapter(adapter);
        }
    }

    public void setListAdapter(ListAdapter listAdapter) {
        adapter = listAdapter;
        if (list != null) {
            list.setAdapter(listAdapter);
        }
    }

    public ListAdapter getListAdapter() {
        return adapter;
    }

    public ListView getListView() {
        if (list == null) {
            throw new IllegalStateException("Content view not yet created");
        }
        return list;
    }

    public void onListItemClick(ListView listView, View view, int position, long id) {
    }
}
