package app.rounding;

/**
 * Settings of a RoundingTransformation: corner radius and border width in pixels, border colour.
 */
public class RoundingBuilder {
    public float cornerRadius;
    public float borderWidth;
    public int borderColor;

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }
}
