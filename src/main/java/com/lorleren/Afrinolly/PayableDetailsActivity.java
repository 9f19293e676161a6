package com.lorleren.Afrinolly;

import android.content.Intent;
import android.view.View;

import com.birbit.android.jobqueue.Job;
import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSDownload;
import com.lorleren.Afrinolly.events.CouponPaymentEvent;
import com.lorleren.Afrinolly.events.FortumoPaymentEvent;
import com.lorleren.Afrinolly.events.GooglePaymentEvent;
import com.lorleren.Afrinolly.events.HasAccessEvent;
import com.lorleren.Afrinolly.events.MTNPaymentEvent;
import com.lorleren.Afrinolly.events.ResourceClickedEvent;
import com.lorleren.Afrinolly.fragments.dialogs.EnterCouponDialog;
import com.lorleren.Afrinolly.fragments.dialogs.PaymentDialog;
import com.lorleren.Afrinolly.jobs.CheckAccessJob;
import com.lorleren.Afrinolly.jobs.GetPlayDetailsJob;
import com.lorleren.Afrinolly.jobs.PayWithMTNJob;
import com.lorleren.Afrinolly.jobs.SendCouponJob;
import com.lorleren.Afrinolly.jobs.SendFortumoTransactionJob;
import com.lorleren.Afrinolly.jobs.SendGoogleTransactionJob;
import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.ContentRecord;
import com.lorleren.Afrinolly.models.Fortumo;
import com.lorleren.Afrinolly.models.User;
import com.lorleren.Afrinolly.utils.AfrinollyUtils;
import com.lorleren.Afrinolly.utils.ContentUtils;
import com.lorleren.Afrinolly.utils.SettingsDbUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import billing.Billing;

/**
 * The movie, short film and episode screens: besides the details, the price for the user's
 * country, the access check that decides between paying and playing or downloading, and the
 * payment options (PaymentDialog): coupon, phone credit (a phone number first where the user
 * has none; MTN Nigeria's charge on its network, else the billing stand-in) and Google wallet
 * (the billing stand-in). Every payment that succeeds checks access again.
 */
