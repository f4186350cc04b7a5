// Stand-in for the push service's SDK (Urban Airship): a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. The message centre: the inbox's messages, and the one opened below them.
package com.urbanairship.messagecenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.urbanairship.UAirship;
import com.urbanairship.richpush.RichPushMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterFragment extends Fragment {

    private TextView messageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Built only once, so later inbox updates are ignored, unlike the library's list.
        final List<RichPushMessage> messages = UAirship.shared().getInbox().getMessages();
        List<String> titles = new ArrayList<String>();
        for (RichPushMessage message : messages) {
            titles.add(message.getTitle());
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showMessage(messages.get(position).getMessageId());
            }
        });
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        messageView = new TextView(getActivity());
        layout.addView(messageView);
        return layout;
    }

    public void showMessage(String messageId) {
        RichPushMessage message = UAirship.shared().getInbox().getMessage(messageId);
        if (message != null && messageView != null) {
            // Only the title is shown, as plain text, where the library's message centre loads the
            // message's HTML body in a web view.
            messageView.setText(message.getTitle());
        }
    }
}
