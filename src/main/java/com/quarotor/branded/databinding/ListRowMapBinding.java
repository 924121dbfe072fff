/*
 * Binds the list_row_map layout, a row with one branded title, to typed fields. inflate builds the
 * tree and calls bind. bind finds the title and uses the root for both the root field and
 * lineupView. If the title is absent it throws an exception naming it.
 */
package com.quarotor.branded.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarotor.branded.R;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowMapBinding implements ViewBinding {
    /**
     * Root of the bound tree; always the same object as lineupView.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout lineupView;

    @NonNull
    public final BrandedTextView title;

    private ListRowMapBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout lineupView,
                              @NonNull BrandedTextView title) {
        this.rootView = rootView;
        this.lineupView = lineupView;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListRowMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListRowMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes layout params here; a request to attach with a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.list_row_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListRowMapBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before id is first set; that is allowed because id is read only after a break,
            // and the only break follows the title lookup.
            RelativeLayout lineupView = (RelativeLayout) rootView;
            id = R.id.title;
            BrandedTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The same root object is passed twice, once as the root and once as lineupView.
            return new ListRowMapBinding(lineupView, lineupView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
