package checkout;

import com.soltator.jsonModels.address.Customer;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What a checkout has gathered so far: the delivery and billing addresses by field, the delivery
 * instructions and the paying customer's saved card.
 */
public class CheckoutState implements Serializable {
    public HashMap<String, String> shippingAddress;
    public HashMap<String, String> billingAddress;
    public String deliveryInstructions;
    public Customer billingCustomer;
}
