package com.quarotor.branded;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.helper.Utility;
import com.quarotor.branded.model.BrandedTextView;

public class DLFragment extends Fragment {
    public static final String ARG_OBJECT = "object";
    private View parentView;

    private ImageView dlImageView;
    private BrandedTextView dlTitleTextView;
    private ImageButton playVideoButton;
    private ConstraintLayout dlLayout;

    public DLFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The last two arguments ensure LayoutParams are inflated
        // properly.
        parentView = inflater.inflate(R.layout.fragment_dl,
                container, false);

        dlImageView = parentView.findViewById(R.id.dl_image);
        dlTitleTextView = parentView.findViewById(R.id.title_textview);
        playVideoButton = parentView.findViewById(R.id.playVideoButton);
        dlLayout = parentView.findViewById(R.id.dl_layout);

        Bundle args = getArguments();
        if (args != null) {

            if (args.containsKey("imageUrl")) {

                final String imageUrl = args.getString("imageUrl", null);

                // Screen density, used to turn the measured pixel width into dp for the image
                // request.
                final float density = getResources().getDisplayMetrics().density;

                if (imageUrl != null) {

                    // The image is sized to the view, so it is requested once the view is laid out
                    dlImageView.post(new Runnable() {
                        public void run() {
                            // Width is requested in dp as a float; for example 1080 px at density
                            // 3.0 gives 360.0, so the URL ends in "?w=360.0&q=75".
                            float widthDP = dlImageView.getWidth() / density;

                            // The request timeout comes from a string resource parsed as an int,
                            // so that resource has to hold a plain integer.
                            Glide.with(dlImageView)
                                        .setDefaultRequestOptions(new RequestOptions()
                                                .timeout(Integer.parseInt(dlImageView.getContext().getString(R.string.default_image_cache)))
                                        )
                                    .load(imageUrl + "?w=" + widthDP + "&q=75")
                                    .into(dlImageView);
                        }
                    });
                }
            }
            // The title defaults to "", so the click handlers below get an empty title when no
            // "title" key is given.
            String title = "";
            if (args.containsKey("title")) {

                title = args.getString("title", null);
                // Escaped angle brackets are turned back into real ones first, so tags sent as
                // &lt;b&gt; are rendered as markup rather than shown as text.
                Spanned spanned = Html.fromHtml(title.replace("&lt;", "<").replace("&gt;", ">"));
                // A boolean resource chooses between showing the title as given or in upper case.
                if (getResources().getBoolean(R.bool.dl_font_mixed_case)) {
                    dlTitleTextView.setText(spanned);
                } else {
                    dlTitleTextView.setText(Utility.csToUpperCase(spanned));
                }
            }
            if (args.containsKey("url")) {
                final String url = args.getString("url", null);
                // Copied into a final local so the anonymous listener can capture the title.
                final String urlTitle = title;
                dlLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        System.out.println("URL: " + url);
                        Utility.deepLink(url, urlTitle, (MainActivity)getActivity(), null);
                    }
                });

            }
            if (args.containsKey("youtubeId")) {
                final String youtubeId = args.getString("youtubeId");
                // The play button is made visible here only when the id is non-empty; with no id
                // or an empty one, this code leaves it as it is.
                if (!youtubeId.isEmpty()) {
                    playVideoButton.setVisibility(View.VISIBLE);
                    final String youtubeTitle = title;
                    playVideoButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Utility.deepLink("app://youtube/" + youtubeId, youtubeTitle, (MainActivity)getActivity(), null);
                        }
                    });
                }
            }
        }

        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }
}
