/*
 * Feeds a sticky-header list with two sections: claimed coupons first, then available ones. Each
 * section takes one row per item, or one placeholder row when it is empty or null, so the count is
 * never below 2. getHeaderId gives 0 to the claimed rows and 1 to the rest, and getHeaderView
 * titles them to match. Claimed rows look up their Landing by objectId in the Realm given to
 * setData, while available rows show their Landing directly. Both kinds of row show a title, an
 * expiry, an image and an action label.
 */
package com.quarotor.branded.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarotor.branded.R;
import com.quarotor.branded.model.Landing;
import com.quarotor.branded.model.LandingCouponClaimed;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class LandingCouponsAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context mContext;
    private LayoutInflater mInflater = null;
    private ArrayList<LandingCouponClaimed> claimedCoupons = null;
    private ArrayList<Landing> availableCoupons = null;
    private ViewHolder mHolder = null;
    private HeaderViewHolder hHolder = null;
    private Realm realm;

    /**
     * Every image state shows the loading drawable. Images are cached in memory and on disk,
     * decoded as RGB_565 at two bytes per pixel, and scaled exactly to the view.
     */
    private DisplayImageOptions options;

    public LandingCouponsAdapter(Context c) {
        mContext = c;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading)
                .showImageForEmptyUri(R.drawable.loading)
                .showImageOnFail(R.drawable.loading)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Inflates a fresh header row on each call. Positions below the claimed count, or position 0
     * when nothing is claimed, are titled "CLAIMED COUPONS" and the rest "AVAILABLE COUPONS"; with
     * claimedCoupons null the text is left as the layout sets it.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        hHolder = new HeaderViewHolder();

        convertView = mInflater.inflate(R.layout.list_row_alerts_settings_header, parent, false);

        hHolder.headerTextView = convertView.findViewById(R.id.headerTextView);

        convertView.setTag(hHolder);

        System.out.println(position);

        if (claimedCoupons != null) {
            if ((claimedCoupons.size() == 0 && position == 0) || (claimedCoupons.size() > 0 && position < claimedCoupons.size())) {
                hHolder.headerTextView.setText("CLAIMED COUPONS");
            } else {
                hHolder.headerTextView.setText("AVAILABLE COUPONS");
            }
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        System.out.println("HEADER POSITION: " + position);
        // Example: with 2 claimed coupons, positions 0 and 1 get id 0 and position 2 onward gets
        // id 1. With none claimed, only the placeholder at 0 gets id 0. Before setData every
        // position is in section 0.
        if (claimedCoupons != null) {
            if ((claimedCoupons.size() == 0 && position == 0) || (claimedCoupons.size() > 0 && position < claimedCoupons.size())) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    public void setData(ArrayList<LandingCouponClaimed> claimedCoupons, ArrayList<Landing> availableCoupons, Realm realm) {
        // A null claimed list becomes empty so the section logic can always call size() on it; the
        // available list and the Realm are kept as given.
        this.claimedCoupons = claimedCoupons != null ? claimedCoupons : new ArrayList<LandingCouponClaimed>();
        this.availableCoupons = availableCoupons;
        this.realm = realm;
    }

    /**
     * Example: 2 claimed and 3 available give 5 rows. 0 claimed and 3 available give 4 rows, the
     * first being the claimed placeholder. Two empty sections give 2 rows.
     */
    public int getCount() {
        int retVal = 0;

        if (claimedCoupons != null && claimedCoupons.size() > 0) {
            retVal += claimedCoupons.size();
        } else {
            retVal += 1;
        }

        if (availableCoupons != null && availableCoupons.size() > 0) {
            retVal += availableCoupons.size();
        } else {
            retVal += 1;
        }

        return retVal;
    }

    public Object getItem(int position) {
        Object retVal = null;

        // Rows of the claimed coupons (or their placeholder) come before the available ones
        int claimedRows = claimedCoupons != null && claimedCoupons.size() > 0 ? claimedCoupons.size() : 1;

        // Placeholder rows return null: with nothing claimed, position 0 fails both tests.
        // Example: 0 claimed and 3 available map position 2 to available index 1.
        if (claimedCoupons != null && position < claimedCoupons.size()) {
            retVal = claimedCoupons.get(position);
        } else if (availableCoupons != null && position >= claimedRows && position - claimedRows < availableCoupons.size()) {
            retVal = availableCoupons.get(position - claimedRows);
        }

        return retVal;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, final ViewGroup parent) {
        mHolder = null;

        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_row_landing_coupons, parent, false);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Views are looked up again on every call, so reused rows also get fresh references.
        mHolder.title = convertView.findViewById(R.id.titleTextView);
        mHolder.subTitle = convertView.findViewById(R.id.subTitleTextView);
        mHolder.listImage = convertView.findViewById(R.id.listImage);
        mHolder.actionButton = convertView.findViewById(R.id.actionButton);
        mHolder.titleNoCoupons = convertView.findViewById(R.id.titleNoCouponsTextView);

        // Uses the same section test as getHeaderId, so row contents and headers agree on where
        // the claimed section ends.
        if ((claimedCoupons != null && claimedCoupons.size() == 0 && position == 0) || (claimedCoupons != null && claimedCoupons.size() > 0 && position < claimedCoupons.size())) {
            if (claimedCoupons.size() > 0) {
                mHolder.title.setVisibility(View.VISIBLE);
                mHolder.subTitle.setVisibility(View.VISIBLE);
                mHolder.listImage.setVisibility(View.VISIBLE);
                mHolder.actionButton.setVisibility(View.VISIBLE);
                mHolder.titleNoCoupons.setVisibility(View.GONE);

                if (claimedCoupons.get(position) != null) {
                    LandingCouponClaimed coupon = claimedCoupons.get(position);

                    // A Realm object is invalid once deleted or once its Realm is closed. Such
                    // claims, and claims whose Landing is no longer found, leave the reused row's
                    // previous contents in place.
                    if (coupon.isValid()) {
                        // Queries the Realm passed to setData, so that Realm has to stay open
                        // while the list draws.
                        Landing landingItem = realm.where(Landing.class).equalTo("objectId", coupon.getObjectId()).findFirst();

                        if (landingItem != null) {
                            if (mHolder.title != null) {
                                mHolder.title.setText(landingItem.getLandingTitle());
                            }

                            if (mHolder.subTitle != null) {
                                SimpleDateFormat sdf = new SimpleDateFormat("E, M d y, h:mm a", Locale.US);

                                mHolder.subTitle.setText("Expires: " + sdf.format(coupon.getExpirationDate()));
                            }

                            if (mHolder.listImage != null) {
                                // The same fixed query string is appended to the image URL for
                                // both claimed and available rows.
                                ImageLoader.getInstance().displayImage(landingItem.getLandingImage() + "?w=228&h=153&a=t&q=80", mHolder.listImage, options);
                            }

                            if (mHolder.actionButton != null) {
                                mHolder.actionButton.setText("VIEW");
                            }
                        }
                    }
                }
            } else {
                // Placeholder row: hides the coupon views and shows only the message text.
                mHolder.title.setVisibility(View.GONE);
                mHolder.subTitle.setVisibility(View.GONE);
                mHolder.listImage.setVisibility(View.GONE);
                mHolder.actionButton.setVisibility(View.GONE);
                mHolder.titleNoCoupons.setVisibility(View.VISIBLE);

                mHolder.titleNoCoupons.setText("No claimed coupons");
            }
        } else {
            if (availableCoupons != null && availableCoupons.size() > 0) {
                mHolder.title.setVisibility(View.VISIBLE);
                mHolder.subTitle.setVisibility(View.VISIBLE);
                mHolder.listImage.setVisibility(View.VISIBLE);
                mHolder.actionButton.setVisibility(View.VISIBLE);
                mHolder.titleNoCoupons.setVisibility(View.GONE);

                // Skip the "No claimed coupons" placeholder row
                if (claimedCoupons.size() == 0) {
                    position -= 1;
                }

                // Example: with 2 claimed, position 3 gives available index 1. With 0 claimed,
                // position 2 was lowered to 1 above and also gives index 1.
                if (availableCoupons.get(position - claimedCoupons.size()) != null) {
                    Landing landingItem = availableCoupons.get(position - claimedCoupons.size());

                    if (landingItem.isValid()) {
                        if (mHolder.title != null) {
                            mHolder.title.setText(landingItem.getLandingTitle());
                        }

                        if (mHolder.subTitle != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("E, M d y, h:mm a", Locale.US);

                            // Available rows show the Landing's coupon end date, whereas claimed
                            // rows show the claim's own expiration date.
                            mHolder.subTitle.setText("Expires: " + sdf.format(landingItem.getCouponEndDate()));
                        }

                        if (mHolder.listImage != null) {
                            ImageLoader.getInstance().displayImage(landingItem.getLandingImage() + "?w=228&h=153&a=t&q=80", mHolder.listImage, options);
                        }

                        if (mHolder.actionButton != null) {
                            mHolder.actionButton.setText("GET");
                        }
                    }
                }
            } else {
                mHolder.title.setVisibility(View.GONE);
                mHolder.subTitle.setVisibility(View.GONE);
                mHolder.listImage.setVisibility(View.GONE);
                mHolder.actionButton.setVisibility(View.GONE);
                mHolder.titleNoCoupons.setVisibility(View.VISIBLE);

                mHolder.titleNoCoupons.setText("No available coupons");
            }
        }

        return convertView;
    }

    private final class ViewHolder {
        TextView title;
        TextView subTitle;
        ImageView listImage;
        Button actionButton;
        TextView titleNoCoupons;
    }

    private final class HeaderViewHolder {
        TextView headerTextView;
    }
}
