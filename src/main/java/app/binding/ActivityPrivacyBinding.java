/*
 * Binds the privacy screen's views into final fields. bind looks up the agree button, the disagree
 * button, the tab layout and the view pager in that order, throwing on the first that is absent.
 * Both inflate overloads inflate R.layout.activity_privacy and route it through bind, and getRoot
 * returns the root LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.speedconnect.best.R;

/**
 * Typed references to the views of R.layout.activity_privacy: the tabs, the pages they switch and
 * the agree and disagree buttons.
 */
public final class ActivityPrivacyBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView agreeBtn;

    @NonNull
    public final TextView disagreeBtn;

    /**
     * Custom tab row from com.angcyo.tablayout, found by id like the standard views.
     */
    @NonNull
    public final DslTabLayout tabLayout;

    /**
     * The pages; no adapter or tab link is set here.
     */
    @NonNull
    public final ViewPager2 viewPage;

    /**
     * Keeps the four children and the root; bind passes them in the order its lookups find them.
     */
    public ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeBtn,
            @NonNull TextView disagreeBtn, @NonNull DslTabLayout tabLayout, @NonNull ViewPager2 viewPage) {
        this.rootView = rootView;
        this.agreeBtn = agreeBtn;
        this.disagreeBtn = disagreeBtn;
        this.tabLayout = tabLayout;
        this.viewPage = viewPage;
    }

    @NonNull
    public static ActivityPrivacyBinding bind(@NonNull View view) {
        // Lookups run in order and stop at the first null; id then names the missing view.
        int id = R.id.agree_btn;
        TextView agreeBtn = ViewBindings.findChildViewById(view, id);
        if (agreeBtn != null) {
            id = R.id.disagree_btn;
            TextView disagreeBtn = ViewBindings.findChildViewById(view, id);
            if (disagreeBtn != null) {
                id = R.id.tab_layout;
                DslTabLayout tabLayout = ViewBindings.findChildViewById(view, id);
                if (tabLayout != null) {
                    id = R.id.view_page;
                    ViewPager2 viewPage = ViewBindings.findChildViewById(view, id);
                    if (viewPage != null) {
                        // The root must be a LinearLayout or this cast throws.
                        return new ActivityPrivacyBinding((LinearLayout) view, agreeBtn, disagreeBtn, tabLayout,
                                viewPage);
                    }
                }
            }
        }
        // Thrown after the first failed lookup: if tab_layout is absent, id is R.id.tab_layout and
        // the later view_page lookup never runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent and no attach.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Inflates detached even when attachToParent is true, then attaches by hand, so bind
        // always sees the inflated root itself rather than the parent the inflater would return.
        View inflate = layoutInflater.inflate(R.layout.activity_privacy, viewGroup, false);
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
