/*
 * Lists payment options from a string array resource in a dialog, hands the chosen name to the
 * host activity, then closes. onCreate injects fields and reads the content parcel, and
 * onCreateView builds the view. onActivityCreated sets the icon, sends an Open analytics event and
 * fills the list. It also wires a click handler that sends a Selected event labelled with the
 * option. The host activity must implement OnPaymentMethodSelectedDialogListener.
 */
package com.lorleren.Afrinolly.fragments.dialogs;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.R;
import com.lorleren.Afrinolly.adapters.PayAdapter;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

public class PaymentDialog extends DialogFragment
{
    public String payOption;
    @Inject
    AfrinollyTracker afrinollyTracker;
    @Inject
    HSSAfrinollyApplication hssApplication;

    public View myPayOptionView;
    public ListView optionList;
    public TextView status;
    public ProgressBar contentPg;
    public Content content;
    private TypedArray payNames;
    @Inject
    public Tracker mTracker;

    public PaymentDialog() {
    }

    public static PaymentDialog newInstance(Content content)
    {
        PaymentDialog f = new PaymentDialog();
        // Supply the content as an argument.
        Bundle args = new Bundle();
        args.putParcelable("content", content);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        HSSAfrinollyApplication.getComponent(getContext()).inject(this);

        content = getArguments().getParcelable("content");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Requested before the dialog's content is set, as window features require; the icon
        // resource is applied later, in onActivityCreated.
        getDialog().requestWindowFeature(Window.FEATURE_LEFT_ICON);

        myPayOptionView = inflater.inflate(R.layout.payoption, null);
        contentPg = (ProgressBar) myPayOptionView.findViewById(R.id.contentProgressBar);
        status = (TextView) myPayOptionView.findViewById(R.id.statustext);
        optionList = (ListView) myPayOptionView.findViewById(R.id.paylist);

        getDialog().setTitle(getString(R.string.payment_header));
        return myPayOptionView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getDialog().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_launcher);
        // Sent every time onActivityCreated runs for this dialog.
        mTracker.send(new HitBuilders.EventBuilder().setCategory("Payment Option").setAction("Open").build());

        final PayAdapter adapter = new PayAdapter(getActivity());
        // Options are copied into the adapter in array order, so list position i shows entry i of
        // pay_option_names; an empty array leaves the list empty.
        payNames = getResources().obtainTypedArray(R.array.pay_option_names);

        int numArray = payNames.length();
        for (int i = 0; i <numArray; i++) {
            adapter.add(payNames.getString(i));
        }
        // The TypedArray is recycled once its strings are copied; payNames must not be read after
        // this.
        payNames.recycle();
        optionList.setAdapter(adapter);
        optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Cast to String because the adapter was filled with the option strings above; the
                // same name becomes the event label and the value passed to the host.
                payOption = (String)adapter.getItem(position);

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Payment Option")
                        .setAction("Selected")
                        .setLabel(payOption)
                        .build());

                // Throws ClassCastException if the host does not implement the listener; the
                // option is delivered before dismiss closes the dialog.
                OnPaymentMethodSelectedDialogListener activity = (OnPaymentMethodSelectedDialogListener) getActivity();
                activity.onFinishGettingPaymentMethodDialog(payOption);
                dismiss();
            }
        });
    }

    /**
     * Implemented by the host activity; paymentMethod is the display name from pay_option_names,
     * not a position.
     */
    public interface OnPaymentMethodSelectedDialogListener {
        void onFinishGettingPaymentMethodDialog(String paymentMethod);

    }
}
