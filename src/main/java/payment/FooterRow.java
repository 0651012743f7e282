package payment;

/**
 * The note under the payment options: how payments are kept safe.
 */
public final class FooterRow {
}
