/*
 * Reports the outcome of the feed dialog opened by FeedShareFragment.publishFeed as a short toast
 * on the fragment's activity. Success needs both no error and a post_id in the returned bundle. A
 * missing post_id or a FacebookOperationCanceledException shows the cancel message, and any other
 * exception shows the error message.
 */
package com.jaltarel.boutique;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

class FeedDialogListener implements WebDialog.OnCompleteListener{
    final FeedShareFragment fragment;

    FeedDialogListener(FeedShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    /**
     * Reads fragment.getActivity() when the dialog completes, so the fragment must still be
     * attached then; the success branch uses the activity as toast context and the others use the
     * application context.
     */
    @Override
    public void onComplete(Bundle values, FacebookException error) {
        if (error == null) {
            String postId = values.getString("post_id");
            if (postId != null) {

                Toast.makeText(fragment.getActivity(),
                        fragment.getActivity().getResources().getString(R.string.FBDialogMess1),
                        Toast.LENGTH_SHORT).show();
            } else {
                // No post id: treated as canceled
                Toast.makeText(fragment.getActivity().getApplicationContext(),
                        fragment.getActivity().getResources().getString(R.string.FBDialogCancel1),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (error instanceof FacebookOperationCanceledException) {
            // Operation canceled
            Toast.makeText(fragment.getActivity().getApplicationContext(),
                    fragment.getActivity().getResources().getString(R.string.FBDialogCancel1),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Any other error
            Toast.makeText(fragment.getActivity().getApplicationContext(),
                    fragment.getActivity().getResources().getString(R.string.FBDialogErreur1),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
