/*
 * Binds the server list screen: an included action bar, a RecyclerView, a SwipeRefreshLayout, a
 * round image, and a block made of a nested ConstraintLayout with its own image and text. inflate
 * creates the layout and passes the root to bind, which checks seven children in order and
 * constructs the binding only when each is present. The first absent child ends the chain with an
 * exception that names its resource. The nested action bar binding is built before the later
 * lookups run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.speedconnect.best.R;

public final class ActivityVpsListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ActionBarBinding actionBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatImageView roundIv;

    /**
     * A nested ConstraintLayout child, distinct from rootView even though both share the type.
     */
    @NonNull
    public final ConstraintLayout smartLayout;

    @NonNull
    public final AppCompatImageView smartServerIv;

    @NonNull
    public final AppCompatTextView smartServerTv;

    public ActivityVpsListBinding(@NonNull ConstraintLayout rootView, @NonNull ActionBarBinding actionBar,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull AppCompatImageView roundIv, @NonNull ConstraintLayout smartLayout,
            @NonNull AppCompatImageView smartServerIv, @NonNull AppCompatTextView smartServerTv) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.roundIv = roundIv;
        this.smartLayout = smartLayout;
        this.smartServerIv = smartServerIv;
        this.smartServerTv = smartServerTv;
    }

    @NonNull
    public static ActivityVpsListBinding bind(@NonNull View view) {
        // Order of checks: action_bar, recycler_view, refresh_layout, round_iv, smart_layout,
        // smart_server_iv, smart_server_tv. id is updated before each one, so the failure message
        // points at the right child.
        int id = R.id.action_bar;
        View actionBarView = ViewBindings.findChildViewById(view, id);
        if (actionBarView != null) {
            // The action bar view is turned into its own binding immediately, before the remaining
            // six lookups.
            ActionBarBinding actionBar = ActionBarBinding.bind(actionBarView);
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.refresh_layout;
                SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                if (refreshLayout != null) {
                    id = R.id.round_iv;
                    AppCompatImageView roundIv = ViewBindings.findChildViewById(view, id);
                    if (roundIv != null) {
                        id = R.id.smart_layout;
                        // The local smartLayout here is the smart_layout child. The root is
                        // cast separately in the constructor call below.
                        ConstraintLayout smartLayout = ViewBindings.findChildViewById(view, id);
                        if (smartLayout != null) {
                            id = R.id.smart_server_iv;
                            AppCompatImageView smartServerIv = ViewBindings.findChildViewById(view, id);
                            if (smartServerIv != null) {
                                id = R.id.smart_server_tv;
                                AppCompatTextView smartServerTv = ViewBindings.findChildViewById(view, id);
                                if (smartServerTv != null) {
                                    // Requires the layout root itself to be a ConstraintLayout. A
                                    // root of another type throws ClassCastException here, after
                                    // all lookups have passed.
                                    return new ActivityVpsListBinding((ConstraintLayout) view, actionBar, recyclerView, refreshLayout,
                                            roundIv, smartLayout, smartServerIv, smartServerTv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with smart_layout missing, the four earlier checks succeed, id stays at
        // smart_layout, and the message ends with that name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityVpsListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityVpsListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so the parent only shapes layout parameters;
        // attachment happens through addView when requested.
        View inflate = layoutInflater.inflate(R.layout.activity_vps_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