public abstract class PayableDetailsActivity extends ContentDetailsActivity implements
        PaymentDialog.OnPaymentMethodSelectedDialogListener, EnterCouponDialog.OnCouponPaymentSuccessDialogListener {
    /** The request that AddPhoneActivity answers once a phone is added and verified. */
    public static final int ADD_PHONE = 4899;
    public ContentRecord record;

    PayableDetailsActivity(String contentType, String screenName) {
        super(contentType, screenName);
    }

    @Override
    void onContentShown() {
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentDialog.newInstance(content).show(getSupportFragmentManager(), "payment");
            }
        });
        // Streaming needs a user signed in on this device, as in the library.
        playArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AfrinollyUtils.isLoggedIn(afrinollyId, settings)) {
                    playDetails("stream");
                } else {
                    toast(getString(R.string.user_already_used_2_devices));
                }
            }
        });
        // One download at a time, and only with the space for it, as in the library.
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MediaLibraryActivity.canDownload()) {
                    toast(getString(R.string.only_one_download));
                } else if (!MediaLibraryActivity.hasEnoughSpace(record)) {
                    toast(getString(R.string.not_enough_space));
                } else {
                    playDetails("download");
                }
            }
        });
        // The continent rule applies where the content names continents and the user's country
        // is in the country list.
        String country = AfrinollyUtils.getCountry(this).toUpperCase();
        if (content.continentAvailability != null && new SettingsDbUtils(daoSession).getSettingsFromDb(country) != null
                && !ContentUtils.isContentAllowedInUserContinent(this, daoSession, content.continentAvailability)) {
            payBtn.setVisibility(View.VISIBLE);
            payBtn.setEnabled(false);
            payBtn.setText(R.string.not_in_your_region);
        } else {
            checkAccess();
        }
    }

    public void checkAccess() {
        playPBar.setVisibility(View.VISIBLE);
        jobManager.addJobInBackground(new CheckAccessJob(content.type, content.id, trackCode, sessionId, afrinollyId, lcl, recordRetrofit));
    }

    /** With a record the user may play or download; without, the pay button shows the price. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HasAccessEvent event) {
        if (content == null || event.contentId != content.id || !content.type.equals(event.contentType)) {
            return;
        }
        playPBar.setVisibility(View.GONE);
        boolean access = event.recordList != null && !event.recordList.isEmpty();
        payBtn.setVisibility(access ? View.GONE : View.VISIBLE);
        playArrow.setVisibility(access ? View.VISIBLE : View.INVISIBLE);
        downloadBtn.setVisibility(access ? View.VISIBLE : View.GONE);
        if (access) {
            record = event.recordList.get(0);
        } else {
            HashMap<String, String> costMap = ContentUtils.getCostMap(content, this);
            payBtn.setText(costMap != null ? getString(R.string.pay_price, costMap.get("costString")) : getString(R.string.pay));
        }
    }

    /** Asks for the record's stream (play type "stream") or download; onEvent goes on. */
    public void playDetails(String playType) {
        Map<String, String> formParams = new HashMap<String, String>();
        formParams.put("content_type", record.type);
        formParams.put("content_id", String.valueOf(record.id));
        formParams.put("stream_type", "ss");
        playPBar.setVisibility(View.VISIBLE);
        jobManager.addJobInBackground(new GetPlayDetailsJob(record, content.id, playType, trackCode, sessionId, afrinollyId, lcl, recordRetrofit, formParams));
    }

    /** Opens the player on the stream, or starts the download in the SDK's download manager. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResourceClickedEvent event) {
        // Taken only while the screen waits for it: another screen of this title asks for its own.
        if (content == null || event.resId != content.id || playPBar.getVisibility() != View.VISIBLE) {
            return;
        }
        playPBar.setVisibility(View.GONE);
        if (event.record == null) {
            toast(event.error.message);
            return;
        }
        String videoData = MediaLibraryActivity.videoData(gson, afrinollyId, trackCode, event.record);
        if (event.playType.equals("download")) {
            HSSDownload download = MediaLibraryActivity.addDownload(event.record, content.id, event.record.url, videoData);
            HSSAgent.getDownloadManager().startDownload(download.getId());
            downloadBtn.setText(R.string.download_in_progress);
        } else {
            startActivity(MediaLibraryActivity.playerIntent(this, event.record, event.record.url, videoData, content));
        }
    }

    @Override
    public void onFinishGettingPaymentMethodDialog(String paymentMethod) {
        if (paymentMethod.equals(getString(R.string.coupon))) {
            EnterCouponDialog.newInstance(content).show(getSupportFragmentManager(), "coupon");
        } else if (paymentMethod.equals(getString(R.string.phonecredit))) {
            payWithPhoneCredit();
        } else {
            Billing.Purchase purchase = Billing.buy(content.type + "_" + content.id, afrinollyId);
            if (purchase.paid) {
                Map<String, String> form = paymentForm(purchase.orderId);
                form.put("purchase_token", purchase.token);
                send(new SendGoogleTransactionJob(trackCode, sessionId, afrinollyId, lcl, recordRetrofit, form, settings));
            } else {
                toast(getString(R.string.payment_not_completed));
            }
        }
    }

    @Override
    public void onCouponSuccessDialog(String input) {
        send(new SendCouponJob(input, trackCode, sessionId, afrinollyId, lcl, recordRetrofit, paymentForm(null), settings));
    }

    /**
     * Charges the phone: a user without a phone number adds one first (AddPhoneActivity, which
     * answers ADD_PHONE). On MTN Nigeria's network (mcc 621, mnc 30) MTN charges it, elsewhere the
     * phone-credit billing.
     */
    public void payWithPhoneCredit() {
        User user = gson.fromJson(settings.getString("xCnAfrinollyDetails", null), User.class);
        if (user == null || user.phone == null || user.phone.isEmpty()) {
            Intent intent = new Intent(this, AddPhoneActivity.class);
            intent.putExtra("fromActivity", getClass().getSimpleName());
            intent.putExtra("content", content);
            intent.putExtra("process", "phonecredit");
            startActivityForResult(intent, ADD_PHONE);
            return;
        }
        int[] network = AfrinollyUtils.getNetworkCode(this);
        if (network[0] == 621 && network[1] == 30) {
            Map<String, String> form = paymentForm(null);
            form.put("phone", user.phone);
            send(new PayWithMTNJob(trackCode, sessionId, afrinollyId, lcl, recordRetrofit, form, settings));
            return;
        }
        Fortumo fortumo = content.premium.fortumo != null ? content.premium.fortumo : new Fortumo();
        HashMap<String, String> costMap = ContentUtils.getCostMap(content, this);
        Billing.Purchase purchase = Billing.charge(fortumo.serviceId, fortumo.secret, user.phone, costMap != null ? costMap.get("cost") : null);
        if (purchase.paid) {
            Map<String, String> form = paymentForm(purchase.orderId);
            form.put("phone", user.phone);
            send(new SendFortumoTransactionJob(trackCode, sessionId, afrinollyId, lcl, recordRetrofit, form, settings));
        } else {
            toast(getString(R.string.payment_not_completed));
        }
    }

    /** Sends a payment; its answer comes back to paid(). */
    public void send(Job payment) {
        playPBar.setVisibility(View.VISIBLE);
        jobManager.addJobInBackground(payment);
    }

    /** The content paid for, and the order id of a paid purchase. */
    public Map<String, String> paymentForm(String orderId) {
        Map<String, String> form = new HashMap<String, String>();
        form.put("content_type", content.type);
        form.put("content_id", String.valueOf(content.id));
        if (orderId != null) {
            form.put("order_id", orderId);
        }
        return form;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With the phone added and verified, the phone-credit payment goes on.
        if (requestCode == ADD_PHONE && resultCode == RESULT_OK && "phonecredit".equals(data.getStringExtra("process"))) {
            payWithPhoneCredit();
        }
    }

    /** A coupon that the server refuses shows invalid_code. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponPaymentEvent event) {
        paid(event.contentRecord, event.error, getString(R.string.invalid_code));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MTNPaymentEvent event) {
        paid(event.contentRecord, event.error, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GooglePaymentEvent event) {
        paid(event.contentRecord, event.error, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FortumoPaymentEvent event) {
        paid(event.contentRecord, event.error, null);
    }

    /** A payment's answer: a record means paid, so access is checked again; else its message. */
    public void paid(ContentRecord paidRecord, ApiError error, String refusal) {
        // Taken only by the screen that waits for it, not by another title's screen beneath.
        if (playPBar.getVisibility() != View.VISIBLE) {
            return;
        }
        playPBar.setVisibility(View.GONE);
        if (paidRecord != null) {
            checkAccess();
        } else {
            toast(refusal != null ? refusal : error.message);
        }
    }
}
