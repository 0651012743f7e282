package questionnaire;

/** One price range the user can pick in the market questionnaire. */
public final class PriceRangeOption {
    public final float minimum;
    public final float maximum;

    public PriceRangeOption(float minimum, float maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }
}
