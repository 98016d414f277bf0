/*
 * Builds a material dialog for paying for the current Hub.mItem with bitcoin or PayPal.
 * Construction inflates the payments layout, binds its views onto this builder and hides any
 * method the item does not offer. It also sets the title from the tab type and fills in the PayPal
 * price. show keeps the built dialog in mMd and selects bitcoin. buttonClick keeps the radios and
 * the positive button in step and records the choice in mChecked, which the button callbacks read.
 * bitcoinLoaded shows the bitcoin quote (gpr) once it exists, and dismissing the dialog clears
 * that quote.
 */
package com.valvidex.labs.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvidex.labs.AppDetailsActivity;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.PaymentsPendingBitcoin;
import com.valvidex.labs.entities.PaypalPaymentConfirmResponse;
import com.valvidex.labs.entities.PaypalPaymentRequestResponse;
import com.valvidex.labs.otto.OttoGsonRequestHelper;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import trikita.log.Log;

public class PaymentsDialog extends MaterialDialog.Builder {

    /**
     * Payment method codes; they equal the 0 and 1 values kept in mChecked and are passed to
     * Hub.addPendingPayment.
     */
    public static final int BITCOIN = 0, PAYPAL = 1;
    @BindView(R.id.paypal_radio) AppCompatRadioButton paypalButton;
    @BindView(R.id.bitcoin_radio) AppCompatRadioButton bitcoinButton;
    @BindView(R.id.bitcoin_amount) TextView bitcoinAmount;
    @BindView(R.id.paypal_amount) TextView paypalAmount;
    @BindView(R.id.bitcoin_cont) LinearLayout bitcoinCont;
    @BindView(R.id.paypal_cont) LinearLayout paypalCont;

    /**
     * Selected method, 0 for bitcoin and 1 for PayPal; only buttonClick sets it.
     */
    int mChecked;
    int mColor;
    int mTabType;
    Context mContext;
    AppDetailsActivity mActivity;
    /**
     * The dialog built by show; it stays null until then, so buttonClick and bitcoinLoaded need
     * show to have run.
     */
    MaterialDialog mMd;
    /**
     * Maps tab type 0 and 1 to the label used in the title; any other type formats as "null".
     */
    Map<Integer, String> tabTypeName;


    public PaymentsDialog(Context context, int type, int color) {
        super(context);
        mContext = context;
        // The context must be an AppDetailsActivity; onPositive later reads its build id.
        mActivity = (AppDetailsActivity) context;
        mColor = color;
        mTabType = type;
        tabTypeName = new HashMap<>();
        tabTypeName.put(0, mContext.getString(R.string.payments_dialog_app_title));
        tabTypeName.put(1, mContext.getString(R.string.payments_dialog_xposed_title));
        // Hub.mItem must be non-null at this point, because init and buildPayments read its fields
        // directly.
        init();
    }

    private LinearLayout buildPayments() {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.payments_dialog, null);
        // Fills this builder's @BindView fields from the inflated layout; init relies on them for
        // ripples and the PayPal price.
        ButterKnife.bind(this, ll);

