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

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView connectionIssue;

    @NonNull
    public final EditText feedbackInput;

    @NonNull
    public final ActionBarBinding header;

    @NonNull
    public final TextView others;

    @NonNull
    public final TextView sendButton;

    @NonNull
    public final TextView slowSpeed;

    public ActivityFeedBackBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView,
            @NonNull EditText editText, @NonNull ActionBarBinding actionBarBinding, @NonNull TextView textView2,
            @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = linearLayout;
        this.connectionIssue = textView;
        this.feedbackInput = editText;
        this.header = actionBarBinding;
        this.others = textView2;
        this.sendButton = textView3;
        this.slowSpeed = textView4;
    }

    @NonNull
    public static ActivityFeedBackBinding bind(@NonNull View view) {
        // Lookups run in order and stop at the first null; id then names the missing view.
        int id = R.id.connection_issue;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.feedback_input;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = R.id.header;
                View headerView = ViewBindings.findChildViewById(view, id);
                if (headerView != null) {
                    // The header is an included action bar bound through its own binding.
                    ActionBarBinding bind = ActionBarBinding.bind(headerView);
                    id = R.id.others;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.send_button;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.slow_speed;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                // The root must be a LinearLayout or this cast throws.
                                return new ActivityFeedBackBinding((LinearLayout) view, textView, editText, bind,
                                        textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // The parent supplies only layout params. When attachToParent is true, viewGroup must be
        // non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.activity_feed_back, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
