/*
 * Binds the list_row_challenge_header layout, a header row with a branded info button and a
 * branded title, to typed fields. inflate builds the tree from the layout and passes it to bind.
 * bind looks up the two child views and reuses the root as lineupView. It then builds the binding
 * or throws naming the first absent view, so fields are set once and never null.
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
import com.quarotor.branded.model.BrandedButton;
import com.quarotor.branded.model.BrandedTextView;

public final class ListRowChallengeHeaderBinding implements ViewBinding {
    /**
     * Root of the bound tree; the same object as lineupView.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BrandedButton infoButton;

    @NonNull
    public final RelativeLayout lineupView;

    @NonNull
    public final BrandedTextView titleTextView;

    private ListRowChallengeHeaderBinding(@NonNull RelativeLayout rootView,
                                          @NonNull BrandedButton infoButton, @NonNull RelativeLayout lineupView,
                                          @NonNull BrandedTextView titleTextView) {
        this.rootView = rootView;
        this.infoButton = infoButton;
        this.lineupView = lineupView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListRowChallengeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListRowChallengeHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here defers attaching while parent still shapes the layout params; with
        // attachToParent true the parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.list_row_challenge_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListRowChallengeHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id left on the ID that failed, so the
        // shared error path below can name it; infoButton is checked before titleTextView.
        missingId: {
            id = R.id.infoButton;
            BrandedButton infoButton = ViewBindings.findChildViewById(rootView, id);
            if (infoButton == null) {
                break missingId;
            }

            // The root stands in for lineupView without a lookup, so a root that is not a
            // RelativeLayout throws ClassCastException here.
            RelativeLayout lineupView = (RelativeLayout) rootView;

            id = R.id.titleTextView;
            BrandedTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new ListRowChallengeHeaderBinding((RelativeLayout) rootView, infoButton, lineupView,
                    titleTextView);
        }
        // The message carries the resource name of the absent view rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
