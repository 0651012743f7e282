package checkout;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Field;
import com.soltator.jsonModels.address.Group;
import com.soltator.jsonModels.address.PrefillBase;
import com.soltator.views.TextInputLayoutWithEditText;

import java.util.HashMap;
import java.util.List;

import forms.AddressForm;
import tn.FormValues;

/**
 * Shows a country's address form (its billing lines, or its shipping lines) in a container, one
 * input per field, and keeps the values typed. Starts from saved values when they hold any, else
 * from the backend's prefill.
 */
public class AddressFormController {
    public final Context context;
    public final String countryCode;
    public final AddressFormat format;
    public final ViewGroup container;
    public final boolean shipping;
    public FormValues formValues;
    /** Told each time a value changes. */
    public AddressForm.Listener callback;
    /** When set, takes the inputs of the fields the format requires. */
    public List<TextInputLayoutWithEditText> requiredFields;

    public AddressFormController(Context context, String countryCode, AddressFormat format, ViewGroup container,
                                 boolean shipping, FormValues savedValues) {
        this.context = context;
        this.countryCode = countryCode;
        this.format = format;
        this.container = container;
        this.shipping = shipping;
        this.formValues = savedValues;
    }

    /** The field of the format under the key, or null when the format has none. */
    public Field hasField(String key) {
        return format == null || format.fields == null ? null : format.fields.get(key);
    }

    /** Fills in the values to start from and lays out one input per field of the form's lines. */
    public void init() {
        if (formValues == null) {
            formValues = new FormValues();
        }
        if (formValues.initialValues == null && formValues.currentValues == null) {
            PrefillBase prefill = format == null || format.prefill == null ? null
                    : shipping ? format.prefill.getShipping() : format.prefill.getBilling();
            if (prefill != null && prefill.address != null) {
                formValues.prefilled = new HashMap<>(prefill.address);
                formValues.initialValues = new HashMap<>(prefill.address);
                formValues.hasPrefill = true;
                formValues.savedCustomer = prefill.customer;
            }
        }
        if (formValues.currentValues == null) {
            formValues.currentValues = formValues.initialValues == null ? new HashMap<>() : new HashMap<>(formValues.initialValues);
        }
        container.removeAllViews();
        if (format == null || format.display_fields == null) {
            return;
        }
        java.util.ArrayList<Group> groups = shipping
                ? (format.display_fields.shipping == null ? null : format.display_fields.shipping.groups)
                : (format.display_fields.billing == null ? null : format.display_fields.billing.groups);
        if (groups == null) {
            return;
        }
        for (Group group : groups) {
            for (String key : group.fields) {
                if (hasField(key) != null) {
                    TextInputLayoutWithEditText input = input(key);
                    container.addView(input);
                    if (requiredFields != null && hasField(key).required) {
                        requiredFields.add(input);
                    }
                }
            }
        }
    }

    private TextInputLayoutWithEditText input(String key) {
        TextInputLayoutWithEditText input = new TextInputLayoutWithEditText(context);
        // The hint is the field's name as its string resource gives it ("zip" -> Zip code).
        input.setHint(app.support.Localizer.translate(key));
        input.setText(formValues.currentValues.get(key));
        input.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                formValues.currentValues.put(key, s.toString());
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
        return input;
    }
}
