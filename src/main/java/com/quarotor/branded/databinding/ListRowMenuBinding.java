/*
 * Binds the list_row_menu layout, a menu row with two images and a branded text view, to typed
 * fields. inflate builds the tree from the layout and passes it to bind. bind reuses the root as
 * menuContainer and looks up the three child views in order. It then builds the binding or throws
 * an exception naming the first view it could not find, so every field of a built binding is
 * non-null.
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

public final class ListRowMenuBinding implements ViewBinding {
    /**
     * Root of the bound tree; menuContainer is the same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout menuContainer;

    @NonNull
    public final ImageView menuImageView;

    @NonNull
    public final ImageView menuLine;

    @NonNull
    public final BrandedTextView menuTextView;

    private ListRowMenuBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout menuContainer,
                               @NonNull ImageView menuImageView, @NonNull ImageView menuLine,
                               @NonNull BrandedTextView menuTextView) {
        this.rootView = rootView;
        this.menuContainer = menuContainer;
        this.menuImageView = menuImageView;
        this.menuLine = menuLine;
        this.menuTextView = menuTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListRowMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListRowMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached with parent supplying layout params; attachToParent true requires a
        // non-null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.list_row_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListRowMenuBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out here with id on the failed ID; order is menuImageView,
        // menuLine, menuTextView, so with both images absent the message names menuImageView.
        missingId: {
            // The root becomes menuContainer before any lookup, so a root that is not a
            // RelativeLayout throws ClassCastException before any missing view is reported.
            RelativeLayout menuContainer = (RelativeLayout) rootView;
            id = R.id.menuImageView;
            ImageView menuImageView = ViewBindings.findChildViewById(rootView, id);
            if (menuImageView == null) {
                break missingId;
            }

            id = R.id.menuLine;
            ImageView menuLine = ViewBindings.findChildViewById(rootView, id);
            if (menuLine == null) {
                break missingId;
            }

            id = R.id.menuTextView;
            BrandedTextView menuTextView = ViewBindings.findChildViewById(rootView, id);
            if (menuTextView == null) {
                break missingId;
            }

            return new ListRowMenuBinding((RelativeLayout) rootView, menuContainer, menuImageView, menuLine,
                    menuTextView);
        }
        // Gives the exception the resource name of the failed ID instead of its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
