// Stand-in for the support library's ListFragment under its shipped name (support-v4): the list
// is the ListView with id android.R.id.list in the view the subclass makes.
package android.support.v4.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class bf extends Fragment {

    ListAdapter adapter;
    ListView list;

    @Override
    void onViewMade(View view) {
        list = view == null ? null : (ListView) view.findViewById(android.R.id.list);
        if (list == null) {
            return;
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                a((ListView) parent, row, position, id);
            }
        });
        if (adapter != null) {
            list.setAdapter(adapter);
        }
    }

    /** setListAdapter */
    public void a(ListAdapter listAdapter) {
        adapter = listAdapter;
        if (list != null) {
            list.setAdapter(listAdapter);
        }
    }

    /** getListAdapter */
    public ListAdapter b() {
        return adapter;
    }

    /** onListItemClick */
    public void a(ListView listView, View view, int position, long id) {
    }
}
