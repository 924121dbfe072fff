/*
 * Binds the list_row_on_air_schedule layout to typed fields, with a ConstraintLayout root instead
 * of the RelativeLayout its sibling rows use. The row holds an image and three branded text views.
 * inflate builds the tree from the layout and hands it to bind. bind reuses the root as
 * rowContainer, looks up the four child views in order, and builds the binding only if all four
 * exist. Otherwise it throws naming the first absent one.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowOnAirScheduleBinding implements ViewBinding {
    /**
     * Root of the bound tree, typed as ConstraintLayout; rowContainer holds the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rowContainer;

    @NonNull
    public final BrandedTextView rowDateTextView;

    @NonNull
    public final BrandedTextView rowDescriptionTextView;

    @NonNull
    public final ImageView rowImageView;

    @NonNull
    public final BrandedTextView rowTitleTextView;

    /**
     * Private, so instances come only from bind once every required view is found.
     */
    private ListRowOnAirScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rowContainer,
                                        @NonNull BrandedTextView rowDateTextView,
                                        @NonNull BrandedTextView rowDescriptionTextView,
                                        @NonNull ImageView rowImageView, @NonNull BrandedTextView rowTitleTextView) {
        this.rootView = rootView;
        this.rowContainer = rowContainer;
        this.rowDateTextView = rowDateTextView;
        this.rowDescriptionTextView = rowDescriptionTextView;
        this.rowImageView = rowImageView;
        this.rowTitleTextView = rowTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListRowOnAirScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListRowOnAirScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent lets the inflater give the root suitable layout params, while false keeps it
        // detached until the optional addView; attaching with a null parent throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.list_row_on_air_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListRowOnAirScheduleBinding bind(@NonNull View rootView) {
        int id;
        // A single failure exit: each lookup that returns null breaks here with id set to the
        // failed ID, and checks run date, description, image, then title, so only the first gap is
        // reported.
        missingId: {
            // The root serves as rowContainer with no lookup; a root that is not a
            // ConstraintLayout throws ClassCastException here, before any child is checked.
            ConstraintLayout rowContainer = (ConstraintLayout) rootView;
            id = R.id.rowDateTextView;
            BrandedTextView rowDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (rowDateTextView == null) {
                break missingId;
            }

            id = R.id.rowDescriptionTextView;
            BrandedTextView rowDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (rowDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.rowImageView;
            ImageView rowImageView = ViewBindings.findChildViewById(rootView, id);
            if (rowImageView == null) {
                break missingId;
            }

            id = R.id.rowTitleTextView;
            BrandedTextView rowTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (rowTitleTextView == null) {
                break missingId;
            }

            // All four children were found, so every constructor argument is non-null.
            return new ListRowOnAirScheduleBinding((ConstraintLayout) rootView, rowContainer, rowDateTextView,
                    rowDescriptionTextView, rowImageView, rowTitleTextView);
        }
        // Maps the failed ID to its resource name, for example the rowImageView ID when only the
        // image is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
