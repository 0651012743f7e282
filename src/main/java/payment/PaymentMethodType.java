package payment;

/** How an order or subscription is paid. */
public enum PaymentMethodType {
    CREDIT_CARD,
    GOOGLE_PAY
}
