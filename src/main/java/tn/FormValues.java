package tn;

import com.soltator.jsonModels.address.Customer;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The values of an address form by field key: as first shown, as typed since, those it is
 * expected to match (the delivery address) and those prefilled by the backend. A saved form
 * also keeps whether it came with a prefill and the paying customer (with the card) saved with it.
 */
public class FormValues implements Serializable {
    public HashMap<String, String> initialValues;
    public HashMap<String, String> currentValues;
    public HashMap<String, String> expected;
    public HashMap<String, String> prefilled;
    public boolean hasPrefill;
    public Customer savedCustomer;
}
