/*
 * Presents an ad-free subscription screen: on creation it fills its text from resources, fetches
 * the current offering from RevenueCat, and once two packages arrive displayPricing writes prices,
 * savings and any free-trial wording and logs Firebase promotion events. The monthly and annual
 * buttons carry tags 0 and 1. subscribe uses these tags to index both rcPackages and the
 * analyticsItems bundles that displayPricing built, so pricing must be displayed before a purchase
 * is meaningful. A successful purchase or restore with the active entitlement runs goAdFree, which
 * records the ad-free state in the application, shared preferences and the Parse installation,
 * restarts any playing stream and broadcasts AD_FREE_STATE. A purchase attempt closes the activity
 * whatever its outcome, while a failed restore shows an alert instead.
 */
package com.quarotor.branded.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.PricingPhase;
import com.revenuecat.purchases.models.StoreTransaction;
import com.revenuecat.purchases.models.SubscriptionOption;
import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.R;
import com.quarotor.branded.helper.Utility;
import com.quarotor.branded.model.DebugLog;
import com.quarotor.branded.service.StreamService;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdFreeActivity extends Activity {
    // broadcaster action
    public static final String AD_FREE_STATE = "com.quarotor.beartrapfestival.AD_FREE_STATE";
    public static final String AD_FREE_PROMO_SHOWN_DATE_KEY = "adFreePromoShownDate";
    public static final String AD_FREE_PROMO_SESSION_COUNT_KEY = "adFreePromoSessionCount";
    public static final String AD_FREE_PROMO_REMINDER_SHOWN_KEY = "adFreePromoReminderShown";
    public static final int NUM_DAYS_BEFORE_SHOWING_AD_FREE_PROMO = 30;
    public static final int NUM_SESSIONS_BEFORE_SHOWING_AD_FREE_PROMO_REMINDER = 3;

    /**
     * Spinner shown while offerings load; it is created once in onCreate and dismissed from either
     * offerings callback.
     */
    private Dialog progress_spinner;

    private TextView titleTextView;
    private TextView descriptionTextView;
    private TextView perksTextView;
    private Button monthlyButton;
    private Button annualButton;
    /**
     * Packages of the current offering, in the order RevenueCat returns them. displayPricing and
     * subscribe treat index 0 as monthly and index 1 as yearly, matching the button tags. The list
     * is replaced wholesale when offerings arrive.
     */
    private List<com.revenuecat.purchases.Package> rcPackages = new ArrayList<>();
    /**
     * True when the launching intent's extras say so. Only then is select_promotion logged in
     * addition to view_promotion. It stays false when there are no extras or the key is absent.
     */
    private boolean userInitiated = false;
    /**
     * Passed through to promotion analytics as location_id.
     */
    private String locationId = "";
    /**
     * One Firebase item bundle per package, filled by displayPricing in monthly-then-yearly order
     * and indexed by the same button tag as rcPackages.
     */
    private ArrayList<Bundle> analyticsItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_free);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userInitiated = bundle.getBoolean("userInitiated");
            // The default argument makes a missing key yield an empty string rather than null.
            locationId = bundle.getString("locationId", "");
        }
        progress_spinner = Utility.LoadingSpinner(this);

        titleTextView = (TextView) findViewById(R.id.title_textview);
        // Replaces the {AppName} placeholder in the title with the app's display name.
        titleTextView.setText(getString(R.string.ad_free_title).replace("{AppName}", getString(R.string.app_name)));
        descriptionTextView = (TextView) findViewById(R.id.description_textview);
        perksTextView = (TextView) findViewById(R.id.perks_textview);
        // The resource flag chooses between two sets of description and perks text; displayPricing
        // later edits whichever text was set here.
        if (getResources().getBoolean(R.bool.ad_free_with_stream)) {
            descriptionTextView.setText(getString(R.string.ad_free_description).replace("{AppName}", getString(R.string.app_name)));
            perksTextView.setText(getString(R.string.ad_free_perks));
        }
        else {
            descriptionTextView.setText(getString(R.string.ad_free_no_stream_description).replace("{AppName}", getString(R.string.app_name)));
            perksTextView.setText(getString(R.string.ad_free_no_stream_perks));
        }

        monthlyButton = findViewById(R.id.monthly_button);
        // Tags are indexes into rcPackages and analyticsItems; subscribe reads them back as
        // Integer.
        monthlyButton.setTag(0);
        monthlyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                subscribe(monthlyButton);
            }
        });
        annualButton = findViewById(R.id.annual_button);
        annualButton.setTag(1);
        annualButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                subscribe(annualButton);
            }
        });

        ImageButton closeButton = (ImageButton) findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                close();
            }
        });

        Button restorePurchasesButton = (Button) findViewById(R.id.restore_purchases_button);
        restorePurchasesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                restorePurchases();
            }
        });

        Button privacyButton = (Button) findViewById(R.id.terms_privacy_button);
        privacyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                termsPrivacy();
            }
        });

        rcPackages.clear();

        // Both offering callbacks dismiss the spinner only while the activity is not finishing, so
        // a callback that arrives after close does not touch the dialog.
        progress_spinner.show();
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(Offerings offerings) {
                if (!isFinishing()) {
                    progress_spinner.dismiss();
                    // With no current offering the list stays empty, the buttons keep their layout
                    // text and subscribe does nothing.
                    if (offerings.getCurrent() != null) {
                        rcPackages = offerings.getCurrent().getAvailablePackages();
                        displayPricing();
                    }
                }
            }

            @Override
            public void onError(PurchasesError error) {
                if (!isFinishing()) {
                    progress_spinner.dismiss();
                }
            }
        });

        // Pads the root content view by the system bar insets so the layout is not drawn under the
        // status or navigation bar, and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
    }

    private void displayPricing() {
        // Runs only with exactly two packages; any other count leaves the buttons and savings text
        // untouched and logs no promotion events.
        if (rcPackages.size() == 2) {
            monthlyButton.setText(Html.fromHtml("<b>" + rcPackages.get(0).getProduct().getPrice().getFormatted() + "</b> / Month"));
            annualButton.setText(Html.fromHtml("<b>" + rcPackages.get(1).getProduct().getPrice().getFormatted() + "</b> / Year"));
            // Annual saving relative to twelve monthly payments, with micros divided by a million.
            // E.g. monthly 4.99 and annual 39.99: 4.99*12 = 59.88, 59.88/39.99 ≈ 1.497, minus 1 ≈
            // 0.497, so after flooring the label reads "Save Over 49% Annually".
            double annualDiscount = ((rcPackages.get(0).getProduct().getPrice().getAmountMicros()/1000000d)*12/(rcPackages.get(1).getProduct().getPrice().getAmountMicros()/1000000d))-1;
            ((TextView)findViewById(R.id.savings_textview)).setText("Save Over " + (int)Math.floor((annualDiscount*100)) + "% Annually");

            String freeTrialPeriod = trialText();
            // Trial wording is added only when trialText finds a free first phase on the monthly
            // package. The two description replacements change the text only if it contains those
            // exact phrases.
            if (freeTrialPeriod != null) {
                String title = titleTextView.getText().toString();
                titleTextView.setText(title + " - " + freeTrialPeriod + "!");

                String description = descriptionTextView.getText().toString().replace("Subscribe now.", "Subscribe now and enjoy your " + freeTrialPeriod.toLowerCase() + ".");
                description = description.replace("enjoy ad-free listening", "enjoy your " + freeTrialPeriod.toLowerCase() + " of ad-free listening");
                descriptionTextView.setText(description);

                String perks = perksTextView.getText().toString();
                perksTextView.setText(perks + "\n" + freeTrialPeriod + " - Cancel Anytime");
            }

            Bundle firebaseMonthly = new Bundle();
            firebaseMonthly.putString("affiliation", "RevenueCat");
            firebaseMonthly.putString("item_id", rcPackages.get(0).getProduct().getSku());
            // item_brand carries the app's base URL as built by Utility.
            firebaseMonthly.putString("item_brand", Utility.buildBaseUrl(this));
            firebaseMonthly.putString("item_category", "ad free");
            firebaseMonthly.putString("item_category2", "monthly");
            firebaseMonthly.putString("item_name", "Monthly Ad Free");
            firebaseMonthly.putString("price", rcPackages.get(0).getProduct().getPrice().getFormatted());

            Bundle firebaseYearly = new Bundle();
            firebaseYearly.putString("affiliation", "RevenueCat");
            firebaseYearly.putString("item_id", rcPackages.get(1).getProduct().getSku());
            firebaseYearly.putString("item_brand", Utility.buildBaseUrl(this));
            firebaseYearly.putString("item_category", "ad free");
            firebaseYearly.putString("item_category2", "yearly");
            firebaseYearly.putString("item_name", "Yearly Ad Free");
            firebaseYearly.putString("price", rcPackages.get(1).getProduct().getPrice().getFormatted());

            analyticsItems.clear();
            analyticsItems.add(firebaseMonthly);
            analyticsItems.add(firebaseYearly);

            // Shared params for both promotion events; the items array holds the same two bundles
            // kept in analyticsItems.
            Bundle eventParams = new Bundle();
            eventParams.putString("promotion_name", "Ad Free Options");
            eventParams.putString("location_id", locationId);
            eventParams.putParcelableArray("items", new Parcelable[]{firebaseMonthly, firebaseYearly});

            // When the user opened the screen, select_promotion is logged before view_promotion;
            // otherwise only view_promotion is sent.
            if (userInitiated) {
                FirebaseAnalytics.getInstance(this).logEvent("select_promotion", eventParams);
                DebugLog.log(this, "SELECT PROMOTION ANALYTICS EVENT: " + eventParams);
            }

            FirebaseAnalytics.getInstance(this).logEvent("view_promotion", eventParams);
            DebugLog.log(this, "VIEW PROMOTION ANALYTICS EVENT: " + eventParams);
        }
    }

    /**
     * Derives a label such as "First 7 Days Free" from the first pricing phase of the first
     * package's default subscription option. It returns null when there is no package, option or
     * phase, or when that phase is not a single free billing cycle.
     */
    private String trialText() {
        if (rcPackages == null || rcPackages.isEmpty()) {
            return null;
        }

        SubscriptionOption option = rcPackages.get(0).getProduct().getDefaultOption();

        if (option == null) {
            return null;
        }

        List<PricingPhase> phases = option.getPricingPhases();

        if (phases == null || phases.isEmpty()) {
            return null;
        }

        PricingPhase phase = phases.get(0);

        // A free trial here is a first phase priced at zero micros that bills exactly once; a paid
        // intro phase or a multi-cycle phase yields null.
        if (phase.getPrice().getAmountMicros() != 0 || phase.getBillingCycleCount() != 1) {
            return null;
        }

        String iso8601 = phase.getBillingPeriod().getIso8601();

        // Accepts only single-unit ISO 8601 periods like P3D or P1Y; compound periods such as
        // P1M15D fail find() and return null.
        String pattern = "^P(\\d+)([DWMY])$";
        Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(iso8601);

        if (matcher.find()) {
            int number = Integer.parseInt(matcher.group(1));
            char unit = matcher.group(2).charAt(0);

            String unitAsString;
            switch (unit) {
                case 'D':
                    unitAsString = number == 1 ? "Day" : "Days";
                    break;
                case 'W':
                    unitAsString = number == 1 ? "Week" : "Weeks";
                    break;
                case 'M':
                    unitAsString = number == 1 ? "Month" : "Months";
                    break;
                case 'Y':
                    unitAsString = number == 1 ? "Year" : "Years";
                    break;
                default:
                    unitAsString = String.valueOf(unit);
                    break;
            }

            // A count of one drops the number, so P1M gives "First Month Free", while P2W gives
            // "First 2 Weeks Free".
            if (number == 1) {
                return "First " + unitAsString + " Free";
            } else {
                return "First " + number + " " + unitAsString + " Free";
            }

        }

        return null;
    }

    /**
     * Starts a RevenueCat purchase for the package matching the button's tag, logging select_item
     * and begin_checkout first; it does nothing while rcPackages is empty.
     */
    private void subscribe(Button button) {
        if (rcPackages.size() > 0) {
            final int tag = (Integer)button.getTag();
            com.revenuecat.purchases.Package pkg = rcPackages.get(tag);

            // Marks the application as mid-purchase before the store flow takes over; only the
            // active-entitlement branch below sets it back to false.
            BrandedApplication.getContext().setPurchasing(true);

            Bundle eventParams = new Bundle();
            eventParams.putString("item_list_name", "Ad Free Options");
            eventParams.putParcelableArray("items", new Parcelable[]{analyticsItems.get(tag)});
            FirebaseAnalytics.getInstance(this).logEvent("select_item", eventParams);
            DebugLog.log(this, "SELECT ITEM ANALYTICS EVENT: " + eventParams);

            Bundle eventParamsCheckout = new Bundle();
            eventParamsCheckout.putString("currency", rcPackages.get(tag).getProduct().getPrice().getCurrencyCode());
            // value is the price in currency units, taken from micros, e.g. 4990000 micros gives
            // 4.99.
            eventParamsCheckout.putDouble("value", rcPackages.get(tag).getProduct().getPrice().getAmountMicros()/1000000d);
            eventParamsCheckout.putParcelableArray("items", new Parcelable[]{analyticsItems.get(tag)});
            FirebaseAnalytics.getInstance(this).logEvent("begin_checkout", eventParamsCheckout);
            DebugLog.log(this, "BEGIN CHECKOUT ANALYTICS EVENT: " + eventParamsCheckout);

            PurchaseParams purchaseParams = new PurchaseParams.Builder(this, pkg).build();
            Purchases.getSharedInstance().purchase(purchaseParams, new PurchaseCallback() {
                @Override
                public void onCompleted(@NonNull StoreTransaction storeTransaction, @NonNull CustomerInfo customerInfo) {
                    // The entitlement is looked up by the key stored in resources; goAdFree reuses
                    // the same string as its shared-preferences key.
                    EntitlementInfo entitlementInfo = customerInfo.getEntitlements().get(getString(R.string.iap_entitlement_key));
                    if (entitlementInfo != null && entitlementInfo.isActive()) {
                        BrandedApplication.getContext().setPurchasing(false);
                        goAdFree();

                        // Tag 0 is the monthly button; any other tag is reported as yearly.
                        String plan = (tag == 0) ? "monthly" : "yearly";
                        FirebaseAnalytics.getInstance(AdFreeActivity.this).setUserProperty("app_subscriber", "TRUE");
                        FirebaseAnalytics.getInstance(AdFreeActivity.this).setUserProperty("subscription_plan", plan);
                        Bundle eventParamsPurchase = new Bundle();
                        // The store order id becomes the purchase event's transaction_id.
                        eventParamsPurchase.putString("transaction_id", storeTransaction.getOrderId());
                        eventParamsPurchase.putString("affiliation", "RevenueCat");
                        eventParamsPurchase.putString("currency", rcPackages.get(tag).getProduct().getPrice().getCurrencyCode());
                        eventParamsPurchase.putDouble("value", rcPackages.get(tag).getProduct().getPrice().getAmountMicros()/1000000d);
                        eventParamsPurchase.putParcelableArray("items", new Parcelable[]{analyticsItems.get(tag)});
                        FirebaseAnalytics.getInstance(AdFreeActivity.this).logEvent("purchase", eventParamsPurchase);
                        DebugLog.log(AdFreeActivity.this, "PURCHASE ANALYTICS EVENT: " + eventParamsPurchase);
                    }
                    // The activity finishes after every completed transaction, whether or not the
                    // entitlement came back active. onError also finishes it, including when the
                    // user cancels.
                    finish();
                }

                @Override
                public void onError(@NonNull PurchasesError purchasesError, boolean userCancelled) {
                    finish();
                }
            });
        }
    }

    /**
     * Asks RevenueCat to restore earlier purchases. An active entitlement makes the app ad-free
     * and closes the screen. No entitlement, or an error, leaves the screen open with an alert.
     */
    private void restorePurchases() {
        Purchases.getSharedInstance().restorePurchases(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(@NonNull CustomerInfo customerInfo) {
                EntitlementInfo entitlementInfo = customerInfo.getEntitlements().get(getString(R.string.iap_entitlement_key));
                if (entitlementInfo != null && entitlementInfo.isActive()) {
                    goAdFree();
                    finish();
                }
                else {
                    displayRestorePurchasesError();
                }
            }

            @Override
            public void onError(@NonNull PurchasesError purchasesError) {
                displayRestorePurchasesError();
            }
        });
    }

    private void displayRestorePurchasesError() {
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage(getString(R.string.restore_purchases_error_message))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Applies the ad-free state everywhere this code records it: the application flag, a shared
     * preference, the RevenueCat identity and the Parse installation. It then restarts a playing
     * stream and sends a broadcast.
     */
    private void goAdFree() {
        BrandedApplication.getContext().setAdsHidden(true);
        final SharedPreferences prefs = getSharedPreferences("com.quarotor.branded", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stored under the entitlement key string in the app's private preferences file.
        editor.putBoolean(getString(R.string.iap_entitlement_key), true);
        editor.apply();
        // Only when the current installation has a non-null objectId is the RevenueCat customer
        // logged in under that id and the installation marked adFree and saved in the background;
        // otherwise this whole step is skipped.
        if (ParseInstallation.getCurrentInstallation() != null && ParseInstallation.getCurrentInstallation().getObjectId() != null) {
            Purchases.getSharedInstance().logIn(ParseInstallation.getCurrentInstallation().getObjectId());
            ParseUser user = ParseUser.getCurrentUser();
            // The email is attached only when a current Parse user exists and has an emailAddress
            // value.
            if (user != null && user.getString("emailAddress") != null) {
                Purchases.getSharedInstance().setEmail(user.getString("emailAddress"));
            }
            ParseInstallation.getCurrentInstallation().put("adFree", true);
            ParseInstallation.getCurrentInstallation().saveInBackground();
        }
        // A playing stream is sent a stop action and then a play action through StreamService. The
        // same Intent is reused, with its action changed after the first start call.
        if (BrandedApplication.getContext().isPlaying()) {
            Intent intent = new Intent(AdFreeActivity.this, StreamService.class);
            intent.setAction("com.quarotor.beartrapfestival.ACTION_PLAYER_STOP");
            ContextCompat.startForegroundService(this, intent);
            intent.setAction("com.quarotor.beartrapfestival.ACTION_PLAYER_PLAY");
            ContextCompat.startForegroundService(this, intent);
        }
        Intent broadcast = new Intent(AD_FREE_STATE);
        // Limits delivery of AD_FREE_STATE to receivers in this app's own package.
        broadcast.setPackage(getPackageName());
        sendBroadcast(broadcast);
    }

    /**
     * Offers the terms and privacy links in a list dialog. The clicked index follows the order of
     * the items array, so reordering the array also requires changing the cases.
     */
    private void termsPrivacy() {
        final CharSequence[] items = {
                "Terms of Service",
                "Privacy Policy",
                "Cancel"
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Opens the base URL plus /terms with a browsable VIEW intent; the privacy
                        // case does the same with /privacy.
                        intent.setDataAndType(Uri.parse(Utility.buildBaseUrl(AdFreeActivity.this) + "/terms"), "text/html");
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                        break;
                    case 1:
                        dialog.dismiss();
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(Utility.buildBaseUrl(AdFreeActivity.this) + "/privacy"), "text/html");
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Closing only finishes the activity; nothing is logged or saved.
     */
    private void close() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection after teardown; the runtime is free to ignore the request.
        System.gc();
    }

}
