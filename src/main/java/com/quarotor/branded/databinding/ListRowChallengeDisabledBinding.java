/*
 * Ties the views of the list_row_challenge_disabled layout to typed fields. The inflate methods
 * build the view tree from that layout and then hand it to bind, which looks up an arrow image and
 * three branded text views and uses the root layout itself for lineupView. Callers either call
 * inflate or call bind directly on a tree they already hold. Every field is set once in the
 * private constructor and is never null, because bind throws before construction whenever a
 * looked-up view is absent.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowChallengeDisabledBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; lineupView holds this same object, since bind
     * casts the root for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final RelativeLayout lineupView;

    @NonNull
    public final BrandedTextView pointsTextView;

    @NonNull
    public final BrandedTextView subTitleTextView;

    @NonNull
    public final BrandedTextView titleTextView;

    private ListRowChallengeDisabledBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
                                            @NonNull RelativeLayout lineupView, @NonNull BrandedTextView pointsTextView,
                                            @NonNull BrandedTextView subTitleTextView,
                                            @NonNull BrandedTextView titleTextView) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.lineupView = lineupView;
        this.pointsTextView = pointsTextView;
        this.subTitleTextView = subTitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from any parent.
     */
    @NonNull
    public static ListRowChallengeDisabledBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListRowChallengeDisabledBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that suit it, while false puts off
        // attaching; attachToParent true needs a non-null parent, or addView fails with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.list_row_challenge_disabled, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListRowChallengeDisabledBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to one error path, with id still holding the
        // ID that failed; lookups run in order, so if arrow and titleTextView are both absent the
        // message names only arrow.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            // No lookup happens here: the root itself is used, so rootView must be a
            // RelativeLayout or the cast throws ClassCastException.
            RelativeLayout lineupView = (RelativeLayout) rootView;

            id = R.id.pointsTextView;
            BrandedTextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
            if (pointsTextView == null) {
                break missingId;
            }

            id = R.id.subTitleTextView;
            BrandedTextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subTitleTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new ListRowChallengeDisabledBinding((RelativeLayout) rootView, arrow, lineupView, pointsTextView,
                    subTitleTextView, titleTextView);
        }
        // Reached only through a break; turns the numeric ID into its resource name for the
        // message, for example the pointsTextView ID when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
