/*
 * Holds typed references to the feedback screen's views. Both inflate overloads inflate
 * R.layout.activity_feed_back and hand the result to bind, which finds six children by id, wraps
 * the header's view in its own binding, and builds the instance. getRoot then returns the inflated
 * root. Every field is set once in the constructor and never changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.speedconnect.best.R;

/**
 * Typed references to the views of R.layout.activity_feed_back: the included action bar, the three
 * feedback types, the text box and the send button.
 */
public final class ActivityFeedBackBinding implements ViewBinding {

    /**
     * The same view that bind received, returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView connectionIssue;

    @NonNull
    public final EditText feedbackInput;

    /**
     * The included action bar's binding rather than a view; its own views are reached through it.
     */
    @NonNull
    public final ActionBarBinding header;

    @NonNull
    public final TextView others;

    @NonNull
    public final TextView sendButton;

    @NonNull
    public final TextView slowSpeed;

    /**
     * Stores the references as given without checking them; bind is the path that proves each one
     * was found.
     */
    public ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull TextView connectionIssue,
            @NonNull EditText feedbackInput, @NonNull ActionBarBinding header, @NonNull TextView others,
            @NonNull TextView sendButton, @NonNull TextView slowSpeed) {
        this.rootView = rootView;
        this.connectionIssue = connectionIssue;
        this.feedbackInput = feedbackInput;
        this.header = header;
        this.others = others;
        this.sendButton = sendButton;
        this.slowSpeed = slowSpeed;
    }

    @NonNull
    public static ActivityFeedBackBinding bind(@NonNull View view) {
        // Lookups run in order and stop at the first null; id then names the missing view.
        int id = R.id.connection_issue;
        TextView connectionIssue = ViewBindings.findChildViewById(view, id);
        if (connectionIssue != null) {
            id = R.id.feedback_input;
            EditText feedbackInput = ViewBindings.findChildViewById(view, id);
            if (feedbackInput != null) {
                id = R.id.header;
                View headerView = ViewBindings.findChildViewById(view, id);
                if (headerView != null) {
                    // The header is an included action bar bound through its own binding.
                    ActionBarBinding header = ActionBarBinding.bind(headerView);
                    id = R.id.others;
                    TextView others = ViewBindings.findChildViewById(view, id);
                    if (others != null) {
                        id = R.id.send_button;
                        TextView sendButton = ViewBindings.findChildViewById(view, id);
                        if (sendButton != null) {
                            id = R.id.slow_speed;
                            TextView slowSpeed = ViewBindings.findChildViewById(view, id);
                            if (slowSpeed != null) {
                                // The root must be a LinearLayout or this cast throws.
                                return new ActivityFeedBackBinding((LinearLayout) view, connectionIssue, feedbackInput, header,
                                        others, sendButton, slowSpeed);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. id still holds that lookup's id, so with
        // feedback_input absent the message from getResourceName ends in "id/feedback_input".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent, so the root gets no layout params from a container and stays unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but false
        // keeps the root unattached until the addView below; attachToParent true therefore needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_feed_back, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing view throws with the root already added to
        // viewGroup.
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