        //if only bitcoin is available, hide paypal option and vice versa
        bitcoinCont.setVisibility(Hub.mItem.bitcoin ? View.VISIBLE : View.GONE);
        bitcoinAmount.setVisibility(Hub.mItem.bitcoin ? View.VISIBLE : View.GONE);
        paypalCont.setVisibility(Hub.mItem.paypal ? View.VISIBLE : View.GONE);
        paypalAmount.setVisibility(Hub.mItem.paypal ? View.VISIBLE : View.GONE);
        return ll;
    }

    @OnClick(R.id.paypal_radio)
    void paypalClick() {
        buttonClick(1);
    }

    @OnClick(R.id.bitcoin_radio)
    void bitcoinClick() {
        buttonClick(0);
    }

    /**
     * Applies a selection. Asking for bitcoin when the item lacks it falls back to PayPal:
     * buttonClick(0) with bitcoin false ends with PayPal checked and mChecked 1.
     */
    private void buttonClick(int type) {
        if (type == 0) {
            if (Hub.mItem.bitcoin) {
                bitcoinButton.setChecked(true);
            } else {
                type = 1;
            }
        }
        // Set on every call so that PayPal ends unchecked whenever bitcoin wins.
        paypalButton.setChecked(type == 1);
        // PayPal can pay at once; bitcoin enables Pay now only after a quote is in gpr, and until
        // then shows the calculating label disabled.
        if (type == 1) {
            bitcoinButton.setChecked(false);
            mMd.setActionButton(DialogAction.POSITIVE, R.string.payments_dialog_pay_now);
            mMd.getActionButton(DialogAction.POSITIVE).setEnabled(true);
        } else {
            boolean enable = Hub.mItem != null && Hub.mItem.gpr != null;
            mMd.setActionButton(DialogAction.POSITIVE, enable ? R.string.payments_dialog_pay_now : R.string.payments_dialog_calculating);
            mMd.getActionButton(DialogAction.POSITIVE).setEnabled(enable);
        }
        mChecked = type;
    }

    /**
     * Shows the bitcoin price in mBTC once it is available and refreshes the
     * positive button if bitcoin is selected.
     */
    public void bitcoinLoaded() {
        // priceBtc is shown in thousandths: 0.00125 becomes "1.25000 mBTC".
        if (Hub.mItem != null && Hub.mItem.gpr != null) {
            bitcoinAmount.setText(String.format("%1.5f mBTC", (Hub.mItem.gpr.priceBtc * 1000)));
            // Re-runs the bitcoin selection so the positive button turns from calculating into an
            // enabled Pay now; mChecked starts at 0, so this needs mMd from show.
            if (mChecked == 0) buttonClick(0);
        }
    }

    /**
     * Configures the builder, and it must run after buildPayments has bound the views used below.
     */
    private void init() {
        title(String.format(mContext.getString(R.string.payments_dialog_title), tabTypeName.get(mTabType)));
        customView(buildPayments(), true);
        // Buttons don't close the dialog themselves. onNegative cancels it and a successful
        // bitcoin hand-off dismisses it, while the PayPal path leaves it open.
        autoDismiss(false);
        // This label stands until show calls buttonClick, which sets the real text.
        positiveText(R.string.payments_dialog_calculating);
        negativeText(R.string.payments_dialog_more_info);

        positiveColor(mColor);
        negativeColor(mColor);
        Utils.addRippleToView(mContext, paypalButton, Utils.getAttrColor(mContext, R.attr.themeTextSecondary));
        Utils.addRippleToView(mContext, bitcoinButton, Utils.getAttrColor(mContext, R.attr.themeTextSecondary));

        // Uses the default locale's currency format, then appends " USD"; in a US locale, 2.5
        // becomes "$2.50 USD".
        NumberFormat dollarFormat = NumberFormat.getCurrencyInstance();
        String formattedPrice = dollarFormat.format(Hub.mItem.price) + " USD";
        paypalAmount.setText(formattedPrice);

        dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Drops the quote so a later dialog waits for a fresh one instead of reusing this
                // price.
                if (Hub.mItem != null) Hub.mItem.gpr = null;
            }
        });

        callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                // Opens the info page that matches the current selection.
                String url = mChecked == 0 ? "https://payments-site.example/payments/info#bitcoin" :
                        "https://payments-site.example/manage/payments/info#paypal";
                Utils.launchUrl(mContext, url);
                dialog.cancel();
            }

            @Override
            public void onPositive(MaterialDialog dialog) {
                if (Hub.mItem == null) {
                    Toast.makeText(mContext, "Payment information not found!  Please retry.", Toast.LENGTH_LONG).show();
                } else {
                    // getBuild must return a build here, or this line throws.
                    int buildId = mActivity.getBuild().build_id;
                    if (mChecked == 1) {
                        // Disables the button while PayPal is contacted, so a second tap can't
                        // start another request.
                        mMd.setActionButton(DialogAction.POSITIVE, R.string.payments_dialog_contacting_paypal);
                        mMd.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                        Hub.setPipShown(false);
                        Hub.addPendingPayment(buildId, Hub.mItem.packageName, Hub.mItem.uuid, Hub.mItem.tabType, PAYPAL);
                        String paypalUrl = "/payments/pp_initiate/" + Hub.mItem.uuid;
                        OttoGsonRequestHelper<PaypalPaymentRequestResponse> paypalPaymentRequest =
                                new OttoGsonRequestHelper<>(paypalUrl, PaypalPaymentRequestResponse.class);
                    }
                    if (mChecked == 0) {
                        // Makes a bitcoin URI with the address and an 8-decimal amount; priceBtc
                        // 0.00125 gives amount=0.00125000. gpr is non-null here because bitcoin
                        // enables the button only after a quote.
                        String bAddress = String.format("bitcoin:%s?amount=%1.8f", Hub.mItem.gpr.bitcoinAddress, Hub.mItem.gpr.priceBtc);
                        Log.d("bitcoin bitcoinAddress [%s]", bAddress);
                        // startActivity throws ActivityNotFoundException when no app handles
                        // bitcoin URIs. The pending payment, the event and the dismiss follow it,
                        // so a failure records nothing and leaves the dialog open.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(bAddress));
                            mContext.startActivity(intent);
                            Hub.setPipShown(false);
                            Hub.addPendingPayment(buildId, Hub.mItem.packageName, Hub.mItem.uuid, Hub.mItem.tabType, BITCOIN);
                            Hub.getEventBus().post(new PaymentsPendingBitcoin(Hub.mItem.gpr.bitcoinAddress, buildId));
                            dialog.dismiss();
                        } catch (ActivityNotFoundException anfe) {
                            Toast.makeText(mContext, mContext.getString(R.string.payments_dialog_no_bitcoin_wallet), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
        String paypalUrl = "/payments/pp_confirm/" + Hub.mItem.uuid;
        OttoGsonRequestHelper<PaypalPaymentConfirmResponse> paypalPaymentConfirm =
                new OttoGsonRequestHelper<>(paypalUrl, PaypalPaymentConfirmResponse.class);
    }


    /**
     * Shows the dialog, keeps it for buttonClick, then selects bitcoin, or PayPal if bitcoin is
     * not offered.
     */
    @Override
    public MaterialDialog show() {
        mMd = super.show();
        buttonClick(0);
        return mMd;
    }
}
